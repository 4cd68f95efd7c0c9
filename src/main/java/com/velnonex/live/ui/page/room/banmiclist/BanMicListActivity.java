/*
 * Shows the current room's ban-mic list with pull-to-refresh and load-more. Each resume and each
 * refresh loads page 1, load-more loads page + 1, and every load goes through loadBanMicList. That
 * method cancels any earlier request, fetches on the io scheduler and handles the result on the
 * main thread. Results drive BanMicListViewModel's LiveData, and loadMode records which gesture
 * started the request so the empty and error views appear only for an initial load.
 */
package com.velnonex.live.ui.page.room.banmiclist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.BanMicListBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.velnonex.live.ui.base.BaseActivity;
import com.velnonex.live.ui.base.BindingConfig;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BanMicListActivity extends BaseActivity<BanMicListBinding> {

    private BanMicListBinding binding;
    /**
     * Last requested page number; onLoadMore asks for page + 1.
     */
    private int page;
    /**
     * Captured once in onCreate, so a room change after that is not picked up by this screen.
     */
    private RoomInfo roomInfo;
    BanMicListViewModel viewModel;
    // 0 = initial load, 1 = pull to refresh, 2 = load more
    private int loadMode = 0;

    /**
     * Does nothing when there is no current room, since the list is fetched by room id.
     */
    public static void start(Context context) {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        context.startActivity(new Intent(context, BanMicListActivity.class));
    }

    @Override
    protected void initViews() {
        viewModel = getViewModel(BanMicListViewModel.class);
    }

    public class ClickHandler {
        public void onLoadMore() {
            loadMode = 2;
            loadBanMicList(page + 1);
        }

        public void onRefresh() {
            loadMode = 1;
            loadBanMicList(1);
        }

        public void onClose() {
            finish();
        }

    }

    /**
     * Reads viewModel, so initViews must have assigned it before this runs, or the binding
     * receives null.
     */
    @Override
    protected BindingConfig createBindingConfig() {
        BanMicListAdapter adapter = new BanMicListAdapter(this);
        return new BindingConfig(
                R.layout.activity_ban_mic_list, viewModel)
                .addBindingVariable(BR.click, new ClickHandler())
                .addBindingVariable(BR.adapter, adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBinding();
        roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every resume means returning to the screen always restarts the list
        // from the first page.
        loadBanMicList(1);
    }

    public void loadBanMicList(final int pageNumber) {
        // With no room there is nothing to fetch: the empty view is shown and emptyState goes
        // FALSE, the value this method pairs with the empty view throughout.
        if (roomInfo == null) {
            showEmptyView();
            viewModel.emptyState.setValue(Boolean.FALSE);
            return;

        }
        page = pageNumber;
        // Disposing the earlier subscription stops a slower, older response from overwriting the
        // result of this newer request.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        viewModel.repository
                .fetchBanMicList("" + roomInfo.getRoomId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<List<BanMicUser>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<List<BanMicUser>> serviceResult) {
                        getDialogManager().dismissDialog();
                        hideProgress();
                        if (serviceResult.isSuccess()) {
                            // Page 1 completes a refresh and any other page completes a load-more,
                            // whatever loadMode says.
                            if (pageNumber == 1) {
                                viewModel.refreshSucceeded.setValue(Boolean.TRUE);
                            } else {
                                viewModel.loadMoreSucceeded.setValue(Boolean.TRUE);
                            }
                            // Fewer than a full page means there is nothing more to load
                            if (serviceResult.getData() == null || serviceResult.getData().size() < 25) {
                                // With 24 items the flag is set; with 25 it is left as it was,
                                // since nothing here sets it back to FALSE.
                                viewModel.noMoreData.setValue(Boolean.TRUE);
                            }
                            // Only an initial load (loadMode 0) shows the empty view; an empty
                            // refresh or load-more falls through and sets banMicItems to the
                            // returned, possibly empty, list.
                            if (loadMode == 0 && (serviceResult.getData() == null || serviceResult.getData().size() == 0)) {
                                showEmptyView();
                                viewModel.emptyState.setValue(Boolean.FALSE);
                                return;

                            }
                            // The returned page replaces the whole list rather than being appended
                            // to it.
                            viewModel.banMicItems.setValue(serviceResult.getData());
                            viewModel.emptyState.setValue(Boolean.TRUE);
                            loadMode = 0;
                        } else {
                            // A server-reported failure shows its message and completes the
                            // refresh or load-more state. The items stay as they were.
                            if (pageNumber == 1) {
                                viewModel.refreshSucceeded.setValue(Boolean.TRUE);
                            } else {
                                viewModel.loadMoreSucceeded.setValue(Boolean.TRUE);
                            }
                            loadMode = 0;
                            showToast(serviceResult.getMessage());
                            return;

                        }
                        disposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        if (pageNumber == 1) {
                            viewModel.refreshSucceeded.setValue(Boolean.TRUE);
                        } else {
                            viewModel.loadMoreSucceeded.setValue(Boolean.TRUE);
                        }
                        // The retry error view replaces the content only for an initial load; a
                        // failed refresh or load-more just ends its refresh or load-more state.
                        if (loadMode == 0) {
                            showFetchError(v -> retry(v));
                            viewModel.emptyState.setValue(Boolean.FALSE);
                        }
                        loadMode = 0;
                        getDialogManager().dismissDialog();
                        disposable.dispose();
                    }

                    private void retry(View v) {
                        // Retry forces initial-load mode so that an empty or failed result shows
                        // the empty or error view again.
                        loadMode = 0;
                        showLoading();
                        loadBanMicList(1);
                    }
                });
    }
}
