/*
 * Shows the home hot tab: a one-column list whose header holds banners, top rooms and couple info,
 * with the room list below it, plus pull-to-refresh and load-more paging. On the first request it
 * renders cached JSON from shared preferences, or the bundled home_json.txt asset when the cache
 * is empty, and then asks HomeHotModel for the page. A successful page 1 is rendered and written
 * back to the same cache key. getHomeHotRoomSuccess replaces the data on page 1 and appends rooms
 * with unseen room ids on later pages. A report event removes the reported uid's room from both
 * the list and the header.
 */
package com.vellador.xxm.ui.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.vellador.xxm.base.dialog.BaseRecyclerFragment;
import com.vellador.xxm.model.home.HomeHotModel;
import com.vellador.xxm.presenter.home.HomeHotPresenter;
import com.vellador.xxm.presenter.home.IHomeHotView;
import com.vellador.xxm.room.avroom.activity.HomeRankActivity;
import com.vellador.xxm.room.avroom.event.IReportEvent;
import com.vellador.xxm.room.avroom.event.RoomEventBus;
import com.vellador.xxm.ui.home.adpater.HomeHotHeaderBottomAdapter;
import com.vellador.xxm.ui.home.view.HomeHotNewHeaderViewV2;
import com.vellador.xxm.utils.AssetTextReader;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.FileLogger;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.velnonex.live.home.controller.MallViewModel;
import com.velnonex.live.navigation.Navigator;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.home.IHomeCoreClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@PresenterBinding(HomeHotPresenter.class)
public class HomeHotFragment extends BaseRecyclerFragment<HomeHotHeaderBottomAdapter, IHomeHotView, HomeHotPresenter> implements IHomeHotView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created in initAdapterSettings, so every other use checks it for null first.
     */
    private HomeHotNewHeaderViewV2 headerView;

    /**
     * Created in onViewCreated just before the first loadData; requestHomeData uses it without a
     * null check.
     */
    private HomeHotModel homeModel;
    /**
     * Backing list handed to the adapter in createAdapter.
     */
    private List<HomeRoom> rooms = new ArrayList<>();
    /**
     * Cleared after the first requestHomeData, so cached or asset data is rendered at most once
     * per fragment instance.
     */
    private boolean firstLoad = true;
    /**
     * Looked up in initViews and hidden once a page-1 result has any list rooms or hot rooms.
     */
    private View emptyView;

    /**
     * Taken in onCreate, before initAdapterSettings passes it to the header; it is reset before
     * every successful render.
     */
    private MallViewModel hotController;

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    }

    @Override
    protected HomeHotHeaderBottomAdapter createAdapter() {
        return new HomeHotHeaderBottomAdapter(rooms, getContext());
    }

    /**
     * Runs on the main thread and drops the reported uid's room from both the bottom list and the
     * header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IReportEvent(IReportEvent event) {
        LogUtil.logDebugChunked("HomeHotFragment", "IReportEvent===>" + event.getReportedUid());
        // Unregisters the IReportEvent type from RoomEventBus on this delivery, before the rooms
        // are removed.
        RoomEventBus.INSTANCE.unregister(IReportEvent.class);
        removeRoom(event.getReportedUid());
        updateHeaderItem(event.getReportedUid());
    }

    /**
     * Used only in the scroll alpha calculation in initListeners.
     */
    final int maxAlpha = 0xff;
    int scrollOffset = 0;    // 标记RecyclerView滚动的总距离

    /**
     * 删除被举报的房间
     *
     * @param uid
     */
    private void removeRoom(long uid) {
        // A missing adapter or a uid of 0 makes this a no-op.
        if (!ObjectUtils.isNotEmpty(adapter) || uid == 0) {
            return;
        }
        List<HomeRoom> datas = adapter.getData();
        if (!ObjectUtils.isNotEmpty(datas)) {
            return;
        }
        HomeRoom room = null;
        // Linear search that stops at the first room with the uid; any later duplicates stay in
        // the list.
        for (HomeRoom data : datas) {
            if (data.getUid() == uid) {
                room = data;
                break;
            }
        }
        if (ObjectUtils.isNotEmpty(room)) {
            // Removes the room straight from the adapter's own list, so the full notify is needed
            // to redraw the rows.
            datas.remove(room);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除headerView中被举报的房间
     *
     * @param uid
     */
    private void updateHeaderItem(long uid) {
        // Skipped until the header exists, and for uid 0, matching removeRoom.
        if (headerView == null || uid == 0) {
            return;
        }
        // Hands the reported uid to the header so it can update its own rooms.
        headerView.loadRooms(uid);
    }


    @Override
    protected void onPageHide() {
        // Pauses the header when the page is hidden, mirroring onPageShow.
        super.onPageHide();
        if (headerView != null) {
            headerView.onPause();
        }
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        if (headerView != null) {
            headerView.onResume();
        }

    }

    @Override
    public void loadData() {
        // Only a page-1 load also refreshes the header; load-more pages leave it alone.
        if (headerView != null && pageIndex == 1) {
            headerView.refreshHomeData();
        }
        requestHomeData(pageIndex);
    }

    public void requestHomeData(int page) {
        // On the first call only, data is rendered from the local cache before the network
        // answers.
        if (firstLoad) {
            SharedPreferences preferences = requireActivity().getSharedPreferences("HomeHotNew_Data_List", Context.MODE_PRIVATE);
            String str = preferences.getString("HomeHotNew_FM_Data_List", "");
            // An empty or absent cache entry falls back to the bundled asset.
            if (TextUtils.isEmpty(str)) {
                str = AssetTextReader.readAssetFile(requireContext(), "home_json.txt");
            }

            // Skips rendering when the asset read gives null.
            if (str != null) {
                Gson gson = new Gson();
                hotController.reset();
                getHomeHotRoomSuccess(gson.fromJson(str, HomeInfo.class));
                // Resets requestState so a later network failure still reports through
                // getHomeHotRoomFail.
                requestState = 0;
            }
            firstLoad = false;
        }

        // The network result arrives in the callback below and goes through the same render path
        // as the cached data.
        homeModel.requestHomeInfo(page, new OkHttpManager.HttpCallback<ServiceResult<HomeInfo>>() {
            @Override
            public void onError(Exception e) {
                LogUtil.logDebugChunked("HomeHotFragment", ": Exception");

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // The failure notice is sent only when requestState is 0; it is then reset to 0.
                if (requestState == 0) {
                    //首页请求失败通知
                    getHomeHotRoomFail(e);
                }
                requestState = 0;
            }

            @Override
            public void onResponse(ServiceResult<HomeInfo> response) {
                if (response == null) {
                    // A null response is handled as an error. Return stops the requestState reset
                    // below from running twice.
                    onError(new Exception());
                    return;

                }

                LogUtil.logDebugChunked("HomeHotFragment", ": " + response.isSuccess());

                if (response.isSuccess()) {
                    hotController.reset();
                    getHomeHotRoomSuccess(response.getData());
                    // Only page 1 is cached, under the key read at first load, so the next fresh
                    // fragment starts from this page.
                    if (page == 1 && getActivity() != null) {
                        SharedPreferences preferences = getActivity().getSharedPreferences("HomeHotNew_Data_List", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        String dateJson = new Gson().toJson(response.getData());
                        editor.putString("HomeHotNew_FM_Data_List", dateJson);
                        editor.apply();
                    }
                } else {
                    // A server-side failure goes through onError with the server message.
                    onError(new Exception(response.getMessage()));
                }

                requestState = 0;
            }
        });
    }

    /**
     * 首页请求数据成功
     *
     * @param homeInfo
     */
    @Override
    public void getHomeHotRoomSuccess(HomeInfo homeInfo) {
        refreshLayout.finishRefresh();
        hideStatus();
        if (null != homeInfo) {
            if (pageIndex == 1) {
                refreshLayout.finishRefresh();
                // The header's top list is hidden when there are no hot rooms.
                if (CollectionUtils.isEmpty(homeInfo.hotRooms)) {
                    headerView.setTopListVisible(View.GONE);
                } else {
                    headerView.setTopListVisible(View.VISIBLE);
                }
                headerView.showBanners(homeInfo.banners);
                headerView.showTopRooms(homeInfo.hotRooms);
                headerView.showCpInfo(homeInfo.coupleDto);

                // listRoom must be non-null here on page 1, because size() is called on it.
                FileLogger.printKeyValue("热门房间数量---首页", homeInfo.listRoom.size());

                ((HomeHotHeaderBottomAdapter) adapter).setNewData(homeInfo.listRoom);

                // The empty view is hidden if either the room list or the hot rooms have content.
                if (homeInfo.listRoom.size() != 0 || !CollectionUtils.isEmpty(homeInfo.hotRooms)) {
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }

                // A first page shorter than 12 means no more pages. For example, 8 rooms turns
                // load-more off, while 12 rooms leaves it on.
                if (homeInfo.listRoom.size() < 12) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }

            } else {
                // An empty later page marks the end of paging without touching the list.
                if (CollectionUtils.isEmpty(homeInfo.listRoom)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    List<HomeRoom> datas = adapter.getData();
                    for (HomeRoom room : homeInfo.listRoom) {
                        LogUtil.printKeyValue("首页列表getRoomId", room.getRoomId());
                        // The inner loop does not break, so it scans every existing row for each
                        // incoming room.
                        boolean exist = false;

                        for (HomeRoom data : datas) {
                            LogUtil.printKeyValue("首页列表getRoomId1111111111111111", data.getRoomId());
                            if (room.getRoomId() == data.getRoomId()) {
                                exist = true;
                            }
                        }

                        // Only rooms with a new room id are appended, so overlap between pages is
                        // not shown twice.
                        if (!exist) {
                            adapter.addData(room);
                        }
                    }
                    refreshLayout.finishLoadMore();
                }

            }


        } else {
            if (pageIndex == 1) {
                refreshLayout.finishRefresh();
            } else {
                // Steps pageIndex back so the next load-more asks for the same page again.
                pageIndex--;
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Closes the progress dialog shown by the empty-view taps.
        getDialogManager().dismissDialog();
    }

    /**
     * 首页请求数据失败
     *
     * @param e
     */
    @Override
    public void getHomeHotRoomFail(Exception e) {
        // Closes the progress dialog and ends the refresh; the list keeps whatever it showed
        // before.
        getDialogManager().dismissDialog();
        refreshLayout.finishRefresh();
    }

    @CoreClient(coreClientClass = IHomeCoreClient.class)
    public void onAutoJump(BannerInfo bannerInfo) {
        // Passes the banner's skip URI for both URI arguments, and null as the last one.
        handleSkip(bannerInfo.getSkipType(), bannerInfo.getSkipUri(), bannerInfo.getSkipUri(), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the report event reaches this fragment
        // for its whole life.
        EventBus.getDefault().register(this);
        // Must come before initAdapterSettings, which passes hotController to the header view.
        hotController = getViewModel(MallViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running on a fragment that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        onSetListener();
    }

    /**
     * Called when the fragment is visible to the user and actively running. This is generally
     * tied to {@link Activity#onResume() Activity.onResume} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onResume() {
        // The header is resumed here and in onPageShow, so it can receive more than one resume
        // call.
        super.onResume();
        if (headerView != null) {
            headerView.onResume();
        }

    }

    /**
     * Called when the Fragment is no longer started.  This is generally
     * tied to {@link Activity#onStop() Activity.onStop} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (headerView != null) {
            headerView.onPause();
        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before loadData, because requestHomeData calls homeModel directly.
        homeModel = new HomeHotModel();
        LogUtil.logInfoChunked("HomeHotFragment", ": onViewCreated");
        loadData();
    }

    @Override
    protected void initAdapterSettings() {
        headerView = new HomeHotNewHeaderViewV2(getContext(), this, this, hotController);
        // Keeps the header visible even when the list is showing its empty view.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);

        headerView.setOnViewListener(new HomeHotNewHeaderViewV2.HeaderItemClickListener() {
            @Override
            public void onSelect(int position) {
                // Header positions map as follows: 0 opens the ranking at tab 0, 1 opens the
                // logged-in user's own room, and 2 opens the ranking at tab 1.
                if (position == 0) {
                    HomeRankActivity.launch(getActivity(), 0);
                } else if (position == 1) {
                    // Uses the cached login user; without it, or without a context, only a toast
                    // is shown.
                    UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
                    if (userInfo != null && getContext() != null) {
                        Navigator.INSTANCE.openRoom(getContext(), userInfo.getUid(), userInfo.getAvatar());
                    } else {
                        ToastUtils.showShort(R.string.failed_Userinfo);
                    }
                } else if (position == 2) {
                    HomeRankActivity.launch(getActivity(), 1);
                }
            }
        });
    }

    @Override
    protected void initListeners() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollOffset sums every dy, and alpha works out to that sum itself. For example,
                // 300px of downward scroll sends 300. The value is broadcast to IHomeCoreClient
                // clients.
                scrollOffset += dy;
                float alpha = (scrollOffset * 1.0f / maxAlpha) * maxAlpha;
                CoreManager.notifyClients(IHomeCoreClient.class, "onRecyclerViewListener", (int) alpha);
            }
        });

        adapter.setOnFirstAttachedListener(new HomeHotHeaderBottomAdapter.OnFirstAttachedListener() {
            @Override
            public void onFirstAttached() {
                if (headerView != null) {
                    Log.e("", "");
                }
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A grid with one column, so it lays out as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        return manager;
    }

    @Override
    public void initItemDecoration() {

    }

    @Override
    protected void initViews() {
        setupRefreshLayout(true);
        // Automatic refresh is off; the first load comes from onViewCreated instead.
        autoRefresh = false;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Assumes the refresh layout's parent is a RelativeLayout, or the cast fails.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        refreshLayout.setLayoutParams(lp);
        emptyView = rootView.findViewById(R.id.ll_empty_content);
        View empty_01 = rootView.findViewById(R.id.iv_empty_01);
        View empty_02 = rootView.findViewById(R.id.iv_empty_02);
        View empty_03 = rootView.findViewById(R.id.iv_empty_03);
        // All three empty-state images trigger the same reload of page 1.
        empty_01.setOnClickListener(this::onEmpty01Click);
        empty_02.setOnClickListener(this::onEmpty02Click);
        empty_03.setOnClickListener(this::onEmpty03Click);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_home_hot_new_list;
    }

    private void onEmpty01Click(View v) {
        // Shows a progress dialog, which getHomeHotRoomSuccess or getHomeHotRoomFail later
        // dismisses.
        getDialogManager().showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
        refreshData();
    }

    private void onEmpty02Click(View v) {
        getDialogManager().showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
        refreshData();
    }

    private void onEmpty03Click(View v) {
        getDialogManager().showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
        refreshData();
    }

    private void refreshData() {
        // Resetting to page 1 makes loadData refresh the header and replace the list.
        pageIndex = 1;
        loadData();

    }
}
