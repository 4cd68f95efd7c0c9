/*
 * Lists the rooms of one country in pages of 25, with a CountryRankView header above the adapter
 * rows. start passes the country code, onCreate wires the adapter and header, and onResume calls
 * loadPage(1) each time the screen comes to the front. loadPage fetches RankData on the io
 * scheduler. For page 1 it puts the first three rooms into the header and the rest into the
 * adapter; later pages are appended to the adapter's list. loadMode records what started the load
 * (0 for the first load or an error reload, 1 for refresh, 2 for the next page), so only mode 0
 * shows the empty or error view, and every response resets it to 0.
 */
package com.velnonex.live.ui.page.home.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.home.activity.HomeRankActivity;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.CountryRoomBaseBinding;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.home.HomeRoom;
import com.velnonex.live.ui.base.BaseActivity;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.ui.page.home.activity.bean.RankData;
import com.velnonex.live.ui.page.home.discover.widget.CountryRankView;
import com.velnonex.live.ui.page.home.find.adapter.FirstCountryRoomAdapter;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FirstCounrtyRoomActivity extends BaseActivity<CountryRoomBaseBinding> {
    HomeViewModel viewModel;
    private CountryRoomBaseBinding binding8;
    private String countryCode;
    /**
     * topRooms holds the first three rooms of page 1 for the header. rooms is the list the adapter
     * was built on, so changes to it show once the adapter is notified.
     */
    private List<HomeRoom> topRooms = new ArrayList<>();
    private List<HomeRoom> rooms = new ArrayList<>();

    private int loadMode = 0;

    /**
     * The last requested page; onError steps it back after a failed next-page load.
     */
    private int currentPage;
    private FirstCountryRoomAdapter roomAdapter;

    private CountryRankView headerView;

    /**
     * Only header position 0 opens the rank page, for this country; other positions do nothing.
     */
    private void openRankPage(int idx) {
        if (idx == 0) {
            HomeRankActivity.start(this, countryCode);
        }
    }
    public static void start(Context context, String countryCode) {
        Intent intent = new Intent(context, FirstCounrtyRoomActivity.class);
        intent.putExtra("countryCode", countryCode);
        context.startActivity(intent);
    }

    /**
     * Requests pageId with a page size of 25 for countryCode. refreshPage, loadNextPage, reload
     * and onResume all go through here.
     */
    public void loadPage(final int pageId) {
        this.currentPage = pageId;
        Log.e("mCurrentPage====>>",currentPage +"");
        // Cancels an earlier request that is still running, so its results cannot arrive after
        // this page's.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        viewModel.repository.getCountryRoomList(currentPage, 25, countryCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RankData>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.logInfoChunked("FirstCounrtyRoomActivity", ":onSubscribe ");
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(RankData result) {
                        LogUtil.logInfoChunked("FirstCounrtyRoomActivity", ":roomList ");
                        getDialogManager().dismissDialog();
                        hideProgress();
                        if (currentPage == 1) {
                            viewModel.isRefreshing.setValue(true);
                        } else {
                            viewModel.isLoadingMore.setValue(true);
                        }
                        // A page shorter than the requested 25, for example 12 rooms, sets
                        // isEmpty.
                        if (result == null || result.getRoomVoList().size() < 25) {
                            viewModel.isEmpty.setValue(true);
                        }
                        // Only a load in mode 0 switches to the empty view; an empty refresh or
                        // next page keeps the rows already shown.
                        if (loadMode == 0 && (result == null || result.getRoomVoList().size() == 0)) {
                            showEmptyView();
                            viewModel.isNetworkOk.setValue(false);
                        } else {

                            headerView.setRankData(result.getRankVoList(), result.getRankVoListXd(), result.getRankVoListFj());
                            // Page 1 is split by position. With 10 rooms, indices 0 to 2 go to the
                            // header and the other 7 go to the adapter.
                            if (currentPage == 1) {
                                rooms.clear();
                                topRooms.clear();
                                for (int i = 0; i < result.getRoomVoList().size(); i++) {
                                    if (i < 3) {
                                        topRooms.add(result.getRoomVoList().get(i));
                                    } else {
                                        rooms.add(result.getRoomVoList().get(i));
                                    }
                                }
                                headerView.setListTopData(topRooms);
                                roomAdapter.setNewData(rooms);
                            }

                            if (rooms == null ||currentPage <= 1) {
                                viewModel.isError.setValue(true);
                            } else {
                                // Later pages append their whole room list to rooms, without
                                // splitting off a header part.
                                rooms.addAll(result.getRoomVoList());
                                roomAdapter.notifyDataSetChanged();
                            }
                            viewModel.isNetworkOk.setValue(true);

                            // Back to mode 0, so the next onResume or reload is treated as a first
                            // load.
                            loadMode = 0;
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logInfoChunked("FirstCounrtyRoomActivity", ": e");
                        hideProgress();
                        if (currentPage == 1) {
                            viewModel.isRefreshing.setValue(true);
                        } else {
                            viewModel.isLoadingMore.setValue(true);
                        }
                        // Steps back after a failed page so loadNextPage asks for it again. For
                        // example, loading page 4 from page 3 fails, currentPage returns to 3, and
                        // the next call asks for 4 again.
                        if (pageId > 1) {
                            currentPage = pageId - 1;
                        }
                        // Only mode 0 switches to the error view, whose click runs reload.
                        if (loadMode == 0) {
                            showFetchError(view -> {
                                reload(view);
                            });
                            viewModel.isNetworkOk.setValue(false);
                        }
                        loadMode = 0;

                        getDialogManager().dismissDialog();
                        disposable.dispose();
                    }
                });

    }

    /** What the rule dialog's OK does: it only closes the dialog. */
    static final class DialogHandler {
        static void onConfirm() {
        }
    }

    public class RoomListClickHandler {
        public void finish() {
            FirstCounrtyRoomActivity.this.finish();
        }

        public void refreshPage() {
            // Mode 1 keeps the existing rows visible if page 1 comes back empty or fails.
            loadMode = 1;
            loadPage(1);

        }

        public void loadNextPage() {

            loadMode = 2;
            // Continues from the last page that did not fail.
            loadPage(currentPage + 1);
        }

        //规则说明
        public void showRuleDialog() {
            getDialogManager().showOkDialog(null, getString(R.string.room_rank_rule), true, () -> {
            });
        }
    }


    @Override
    protected BindingConfig createBindingConfig() {
        return new BindingConfig(R.layout.activity_first_country_room, viewModel)
                .addBindingVariable(BR.click, new RoomListClickHandler());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding8 = getBinding();
        countryCode = getIntent().getStringExtra("countryCode");
        // The empty-state text shows the country name looked up from the code.
        binding8.emptyText.setText(CountryManager.getInstance().getCountryInfo(countryCode).getCountry());
        roomAdapter = new FirstCountryRoomAdapter(rooms, this);
        headerView = new CountryRankView(this);
        roomAdapter.setHeaderAndEmpty(true);
        roomAdapter.addHeaderView(headerView);
        binding8.roomRecycler.setAdapter(roomAdapter);
        headerView.setOnViewListener(position -> {
            openRankPage(position);
        });
        // When the first list item is shown, the header plays its rich-cup animation.
        roomAdapter.setListener(new FirstCountryRoomAdapter.FirstItemAttachListener() {
            @Override
            public void onFirstItemShown() {
                if (headerView != null) {
                    Log.e("","");
                    headerView.playRichCupAnimation();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads from page 1 each time the screen returns to the front.
        super.onResume();
        loadPage(1);
    }

    @Override
    protected void initViews() {
        viewModel = getViewModel(HomeViewModel.class);
    }

    /**
     * Used by the error view's click. It resets to mode 0 so an empty or failed result can show
     * the empty or error view again.
     */
    private void reload(View view) {
        loadMode = 0;
        showLoading();
        loadPage(1);
    }
}
