/*
 * Builds a discovery screen with a row of country tags, a grid of room activities and a paged list
 * of rooms. loadPageInfo fetches countries and activities through an RxJava Single. loadHomeRooms
 * fetches rooms through a callback and shares pageIndex with the refresh and load-more listeners.
 * Pages after the first go through messageHandler, which appends them after a delay and drops
 * rooms already shown. Sticky GridCell events from EventBus update the attention and user counts
 * of tab items while the view exists.
 */
package com.velnonex.live.ui.page.home.discover;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.FindBinding;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.pelridor.xchat_framework.util.util.FileLogger;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.zalbevia.home.CountryInfo;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.home.IHomeCoreClient;
import com.velnonex.live.viewmodel.home.HomeCountryViewModel;
import com.velnonex.live.viewmodel.home.HomeTabViewModel;
import com.velnonex.live.ui.base.BaseFragment;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.ui.page.home.activity.bean.HomeCountryData;
import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem;
import com.velnonex.live.ui.page.home.widget.GridCell;
import com.velnonex.live.ui.page.home.find.activity.ActivityDetailsActivity;
import com.velnonex.live.ui.page.home.find.activity.FirstCounrtyRoomActivity;
import com.velnonex.live.ui.page.home.find.activity.MyActivityActivity;
import com.velnonex.live.ui.page.home.find.adapter.FindCountryAdapter;
import com.velnonex.live.ui.page.home.find.adapter.OfficialActivityAdapter;
import com.velnonex.live.ui.page.home.find.adapter.RoomActivityAdapterV1;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each ArrayList field is handed to its adapter once and then refilled in place, so the adapters
 * and click handlers always index the same list objects.
 */
public class FindFragment extends BaseFragment<FindBinding> {
    /*===========================View Model=========================*/
    private HomeTabViewModel viewModel;
    /**
     * Obtained via getActivityViewModel in setupAfterCreate; this fragment writes selectedCountry
     * on taps and homeCountries after each successful page-info load.
     */
    private HomeCountryViewModel countryViewModel;
    /*===========================Adapter========================*/
    private RoomActivityAdapterV1 roomActivityAdapter;
    private FindCountryAdapter countryAdapter;

    /*===========================分页========================*/
    private int pageIndex = 1;
    /**
     * Backing list of roomActivityAdapter; item clicks look up the tapped entry by position here,
     * so it must match the adapter's order.
     */
    private ArrayList<RoomActivityItem> roomActivityList = new ArrayList<>();
    /**
     * Backing list of countryAdapter, holding at most seven countries followed by the "All" entry.
     */
    private ArrayList<CountryInfo> countryList = new ArrayList<>();

    /**
     * Net vertical scroll of rvActivity in pixels, summed from every onScrolled delta since this
     * fragment was created; refreshing does not reset it.
     */
    int scrollY = 0;
    final int maxAlpha = 255;

