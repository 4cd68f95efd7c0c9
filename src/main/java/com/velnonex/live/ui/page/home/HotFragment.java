/*
 * Shows the hot rooms list, loading page 1 whenever its view is created and later pages when the
 * bound click handler asks. loadPage records the requested page and fetches it off the main
 * thread. On the main thread the result replaces or extends the view model's rooms and raises
 * status flags for the layout. Every subscription joins one CompositeDisposable, which
 * onDestroyView clears so no response reaches a destroyed view.
 */
package com.velnonex.live.ui.page.home;

import android.os.Bundle;
import android.view.View;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.HotFragmentBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;
import com.velnonex.live.viewmodel.home.HomeRoomListViewModel;
import com.velnonex.live.ui.base.BaseFragment;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.ui.page.home.adapter.HotRoomListAdapter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 热门
 */

public class HotFragment extends BaseFragment<HotFragmentBinding> {

    private HomeRoomListViewModel viewModel;
    /**
     * The last requested page; a failure on a later page rolls it back by one.
     */
    private int currentPage;
    /**
     * Collects every page request, and a new loadPage does not dispose earlier ones, so all run
     * until they finish or the view is destroyed.
     */
    private final CompositeDisposable pageRequests = new CompositeDisposable();


    private void loadPage( final int page) {
        this.currentPage = page;
        viewModel.listState.getHotRooms(currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<HomeInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.logInfoChunked("HotFragment", ": onSubscribe");
                        pageRequests.add(d);
                    }

                    @Override
                    public void onSuccess(ServiceResult<HomeInfo> homeInfoServiceResult) {
                        LogUtil.logDebugChunked("HotFragment", "onSuccess: success=" + homeInfoServiceResult.isSuccess()+",page="+page);
                        // Rooms change only when the server reports success with a non-null list;
                        // otherwise only the flags below are set.
                        if (homeInfoServiceResult.isSuccess() && homeInfoServiceResult.getData().listRoom != null) {
                            List<HomeRoom> oldData = viewModel.rooms.getValue();

                            // Later pages are appended to the list LiveData already holds, and
                            // that same list is posted again to notify observers; page 1, or an
                            // empty LiveData, replaces it.
                            if (oldData != null && page != 1) {
                                oldData.addAll(homeInfoServiceResult.getData().listRoom);
                                viewModel.rooms.setValue(oldData);
                            } else {
                                viewModel.rooms.setValue(homeInfoServiceResult.getData().listRoom);
                                viewModel.showContent.setValue(false);
                            }
                            LogUtil.logInfoChunked("HotFragment", ":size= " + homeInfoServiceResult.getData().listRoom.size());
                            // Fewer than 12 rooms raises showError; a page of 8 rooms does, a page
                            // of 12 does not.
                            if (homeInfoServiceResult.getData().listRoom.size() < 12) {
                                LogUtil.logInfoChunked("HotFragment", "fffff: ");
                                viewModel.showError.setValue(true);
                            }
                        }
                        // Page 1 raises refreshing and later pages raise showEmpty, whether or not
                        // the request succeeded.
                        if (page == 1) {
                            viewModel.refreshing.setValue(true);
                        } else {
                            viewModel.showEmpty.setValue(true);
                            // A page the server refused is asked for again by the next load more.
                            if (!homeInfoServiceResult.isSuccess()) currentPage = page - 1;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logDebugChunked("HotFragment", "Throwable: e=" + e);
                        if (page == 1) {
                            viewModel.refreshing.setValue(true);
                        } else {
                            viewModel.showEmpty.setValue(true);
                            // With currentPage 3, a failed request for page 4 restores 3, while a
                            // failed page 1 leaves currentPage at 1.
                            currentPage = page - 1;
                        }
                    }
                });
    }

    @Override
    protected BindingConfig getBindingConfig() {
        return new BindingConfig(R.layout.fragment_hot, viewModel)
                .addBindingVariable(BR.click, new HotClickHandler())
                .addBindingVariable(BR.adapter, new HotRoomListAdapter(getContext()));
    }


    @Override
    protected void setupAfterCreate() {
        viewModel = getFragmentViewModel(HomeRoomListViewModel.class);
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placed in onViewCreated, so each new view starts again from page 1.
        loadPage(1);
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending requests but leaves the container usable, so a recreated view
        // can still add requests to it.
        pageRequests.clear();
        super.onDestroyView();
    }


    /**
     * Bound as layout variable 7. The next page is currentPage + 1, and currentPage holds the last
     * requested page that did not fail.
     */
    public class HotClickHandler {

        public void reloadFirstPage() {
            loadPage(1);
        }

        public void loadNextPage() {
            loadPage(HotFragment.this.currentPage + 1);
        }
    }
}
