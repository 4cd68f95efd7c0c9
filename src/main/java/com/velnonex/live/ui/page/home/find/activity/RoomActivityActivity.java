/*
 * Shows a paged list of room activities loaded 25 at a time from repository.getRoomList into
 * viewModel.hostList. Page 1 is reloaded on every onResume, so the list is fresh after returning
 * from the release or my-activity screens. RoomClickHandler, bound as BR.click, drives refresh and
 * load-more by setting loadMode before calling loadRooms, and loadMode decides whether an empty or
 * failed result takes over the whole screen. Tapping an item opens its details for type 1 or a web
 * page when it carries a valid URL.
 */
package com.velnonex.live.ui.page.home.find.activity;

import android.os.Bundle;

import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.ActivityRoomActivityBinding;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.velnonex.live.ui.base.BaseActivity;
import com.velnonex.live.ui.base.BaseListAdapter;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem;
import com.velnonex.live.ui.page.home.find.adapter.RoomActivitySubscribeAdapter;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RoomActivityActivity extends BaseActivity<ActivityRoomActivityBinding> {
    HomeViewModel viewModel;
    private ActivityRoomActivityBinding binding11;
    /**
     * Updated only after a successful load, so a load-more after a failure asks for the same next
     * page again.
     */
    private int currentPage;
    // 0: initial load, 1: refresh, 2: load more
    private int loadMode = 0;

    public class RoomClickHandler {
        public void onOpenRelease() {
            ReleaseActivityActivity.start(RoomActivityActivity.this);
        }

        public void onOpenMyActivity() {
            MyActivityActivity.start(RoomActivityActivity.this);
        }

        public void onBack() {
            RoomActivityActivity.this.finish();
        }

        public void onRefresh() {
            // Refresh always restarts at page 1, and the success path then replaces the list
            // instead of appending.
            loadMode = 1;
            loadRooms(1);
        }

        public void onLoadMore() {
            loadMode = 2;
            loadRooms(currentPage + 1);
        }
    }

    private void onItemClick(RoomActivityItem item, int position) {
        // The item is re-read from hostList by position rather than taken from the callback
        // argument. Items that are neither type 1 nor carry a valid URL do nothing.
        if (viewModel.hostList.getValue().get(position).getType() == 1) {
            ActivityDetailsActivity.start(RoomActivityActivity.this, viewModel.hostList.getValue().get(position).getId());
        } else if (StringUtils.isUrl(viewModel.hostList.getValue().get(position).getUrl())) {
            CommonWebViewActivity.start(RoomActivityActivity.this, viewModel.hostList.getValue().get(position).getUrl());
        }
    }

    public void loadRooms(int page) {
        // Cancels any request still in flight, so only the most recent page request reaches the
        // callbacks below.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        int pageSize = 25;
        viewModel.repository.getRoomList(page, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.SingleObserver<List<RoomActivityItem>>() {
                    @Override
                    public void onSuccess(List<RoomActivityItem> result) {
                        LogUtil.logInfoChunked("RoomActivityActivity", ":roomList ");
                        currentPage = page;
                        getDialogManager().dismissDialog();
                        hideProgress();
                        if (page == 1) {
                            viewModel.isRefreshing.setValue(true);
                        } else {
                            viewModel.isLoadingMore.setValue(true);
                        }
                        // A short page marks the end of the data. For example, 10 items with a
                        // page size of 25 sets isEmpty to true. Nothing here sets it back to
                        // false.
                        if (result == null || result.size() < pageSize) {
                            viewModel.isEmpty.setValue(true);
                        }
                        // Only an empty initial load shows the empty view. An empty refresh or
                        // load-more falls through and keeps the list.
                        if (loadMode == 0 && (result == null || result.size() == 0)) {
                            showEmptyView();
                            viewModel.isNetworkOk.setValue(false);
                            return;
                        }
                        List<RoomActivityItem> dataList = viewModel.hostList.getValue();
                        // Page 1, or a list that has not been loaded yet, replaces the data. Other
                        // pages are appended to the existing list in place and set again so
                        // observers fire; for example, a second full page grows 25 items to 50.
                        if (dataList == null || page == 1) {
                            viewModel.hostList.setValue(result);
                            viewModel.isError.setValue(true);
                        } else {
                            dataList.addAll(result);
                            viewModel.hostList.setValue(dataList);
                        }
                        viewModel.isNetworkOk.setValue(true);
                        // Resets to the initial-load mode so the next automatic load is treated as
                        // initial again.
                        loadMode = 0;
                        disposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logInfoChunked("RoomActivityActivity", ": e");
                        hideProgress();
                        if (page == 1) {
                            viewModel.isRefreshing.setValue(true);
                        } else {
                            viewModel.isLoadingMore.setValue(true);
                        }
                        // Only a failed initial load replaces the screen with an error view. Its
                        // retry resets loadMode, shows loading and fetches page 1 again.
                        if (loadMode == 0) {
                            showFetchError(view -> {
                                loadMode = 0;
                                showLoading();
                                loadRooms(1);
                            });
                            viewModel.isNetworkOk.setValue(false);
                        }
                        loadMode = 0;
                        getDialogManager().dismissDialog();
                        disposable.dispose();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.logInfoChunked("RoomActivityActivity", ":onSubscribe ");
                        disposable = d;
                    }
                });
    }

    @Override
    protected BindingConfig createBindingConfig() {
        // The adapter is created with its item-click callback and then bound under variable 20
        // alongside the click handler.
        BaseListAdapter adapter = new RoomActivitySubscribeAdapter(RoomActivityActivity.this, true);
        adapter.setOnItemClickListener((BaseListAdapter.ItemClickListener<RoomActivityItem>) (item, position) -> onItemClick(item, position));
        // 7: click handler, 20: adapter binding variable ids
        return new BindingConfig(R.layout.activity_room_activity, viewModel)
                .addBindingVariable(BR.click, new RoomClickHandler())
                .addBindingVariable(20, adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding11 = getBinding();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume starts again from page 1 with the current loadMode.
        loadRooms(1);
    }

    @Override
    protected void initViews() {
        viewModel = getViewModel(HomeViewModel.class);
    }

}