    @Override
    protected BindingConfig getBindingConfig() {
        countryAdapter = new FindCountryAdapter(countryList, getContext());
        countryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes countryList directly. getActivity() is cast to
                // MainActivity, so the host must be that activity or the tap throws
                // ClassCastException.
                CountryInfo countryInfo = countryList.get(position);
                if (countryInfo.getCountryCode().equals("All"))
                    ((MainActivity) getActivity()).switchFragment(4, "");
                else {
                    // 传递数据
                    countryViewModel.selectedCountry.set(countryInfo.getCountryCode());
                    // 切换Fragment
                    ((MainActivity) getActivity()).switchFragment(5, "");
                }
            }
        });

        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Two columns share the screen width minus 44 dp, e.g. 1080 px at density 3: (1080 - 132)
        // / 2 = 474 px per item.
        int itemWidth = (displayMetrics.widthPixels - DensityUtil.dip2px(getActivity(), 44.0F)) / 2;
        roomActivityAdapter = new RoomActivityAdapterV1(roomActivityList, getActivity(), itemWidth);
        roomActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 opens the activity details by id; any other type opens its URL in a web
                // view only when one is present, otherwise the tap does nothing.
                RoomActivityItem roomActivity = roomActivityList.get(position);
                if (roomActivity != null) {
                    if (roomActivity.getType() == 1) {
                        ActivityDetailsActivity.start(FindFragment.this.getContext(), roomActivity.getId());
                    } else if (StringUtils.isNotEmpty(roomActivity.getUrl())) {
                        CommonWebViewActivity.start(FindFragment.this.getContext(), roomActivity.getUrl());
                    }
                }
            }
        });

        // Same margin split across three columns, e.g. (1080 - 132) / 3 = 316 px.
        int itemWidth3 = (displayMetrics.widthPixels - DensityUtil.dip2px(getActivity(), 44.0F)) / 3;
        // Despite its name, this adapter displays hotRoomList, the rooms filled by loadHomeRooms.
        officialActivityAdapter = new OfficialActivityAdapter(hotRoomList, getContext(), itemWidth3);
        // The layout receives the click handler and the three adapters as binding variables, with
        // viewModel passed as it stands when this method runs.
        return new BindingConfig(R.layout.fragment_find_new, viewModel)
                .addBindingVariable(BR.click, new ClickHandler())
                .addBindingVariable(10, countryAdapter)
                .addBindingVariable(16, officialActivityAdapter)
                .addBindingVariable(20, roomActivityAdapter);
    }

    @Override
    protected void setupAfterCreate() {
        // Fragment-scoped state for this screen, while countryViewModel comes from the activity
        // scope.
        viewModel = getFragmentViewModel(HomeTabViewModel.class);
        countryViewModel = getActivityViewModel(HomeCountryViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded so unregister runs only after a matching register in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the unregister in onViewCreated's counterpart onDestroyView; EventBus throws
        // if the same subscriber is registered twice, so that unregister must run before the view
        // is created again.
        EventBus.getDefault().register(this);

        // Stays hidden until loadPageInfo succeeds with at least one non-null section.
        binding.refreshLayout.setVisibility(View.GONE);
        binding.refreshLayout.setEnableLoadMore(true);

        binding.rvActivity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                // Sends scrollY scaled by 255 / maxAlpha; with maxAlpha at 255 that is about
                // scrollY itself, e.g. 100 px sends roughly 100, and the value is not clamped.
                CoreManager.notifyClients(IHomeCoreClient.class, "onRecyclerViewListener",
                        (int) ((scrollY * 1.0f / maxAlpha) * 255f));
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads both sources from page one, while load more below fetches only
                // the next page of rooms.
                pageIndex = 1;
                loadPageInfo();
                loadHomeRooms();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; the room callback's onError steps it back if the
                // page fails.
                pageIndex++;
                loadHomeRooms();
            }
        });

        // Only the loadPageInfo callbacks hide this progress bar, not loadHomeRooms.
        showProgressBar();
        // 加载国家列表、房间活动等数据
        loadPageInfo();
        // 加载房间等数据
        loadHomeRooms();
    }

    private void loadPageInfo() {
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // may touch binding and views directly.
        viewModel.pageState.getFindPageInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeCountryData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        viewModel.refreshing.setValue(true);
                    }

                    @Override
                    public void onSuccess(HomeCountryData homeCountryData) {
                        FileLogger.printKeyStringValue("房间活动--findPageInfo", homeCountryData.toString());

                        // Both refresh indicators are finished here whichever gesture started the
                        // request.
                        viewModel.showLoading.setValue(true);
                        hideProgressBar();
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();

                        // The empty view appears only when all three sections are null; an empty
                        // but non-null list still reveals the content.
                        if (homeCountryData.countryCodeList == null &&
                                homeCountryData.roomActivitys == null &&
                                homeCountryData.offcialBanners == null) {
                            showEmptyContent();
                            return;
                        } else {
                            binding.refreshLayout.setVisibility(View.VISIBLE);
                        }

                        List<CountryInfo> countries = new ArrayList<>();
                        List<String> countryCodes = homeCountryData.getCountryCodeList();
                        if (countryCodes != null && countryCodes.size() > 0) {
                            for (int i = 0; i < countryCodes.size(); i++) {
                                // Codes found in the followed-countries string are skipped, and
                                // codes CountryManager cannot resolve are dropped.
                                String selectedCountries = CountryManager.getInstance().getFollowedCountryCodes();
                                if (!TextUtils.isEmpty(selectedCountries) && selectedCountries.contains(countryCodes.get(i)))
                                    continue; // 过滤掉已关注国家
                                com.vellador.xxm.model.CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(countryCodes.get(i));
                                if (countryInfo != null) {
                                    countries.add(new CountryInfo(countryCodes.get(i), countryInfo.getCountry()));
                                }
                            }

                            // 1.把国家数据发送给首页监听者（国家页等）
                            countryViewModel.homeCountries.set(countries);

                            // 2.国家Tags和选中的国家
                            ArrayList<CountryInfo> countryList = new ArrayList<>();
                            // Keeps the first seven countries and then appends "All", e.g. ten
                            // countries give eight tags and three countries give four.
                            if (countries.size() > 7) {
                                countryList.addAll(countries.subList(0, 7));
                            } else {
                                countryList.addAll(countries);
                            }
                            countryList.add(new CountryInfo("All", "All"));
                            viewModel.countryList.setValue(countryList);

                            // The local list shadows the field, so its contents are copied into
                            // the field that countryAdapter already holds.
                            FindFragment.this.countryList.clear();
                            FindFragment.this.countryList.addAll(countryList);
                            countryAdapter.setNewData(FindFragment.this.countryList);

                            // 默认选中第一个国家
                            com.vellador.xxm.model.CountryInfo currentCountry = CountryManager.getInstance().getCountryInfo(countryList.get(0).getCountryCode());
                            viewModel.currentCountry.setValue(currentCountry);
                        }
                        // 3.房间活动
                        if (pageIndex == 1) {
                            roomActivityList.clear();
                        }
                        if (homeCountryData.roomActivitys != null) {
                            FindFragment.this.roomActivityList.addAll(homeCountryData.roomActivitys);
                            roomActivityAdapter.setNewData(roomActivityList);
                        }
                        // Runs even when roomActivitys is null, so clearing on page one still
                        // empties the grid.
                        roomActivityAdapter.notifyDataSetChanged();

                        FileLogger.printKeyValue("房间活动", homeCountryData.roomActivitys);
                        FileLogger.printKeyValue("房间活动--roomActivityList.size", roomActivityList.size());
                        viewModel.showEmptyView.setValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        FileLogger.printKeyValue("房间活动--报错", e);
                        viewModel.showLoading.setValue(true);
                        hideProgressBar();
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                        // Network errors are shown only for page one; the retry action reruns both
                        // loaders with the progress bar visible.
                        if (pageIndex == 1) {
                            viewModel.showEmptyView.setValue(false);
                            viewModel.title.set(getString(R.string.fetch_data_error_tips_01));
                            showNetworkError(view -> {
                                showProgressBar();
                                loadPageInfo();
                                loadHomeRooms();
                            });
                        }
                    }
                });
    }

    private ArrayList<HomeRoom> hotRoomList = new ArrayList<>();

    private void loadHomeRooms() {
        viewModel.pageState.getHomeRooms(pageIndex, new OkHttpManager.ResponseCallback<ServiceResult<HomeInfo>>() {
            @Override
            public void onResponse(ServiceResult<HomeInfo> response) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // The extra call ends any load-more animation with zero delay.
                binding.refreshLayout.finishLoadMore(0);
                LogUtil.logDebugChunked("NewFindFragment", ": " + response.isSuccess());
                if (response.isSuccess()) {
                    FileLogger.printKeyValue("热门房间数量", response.getData().listRoom.size());
                    // Page one is hot rooms followed by listRoom, and load more stays enabled only
                    // if listRoom has at least 10 entries. Later pages need 15, e.g. page three
                    // returning 15 rooms keeps it enabled and 14 disables it.
                    if (pageIndex == 1) {
                        hotRoomList.clear();
                        hotRoomList.addAll(response.getData().hotRooms);
                        hotRoomList.addAll(response.getData().listRoom);
                        if (response.getData().listRoom.size() < 10) {
                            binding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            binding.refreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        if (response.getData().listRoom.size() < 15) {
                            binding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            binding.refreshLayout.setEnableLoadMore(true);
                        }
                    }

                    // Later pages are not added here; they are posted to messageHandler with what
                    // = 1 and a 700 ms delay.
                    if (pageIndex == 1) {
                        officialActivityAdapter.setNewData(hotRoomList);
                    } else {
                        if (response.getData().listRoom != null) {
                            Message message = new Message();
                            message.obj = response.getData().listRoom;
                            message.what = 1;
                            messageHandler.sendMessageDelayed(message, 700);
                        }
                    }
                } else {
                    // A failed result is routed into onError so the page rollback runs for it too.
                    onError(new Exception(response.getMessage()));
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtil.logDebugChunked("NewFindFragment", ": Exception");
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // Rolls back so the next load more requests the same page again, and keeps page
                // one from dropping below 1.
                if (pageIndex != 1) {
                    pageIndex -= 1;
                }
            }
        });
    }

    /**
     * Methods the layout calls through the BR.click binding variable.
     */
    public class ClickHandler {
        public void goBack() {
            requireActivity().onBackPressed();
        }

        // 查看我参加的活动
        public void openMyActivities() {
            MyActivityActivity.start(getContext());
        }

        // 国家
        public void openCountryRoom(String countryCode) {
            // The selection is stored before the activity starts so both carry the same code.
            countryViewModel.selectedCountry.set(countryCode);
            FirstCounrtyRoomActivity.start(getContext(), countryCode);
        }
    }

    /**
     * Created in getBindingConfig over hotRoomList; messageHandler appends later pages to it.
     */
    OfficialActivityAdapter officialActivityAdapter;

    // 追加下一页房间时跳过已在列表中的房间
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what is not checked, so msg.obj must always be a List of HomeRoom.
            List<HomeRoom> homeRoomList = (List<HomeRoom>) msg.obj;
            List<HomeRoom> beforeList = officialActivityAdapter.getData();
            for (HomeRoom homeRoom : homeRoomList) {
                boolean isHas = false;
                // Compares room ids against the adapter's current data, e.g. shown ids {1, 2} and
                // incoming {2, 3} add only room 3.
                for (HomeRoom adapterHomeRoom : beforeList) {
                    if (homeRoom.getRoomId() == adapterHomeRoom.getRoomId()) {
                        isHas = true;
                    }
                }
                if (!isHas) {
                    officialActivityAdapter.addData(homeRoom);
                }
            }
        }
    };

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void AttentionEven(GridCell event) {
        // With no tab items loaded, the event is discarded rather than kept for later.
        if (viewModel.tabItems.getValue() == null || viewModel.tabItems.getValue().size() == 0) {
            EventBus.getDefault().removeStickyEvent(GridCell.class);
            return;
        }
        List<RoomActivityItem> data = viewModel.tabItems.getValue();
        for (int i = 0; i < data.size(); i++) {
            // Tab items whose id equals event.getStart() take getEnd() as attention and getSize()
            // as user count.
            if (data.get(i).getId() == event.getStart()) {
                data.get(i).setAttention(event.getEnd());
                data.get(i).setUserNum(event.getSize());
            }
        }
        // Setting the same list again notifies observers of the changes made in place.
        viewModel.tabItems.setValue(data);
        // Removing the sticky event stops it from being delivered again at the next registration.
        EventBus.getDefault().removeStickyEvent(GridCell.class);
    }
}
