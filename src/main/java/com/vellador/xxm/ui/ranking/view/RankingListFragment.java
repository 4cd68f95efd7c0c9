/*
 * Shows one ranking list for a given ranking type, date period and country, loaded straight from
 * ActivityApi on an io thread and delivered on the main thread. The arguments are read first;
 * onFindViews then finds the views and inflates a header whose background depends on type, and
 * initiate builds the adapter around that header. Both the first lazyLoad and pull-to-refresh go
 * through loadRanking, which cancels any request still running, so only the latest result reaches
 * the adapter. Results are capped at 30 rows. The presenter's list callbacks update the same
 * adapter and refresh state, and the disposable field is shared with onDestroy so a pending
 * request can be cancelled there.
 */
package com.vellador.xxm.ui.ranking.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.VelnoNexApplication;
import com.vellador.xxm.api.ActivityApi;
import com.vellador.xxm.base.dialog.BaseMvpFragment;
import com.vellador.xxm.presenter.rankinglist.IRankingListView;
import com.vellador.xxm.presenter.rankinglist.RankingListPresenter;
import com.vellador.xxm.ui.rank.adapter.RankingListAdapter;
import com.vellador.xxm.utils.UserNavigator;
import com.jph.takephoto.uitl.FastDoubleClickUtil;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.bean.RankingInfo;
import com.zalbevia.bean.RankingResultInfo;
import com.zalbevia.bean.UserLevelInfo;
import com.velnonex.live.utils.LogUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 排行榜item界面
 */

@PresenterBinding(RankingListPresenter.class)
public class RankingListFragment extends BaseMvpFragment<IRankingListView, RankingListPresenter> implements IRankingListView {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Ranking type: 0, 1 and 2 pick the header background, and the value is also passed to the API
     * and the adapter.
     */
    private int type = 0;

    private RankingListAdapter adapter;
    /**
     * Subscription of the latest loadRanking call, kept so that a new load or onDestroy can cancel
     * it.
     */
    private Disposable disposable;
    private String countryCode;
    private int dateType; // 0.日榜 1.周榜 2.月榜
    private View headerView;
    private RelativeLayout bigLayout;


    /**
     * A single instance guards both row taps and avatar taps.
     */
    private FastDoubleClickUtil clickUtil = new FastDoubleClickUtil();


