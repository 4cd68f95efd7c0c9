/*
 * Shows a couple ranking list for the date type and country code passed in the fragment arguments,
 * with rankType fixed at 3. loadRanking calls ActivityApi on the io scheduler and handles the
 * result on the main thread. It fills rankings and the adapter, and shows a toast and an empty
 * list on failure. The first load comes from lazyLoad, pull-to-refresh repeats it, and
 * onDestroyView disposes the latest request. User-level callbacks are handed to RankingListHelper.
 */
package com.vellador.xxm.ui.home.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellador.xxm.VelnoNexApplication;
import com.vellador.xxm.api.ActivityApi;
import com.vellador.xxm.base.dialog.BaseMvpFragment;
import com.vellador.xxm.presenter.rankinglist.IRankingListView;
import com.vellador.xxm.presenter.rankinglist.RankingListHelper;
import com.vellador.xxm.presenter.rankinglist.RankingListPresenter;
import com.vellador.xxm.ui.home.adpater.RankingCpListAdapter;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.bean.RankingInfo;
import com.zalbevia.bean.RankingResultInfo;
import com.zalbevia.bean.UserLevelInfo;
import com.velnonex.live.utils.LogUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RankingCpFragment extends BaseMvpFragment<IRankingListView, RankingListPresenter> implements IRankingListView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RankingCpListAdapter adapter;
    /**
     * dateType and countryCode are set from arguments in onInitArguments, and both are sent with
     * every ranking request.
     */
    private int dateType;
    private String countryCode;

    /**
     * Sent as the ranking type and also passed to the adapter.
     */
    private int rankType = 3;

    /**
     * Holds the rows from the last response; it is cleared at the start of each response.
     */
    ArrayList<RankingInfo> rankings = new ArrayList<>();

    /**
     * Replaced on every load, so only the most recent request is disposed in onDestroyView.
     */
    private Disposable rankingDisposable;

    private void loadRanking() {
        LogUtils.log("===CP排行榜=====type===" + rankType);
        LogUtils.log("==CP排行榜=====dateType===" + dateType);
        LogUtils.log("===CP排行榜======countryCode==" + countryCode);
        ActivityApi.getInstance().getRankingList(rankType, dateType, countryCode).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<RankingResultInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rankingDisposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<RankingResultInfo> serviceResult) {
                        try {
                            // Cleared before checking the result, so a failed response leaves
                            // rankings empty.
                            rankings.clear();
                            if (serviceResult.isSuccess() && serviceResult.getData() != null) {
                                List<RankingInfo> rankingInfos = serviceResult.getData().rankVoList;
                                // A null rankVoList makes addAll throw, which the catch below
                                // turns into the retry toast and an empty list.
                                rankings.addAll(rankingInfos);
                                refreshLayout.setRefreshing(false);
                                adapter.setNewData(rankingInfos);
                            } else {
                                toast(serviceResult.getMessage());
                                refreshLayout.setRefreshing(false);
                                // Passing null clears the adapter, so stale rows do not stay after
                                // a failure.
                                adapter.setNewData(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast(VelnoNexApplication.getInstance().getString(R.string.room_fail_and_retry_toast));
                            refreshLayout.setRefreshing(false);
                            adapter.setNewData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or mapping errors end the spinner and empty the list, just as a
                        // failed response does.
                        toast(VelnoNexApplication.getInstance().getString(R.string.room_fail_and_retry_toast));
                        refreshLayout.setRefreshing(false);
                        adapter.setNewData(null);
                    }
                });
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Reloads with the same rankType, dateType and countryCode.
        loadRanking();
    }

    /**
     * 获取Fragment实例
     *
     * @param dateType
     * @param countryCode
     * @return
     */
    public static Fragment newInstance(int dateType, String countryCode) {
        Bundle mBundle = new Bundle();
        Fragment fragment = new RankingCpFragment();
        // The keys must match those read in onInitArguments.
        mBundle.putInt("dateType", dateType);
        mBundle.putString("countryCode", countryCode);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void initiate() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter gets rankType and dateType as they stand at this point.
        adapter = new RankingCpListAdapter(R.layout.item_ranking_cp_list, mContext, rankType, dateType);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        loadRanking();
    }

    @Override
    public void onDestroyView() {
        if (rankingDisposable != null) {
            // Disposing stops a pending response from touching the views after they are gone.
            rankingDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onFindViews() {
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        recyclerView = mView.findViewById(R.id.recycler_view);
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        // With no arguments, dateType stays 0 and countryCode stays null.
        if (bundle != null) {
            dateType = bundle.getInt("dateType");
            countryCode = bundle.getString("countryCode");
        }
    }

    @Override
    public void onSetListener() {
        // Pull-to-refresh reruns the same request; the spinner is stopped in every result path.
        refreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
    }

    @Override
    public void setupFailView(String message) {
        toast(message);
    }

    @Override
    public void setupSuccessView(List<RankingInfo> list) {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_cp_ranking_item;
    }

    @Override
    public void getUserLevelFail(String error) {
        // Handling of user-level results is shared through RankingListHelper.
        RankingListHelper.getUserLevelFail(this, error);
    }

    @Override
    public void getUserLevelSuccess(UserLevelInfo info) {
        RankingListHelper.getUserLevelSuccess(this, info);
    }
}
