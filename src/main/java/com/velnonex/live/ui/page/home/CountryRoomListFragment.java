/*
 * Shows a paged list of live rooms for the country selected in an activity-scoped view model, and
 * opens a room when an item is tapped. onViewBound reads the country code and starts page 1.
 * loadRooms fetches 25 rooms per page off the main thread, then on the main thread replaces or
 * extends roomList, which backs the adapter. loadState is set by the click handler before it calls
 * loadRooms, and decides whether an empty or failed result swaps the list for an empty or error
 * view. Showing the fragment again reruns the initial load, and hiding it empties the view model's
 * room list.
 */
package com.velnonex.live.ui.page.home;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.MainActivity;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.RoomListFragmentBinding;
import com.pelridor.xchat_framework.util.util.FileLogger;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.room.bean.RoomInfo;
import com.velnonex.live.viewmodel.home.HomeCountryViewModel;
import com.velnonex.live.viewmodel.home.HomeViewModel;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.ui.base.BaseFragment;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.ui.page.home.adapter.RoomListAdapter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CountryRoomListFragment extends BaseFragment<RoomListFragmentBinding> {

    private HomeViewModel viewModel;
    private HomeCountryViewModel countryViewModel;
    /**
     * Copied from the shared selection on every onViewBound; an empty code means nothing is
     * requested.
     */
    private String countryCode;
    private RoomListAdapter adapter;
    /**
     * The page most recently requested; loadNextPage asks for the one after it.
     */
    private int currentPage;
    private Disposable loadDisposable;
    // 0: initial load, 1: refresh, 2: load more
    private int loadState = 0;
    /**
     * This same list instance is handed to the adapter, so changes here show once
     * notifyDataSetChanged is called.
     */
    private ArrayList<HomeRoom> roomList = new ArrayList<>();

    @Override
    protected BindingConfig getBindingConfig() {
        adapter = new RoomListAdapter(roomList, getContext());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomInfo info = roomList.get(position);
                if (info != null) {
                    Navigator.INSTANCE.openRoom(getContext(), info.getUid(), info.getAvatar());
                }
            }
        });
        return new BindingConfig(R.layout.country_room_list_fragment, viewModel)
                .addBindingVariable(BR.click, new CountryRoomClickHandler())
                .addBindingVariable(15, adapter);
    }


    @Override
    protected void setupAfterCreate() {
        viewModel = getFragmentViewModel(HomeViewModel.class);
        countryViewModel = getActivityViewModel(HomeCountryViewModel.class);
    }

    @Override
    protected void onViewBound() {
        countryCode = countryViewModel.selectedCountry.get();
        LogUtil.logInfoChunked("CountryRoomListFragment", ":loadInitData,mCountryCode= " + countryCode);
        // With no selected country, nothing is loaded and no progress dialog appears.
        if (!TextUtils.isEmpty(countryCode)) {
            CountryInfo country = CountryManager.getInstance().getCountryInfo(countryCode);
            viewModel.country.set(country);
            getDialogManager().showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
            hideContentViews();
            // loadState is not set here, so it keeps what the last finished request left, which is
            // 0 on every completion path.
            loadRooms(1);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        FileLogger.info("CountryRoomListFragment", ":hidden= " + hidden);

        // Becoming visible reruns the whole initial load, so a country picked while hidden is
        // used.
        if (!hidden) {
            onViewBound();
        } else {
            // On hide, the view model's list is emptied in place and posted again, and showError
            // is raised; this is skipped if that LiveData holds no value yet.
            List<HomeRoom> homeRooms = viewModel.homeRooms.getValue();
            if (homeRooms != null) {
                homeRooms.clear();
                viewModel.homeRooms.setValue(homeRooms);
                viewModel.showError.setValue(true);
            }

            getDialogManager().dismissDialog();
        }
    }

    /**
     * currentPage is set when a request starts and restored if it fails. Any unfinished earlier
     * request is disposed first, so only the latest response reaches the handlers.
     */
    public void loadRooms(final int page) {
        // Kept for onError: with currentPage 2, a load more asks for 3, and if it fails
        // currentPage returns to 2 so the next load more asks for 3 again.
        final int previousPage = this.currentPage;
        this.currentPage = page;
        Disposable disposable = this.loadDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.loadDisposable.dispose();
        }

        // Runs on the io scheduler, and the results come back on the main thread because the
        // handlers touch views and LiveData.
        viewModel.roomState.getCountryRooms(currentPage, countryCode, 25)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HomeRoom>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LogUtil.logInfoChunked("CountryRoomListFragment", ":onSubscribe ");
                        // Captured here because subscribing with a SingleObserver returns nothing.
                        loadDisposable = disposable;
                    }

                    @Override
                    public void onSuccess(List<HomeRoom> list) {
                        LogUtil.logInfoChunked("CountryRoomListFragment", ":roomList ");
                        getDialogManager().dismissDialog();
                        hideProgressBar();
                        // The captured page, not currentPage, chooses between replacing and
                        // appending, since currentPage may already belong to a newer request.
                        if (page == 1) {
                            roomList.clear();
                            viewModel.loading.setValue(true);
                        } else {
                            viewModel.refreshing.setValue(true);
                        }
                        // A full page of 25 means more may follow, so load more is enabled and the
                        // banner hidden; a page of 12 disables load more and shows the banner.
                        if(list != null && list.size() >= 25){
                            ((RoomListFragmentBinding) binding).refreshLayout.setEnableLoadMore(true);
                            viewModel.showBanner.setValue(false);
                        }else{
                            viewModel.showBanner.setValue(true);
                            ((RoomListFragmentBinding) binding).refreshLayout.setEnableLoadMore(false);
                        }

                        // Only an initial load turns an empty result into the empty view. An empty
                        // refresh goes on below and leaves the list cleared, and an empty load
                        // more adds nothing.
                        if(loadState == 0 && (list == null || list.size() == 0)){
                            showEmptyContent();
                            viewModel.showContent.setValue(false);
                            return;
                        }
                        List<HomeRoom> currentList = viewModel.homeRooms.getValue();

                        if (list != null) {
                            roomList.addAll(list);
                        }
                        System.out.println("====不同国家的房间=======currentList.size()====" + list.size());
                        viewModel.showContent.setValue(true);
                        loadState = 0;
                        loadDisposable.dispose();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logInfoChunked("CountryRoomListFragment", ": e");
                        currentPage = previousPage;
                        hideProgressBar();
                        if (page == 1) {
                            viewModel.loading.setValue(true);
                        } else {
                            viewModel.refreshing.setValue(true);
                        }
                        // Only a failed initial load shows the network error view. Its retry
                        // resets loadState and reloads page 1 with a progress bar, while a failed
                        // refresh or load more keeps the current list.
                        if(loadState == 0){
                            showNetworkError(view -> {
                                loadState = 0;
                                showProgressBar();
                                loadRooms(1);
                            });
                            viewModel.showContent.setValue(false);
                        }
                        loadState = 0;
                        getDialogManager().dismissDialog();
                        loadDisposable.dispose();
                    }
                });
    }

    public class CountryRoomClickHandler {

        public void reloadFirstPage() {
            // Marking a refresh stops an empty or failed result from replacing the list with the
            // empty or error view.
            loadState = 1;
            loadRooms(1);
        }

        public void loadNextPage() {
            loadState = 2;
            loadRooms(CountryRoomListFragment.this.currentPage + 1);
        }

        public void goToHomeTab() {
            // Requires the host to be MainActivity; tab 4 is reopened when it was the previous
            // position, and any other previous tab leads to tab 0.
            MainActivity homeActivity = (MainActivity) getActivity();
            if (homeActivity.previousPosition == 4) {
                homeActivity.switchFragment(4, "");
            } else {
                homeActivity.switchFragment(0, "");
            }
        }
    }
}