    /**
     * countryCode is stored as given, including null, and passed unchanged to the API.
     */
    public static Fragment newInstance(int type, int dateType, String countryCode) {
        Bundle bundle = new Bundle();
        Fragment fragment = new RankingListFragment();
        bundle.putInt("type", type);
        bundle.putInt("dateType", dateType);
        bundle.putString("countryCode", countryCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadRanking(){
        // Cancelling the previous request stops an older, slower response from overwriting the
        // result of a newer refresh.
        if (disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        ActivityApi.getInstance().getRankingList(type,dateType,countryCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<RankingResultInfo>>() {
                    @Override
                    public void onSuccess(ServiceResult<RankingResultInfo> result) { // 请求成功 数据不为空
                        if (result.isSuccess() && result.getData() != null) {
                            List<RankingInfo> rankingList = result.getData().rankVoList;
                            // The spinner is stopped on every path: success, server failure and
                            // error.
                            refreshLayout.setRefreshing(false);
                            LogUtils.log("=====排行榜====rankingList====" + rankingList.size() + "==========="+type);
                            // Only the first 30 entries are shown: 45 entries give subList(0, 30),
                            // which holds indices 0 to 29, while 30 or fewer are passed through
                            // unchanged.
                            if (rankingList.size() > 30) {
                                adapter.setNewData(rankingList.subList(0, 30));
                            } else {
                                adapter.setNewData(rankingList);
                            }
                            LogUtils.log("======排行榜====adapter===" + adapter.getData().size() + "==========="+type);
                        } else { // 请求失败或数据为空
                            toast(result.getMessage());
                            refreshLayout.setRefreshing(false);
                            // Passing null clears the rows, so stale data from an earlier load is
                            // not left on screen.
                            adapter.setNewData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors show a generic retry message instead of the
                        // exception text.
                        toast(VelnoNexApplication.getInstance().getString(R.string.room_fail_and_retry_toast));
                        refreshLayout.setRefreshing(false);
                        adapter.setNewData(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the subscription as soon as it starts, before any result, so a
                        // quick refresh or destroy can still cancel it.
                        disposable = d;
                    }
                });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that the shared clickUtil reports as too quick are ignored.
        if (clickUtil.isFastDoubleClick()) {
            return;
        }
        RankingInfo rankingInfo = (RankingInfo) adapter.getItem(position);
        // Only opens a profile when the adapter returns an item for the position.
        if (rankingInfo != null) {
            UserNavigator.openUserProfile(mContext, rankingInfo.getUid());
        }
    }

    private void onHeaderClick(View v) {
        if (clickUtil.isFastDoubleClick()) {
            return;
        }
        // The avatar view's tag must hold the user id, and its string form must parse as a decimal
        // long.
        Long uid = Long.valueOf(v.getTag().toString());
        UserNavigator.openUserProfile(mContext, uid);
    }

    /**
     * 下拉刷新
     */
    private void onRefresh() {
        loadRanking();
    }

    @Override
    public void initiate() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        // The adapter receives type and dateType so each row can render for this particular list.
        adapter = new RankingListAdapter(R.layout.item_ranking_list, mContext, type,dateType);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // The header was inflated in onFindViews, so that must run before initiate.
        adapter.setHeaderView(headerView);

        adapter.setAvatarClickListener(v -> onHeaderClick(v));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void lazyLoad() {
        // The first load happens here, when the page becomes due, not in initiate.
        loadRanking();
    }

    @Override
    public void onFindViews() {
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        recyclerView = mView.findViewById(R.id.recycler_view);

        // The header is inflated without a parent because the adapter attaches it as its header
        // view in initiate.
        headerView = View.inflate(mContext, R.layout.layout_ranking_list_beckoning_header, null);
        bigLayout = headerView.findViewById(R.id.rl_big);
        getMvpPresenter().attachMvpView(this);

        // Any type other than 0, 1 or 2 leaves the header background as the layout defines it.
        if (type == 0) {
            bigLayout.setBackgroundResource(R.drawable.ranking_charmbg);
        } else if (type == 1) {
            bigLayout.setBackgroundResource(R.drawable.ranking_wealthbg);
        } else if (type == 2) {
            bigLayout.setBackgroundResource(R.drawable.ranking_roombg);
        }
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        if (bundle != null) {
            // Missing int keys default to 0; with a null bundle the field initialisers stay in
            // place.
            type = bundle.getInt("type");
            dateType = bundle.getInt("dateType");
            countryCode = bundle.getString("countryCode");
        }
    }

    @Override
    public void onSetListener() {
        // Pull-to-refresh takes the same path as the first load, including cancelling any request
        // in flight.
        refreshLayout.setOnRefreshListener(() -> onRefresh());
    }

    @Override
    public void setupFailView(String message) {
        // Mirrors the failure branch of loadRanking: toast, stop the spinner, clear the rows.
        toast(message);
        refreshLayout.setRefreshing(false);
        adapter.setNewData(null);
    }

    @Override
    public void setupSuccessView(List<RankingInfo> list) {
        // Unlike loadRanking, this path applies no 30-row cap and shows the list exactly as given.
        refreshLayout.setRefreshing(false);
        adapter.setNewData(list);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_ranking_item;
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request so its callbacks cannot touch views after the fragment is
        // gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void getUserLevelFail(String message) {
        // Level callbacks are not used on this page and fall through to the interface defaults.
        IRankingListView.super.getUserLevelFail(message);
    }

    @Override
    public void getUserLevelSuccess(UserLevelInfo levelInfo) {
        IRankingListView.super.getUserLevelSuccess(levelInfo);
    }
}
