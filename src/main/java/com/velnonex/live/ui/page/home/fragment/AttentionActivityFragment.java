/*
 * Lists followed activities fetched page by page with the repository's getAttentionActivities, in
 * items sized from the screen width. onResume, retry and onRefresh load page 1, and onLoadMore
 * loads the page after page. Each response first has attention set to 1 on every item. It then
 * replaces or extends activityList and viewModel.guestList depending on loadType, which is reset
 * to 0 afterwards. Tapping an item opens its details page or its web URL depending on its type.
 */
package com.velnonex.live.ui.page.home.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.RoomActivityBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;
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
 * my关注活动列表
 */
public class AttentionActivityFragment extends BaseFragment<RoomActivityBinding> {
    /**
     * Advances only when a load-more returns items and goes back to 1 on a successful refresh, so
     * a failed load-more asks for the same page again.
     */
    private int page = 1;
    // 0 首次加载，1 刷新，2 加载更多
    private int loadType = 0;
    HomeViewModel viewModel;
    RoomActivityAdapterV1 adapter;
    private ArrayList<RoomActivityItem> activityList = new ArrayList<>();
    /**
     * Holds request subscriptions so onDestroyView can cancel them before the view is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static AttentionActivityFragment newInstance

            () {
        return new AttentionActivityFragment();
    }


    protected void requestActivities(final int page) {
        viewModel.repository.getAttentionActivities(page)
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
                        if (result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                            List<RoomActivityItem> data = result.getData();
                            // Every item from this endpoint is marked as followed, overriding the
                            // attention value it arrived with.
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setAttention(1);
                            }
                            // A page of 4 items sets isEmpty to TRUE, while a full page of 10
                            // leaves it unchanged.
                            if (data.size() < 10) {
                                viewModel.isEmpty.setValue(Boolean.TRUE);
                            }
                            if (loadType == 2) {
                                viewModel.isLoadingMore.setValue(Boolean.TRUE);
                                // Load-more appends to guestList and activityList. activityList is
                                // the list the adapter was built with and given in setNewData, so
                                // notifyDataSetChanged is enough to show the new rows. page then
                                // moves on, for example from 2 to 3.
                                List<RoomActivityItem> guestList = viewModel.guestList.getValue();
                                guestList.addAll(data);
                                activityList.addAll(data);
                                adapter.notifyDataSetChanged();
                                viewModel.guestList.setValue(guestList);
                                AttentionActivityFragment.this.page++;
                                LogUtil.logDebugChunked("MyAttentionActivityFragment", ": " + AttentionActivityFragment.this.page);
                            } else {
                                // First load and refresh clear and refill activityList instead of
                                // replacing it, keeping the adapter's reference pointing at the
                                // live list, and store the response list itself in guestList.
                                activityList.clear();
                                activityList.addAll(data);
                                adapter.setNewData(activityList);
                                viewModel.guestList.setValue(data);
                                viewModel.isRefreshing.setValue(Boolean.TRUE);
                                AttentionActivityFragment.this.page = 1;
                            }
                        } else {
                            // Empty data on a first load or refresh shows the empty view; on
                            // load-more it only sets both flags.
                            if (loadType == 1 || loadType == 0) {
                                showEmptyContent();
                            } else {
                                viewModel.isRefreshing.setValue(Boolean.TRUE);
                                viewModel.isLoadingMore.setValue(Boolean.TRUE);
                            }
                        }
                        // Back to 0 so the next onResume or retry request counts as an initial
                        // load.
                        loadType = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();
                        // A failed first load swaps in the network-error view with a retry that
                        // reloads page 1; a failed refresh or load-more only sets the flags.
                        if (loadType == 0) {
                            showNetworkError(AttentionActivityFragment.this::retry);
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
        requestActivities(1);
    }

    @Override
    protected BindingConfig getBindingConfig() {
        WindowManager windowManager = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Same sizing as the release list: if 44 dp is 132 px on a 1080 px screen, each item is
        // (1080 - 132) / 2 = 474 px.
        int itemWidth = (outMetrics.widthPixels - DensityUtil.dip2px(getActivity(), 44.0F)) / 2;
        adapter = new RoomActivityAdapterV1(activityList, getActivity(), itemWidth);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomActivityItem roomActivity2 = activityList.get(position);
                // Skips the tap when the entry at that position is null, before its type is read.
                if (roomActivity2 == null) {
                    return;

                }
                // Type 1 opens the in-app details page by id; otherwise a non-empty url opens a
                // web view, and an item with neither does nothing.
                if (roomActivity2.getType() == 1) {
                    ActivityDetailsActivity.start(getContext(), roomActivity2.getId());
                } else if (StringUtils.isNotEmpty(roomActivity2.getUrl())) {
                    CommonWebViewActivity.start(getContext(), roomActivity2.getUrl());
                }
            }
        });
        // 7、15 为绑定变量 id
        return new BindingConfig(R.layout.fragment_activity_item, viewModel)
                .addBindingVariable(BR.click, new AttentionEventHandler())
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
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        showProgressBar();
        requestActivities(1);
    }

    public class AttentionEventHandler {

        public void onLoadMore() {
            loadType = 2;
            requestActivities( page + 1);
        }



        public void onRefresh() {
            loadType = 1;
            requestActivities(1);
        }
    }

}
