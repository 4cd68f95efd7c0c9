/*
 * Shows a paged list of activities fetched with the repository's getReleasedActivities, in items
 * sized from the screen width. onResume, retry and refresh fetch page 1, and load-more fetches the
 * page after the field page. The result callback reads loadType to decide whether to replace the
 * lists, append to them, or show an empty or error state, then resets it to 0. Items are kept in
 * three places updated together: releaseList, the adapter's data and viewModel.recommendList.
 */
package com.velnonex.live.ui.page.home.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.FindListBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.velnonex.live.ui.base.BaseFragment;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem;
import com.velnonex.live.ui.page.home.find.activity.ActivityDetailsActivity;
import com.velnonex.live.ui.page.home.find.adapter.RoomActivityAdapterV1;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布的活动列表，点击时按审核状态处理
 */
public class ActivityReleaseFragment extends BaseFragment<FindListBinding> {
    /**
     * Last page loaded with items; it only advances after a load-more returns data, so an empty or
     * failed load-more asks for the same page again next time.
     */
    private int page = 1;
    // 0 首次加载，1 刷新，2 加载更多
    private int loadType = 0;
    HomeViewModel viewModel;
    RoomActivityAdapterV1 adapter;
    private ArrayList<RoomActivityItem> releaseList = new ArrayList<>();
    /**
     * Collects request subscriptions so onDestroyView can cancel pending ones before the view goes
     * away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static ActivityReleaseFragment newInstance() {
        return new ActivityReleaseFragment();
    }


    protected void requestReleases(final int page) {
        viewModel.repository.getReleasedActivities(page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<List<RoomActivityItem>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ServiceResult<List<RoomActivityItem>> result) {
                        hideProgressBar();
                        // Only a successful, non-null, non-empty result counts as data; anything
                        // else falls through to the empty-or-flags branch.
                        if (result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                            List<RoomActivityItem> data = result.getData();

                            // Seven items on a page sets isEmpty to TRUE, while a full page of 10
                            // leaves it unchanged.
                            if (data.size() < 10) {
                                viewModel.isEmpty.setValue(Boolean.TRUE);
                            }
                            // Load-more appends to the view model's list, releaseList and the
                            // adapter, then bumps page: with page at 1, onLoadMore requests 2 and
                            // success leaves page at 2.
                            if (loadType == 2) {
                                viewModel.isLoadingMore.setValue(Boolean.TRUE);
                                List<RoomActivityItem> guestList = viewModel.recommendList.getValue();
                                guestList.addAll(data);
                                releaseList.addAll(data);
                                adapter.addData(data);
                                viewModel.recommendList.setValue(guestList);
                                ActivityReleaseFragment.this.page++;
                                LogUtil.logDebugChunked("MyAttentionActivityFragment", ": " + ActivityReleaseFragment.this.page);
                            } else {
                                // First load and refresh replace everything; recommendList gets a
                                // copy, so later appends to it do not alter the list handed to the
                                // adapter.
                                releaseList.clear();
                                releaseList.addAll(data);
                                adapter.setNewData(data);
                                viewModel.recommendList.setValue(new ArrayList<>(data));
                                viewModel.isRefreshing.setValue(Boolean.TRUE);
                                ActivityReleaseFragment.this.page = 1;
                            }
                        } else {
                            // An empty first load or refresh shows the empty view; an empty
                            // load-more only sets both flags and leaves the shown items alone.
                            if (loadType == 1 || loadType == 0) {
                                showEmptyContent();
                            } else {
                                viewModel.isRefreshing.setValue(Boolean.TRUE);
                                viewModel.isLoadingMore.setValue(Boolean.TRUE);
                            }
                        }
                        // Reset so that a request not started by a handler, such as from onResume
                        // or retry, is treated as an initial load.
                        loadType = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();
                        // Only an initial load swaps in the network-error view, whose retry
                        // repeats page 1 with a progress bar.
                        if (loadType == 0) {
                            showNetworkError(ActivityReleaseFragment.this::retry);
                        } else {
                            viewModel.isRefreshing.setValue(Boolean.TRUE);
                            viewModel.isLoadingMore.setValue(Boolean.TRUE);
                        }
                        loadType = 0;
                    }
                });
    }


    private void retry(View view) {
        showProgressBar();
        requestReleases(1);
    }

    @Override
    protected BindingConfig getBindingConfig() {
        WindowManager windowManager = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Half of the screen width after a 44 dp margin: on a 1080 px screen where 44 dp is 132
        // px, each item is (1080 - 132) / 2 = 474 px.
        int itemWidth = (outMetrics.widthPixels - DensityUtil.dip2px(getActivity(), 44.0F)) / 2;
        adapter = new RoomActivityAdapterV1(releaseList, getActivity(), itemWidth);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomActivityItem roomActivity2 = releaseList.get(position);
                // Review status 2 opens the details page by id; 1 shows one tip string and any
                // other value shows the other.
                if (roomActivity2.getReviewStatus() == 2) {
                    ActivityDetailsActivity.start(getContext(), roomActivity2.getId());
                } else {
                    showToast(roomActivity2.getReviewStatus() == 1 ? getString(R.string.room_bg_cus_tips_01) : getString(R.string.room_bg_cus_tips_02));
                }
            }
        });
        // 7、15 为绑定变量 id
        return new BindingConfig(R.layout.fragment_activity_release_item, viewModel)
                .addBindingVariable(BR.click, new ReleaseEventHandler())
                .addBindingVariable(15, adapter);
    }

    @Override
    protected void setupAfterCreate() {
        viewModel = getFragmentViewModel(HomeViewModel.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        showProgressBar();
        requestReleases(1);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        // Clearing the disposables means a pending callback never resets loadType, so it is reset
        // here to keep the next onResume load an initial one.
        loadType = 0;
        super.onDestroyView();
    }

    public class ReleaseEventHandler {

        public void onLoadMore() {
            loadType = 2;
            requestReleases(page + 1);
        }

        public void onRefresh() {
            loadType = 1;
            requestReleases(1);
        }
    }

}
