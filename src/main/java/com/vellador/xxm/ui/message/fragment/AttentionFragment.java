/*
 * Shows the signed-in user's followed accounts as a paged list with pull-to-refresh and load-more,
 * opening a chat or the followed user's room on click. Requests go through AttentionCore with the
 * current uid, the shared page number and a page size of 10, and results come back asynchronously
 * through the AttentionCoreClient callbacks, which overwrite page with the page they answer. The
 * lifecycle order matters: onFindViews must bind the views before onSetListener builds the adapter
 * on them, and onResume then attaches the adapter and reloads from page 1. A praise-cancel event
 * removes the matching user from the shown list.
 */
package com.vellador.xxm.ui.message.fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellador.xxm.base.dialog.BaseMvpFragment;
import com.vellador.xxm.ui.message.adapter.AttentionListAdapter;
import com.vellador.xxm.ui.message.dialog.FansAttentionDialog;
import com.netease.nim.uikit.NimUIKit;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.praise.IPraiseClient;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.publicchatroom.PublicChatRoomController;
import com.zalbevia.user.AttentionCore;
import com.zalbevia.user.AttentionCoreClient;
import com.zalbevia.user.bean.AttentionInfo;
import com.velnonex.live.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class AttentionFragment extends BaseMvpFragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private AttentionListAdapter adapter;
    /**
     * Handed to the adapter at construction, and cleared before the first page of each load
     * replaces the adapter's data.
     */
    private List<AttentionInfo.FollowListBean> attentionList = new ArrayList<>();
    /**
     * One-based page index shared by refresh, loadMore and the result callbacks.
     */
    private int page = 1;


    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void refresh() {
        page = 1;
        requestAttentionList();
    }

    /**
     * Increments before requesting, so a failure must step back, which onGetAttentionListFail
     * does.
     */
    private void loadMore() {
        page++;
        requestAttentionList();
    }

    private void requestAttentionList() {
        // The page size of 10 here must match the size check in onGetAttentionList that stops
        // load-more.
        CoreManager.getCore(AttentionCore.class).getAttentionList(CoreManager.getCore(IAuthCore.class).getCurrentUid(), page, 10);
    }

    /**
     * Needs initViews to have run first, since both refreshLayout and recyclerView are used here.
     */
    private void setupListeners() {
        refreshLayout.setOnRefreshListener(refreshListener);
        adapter = new AttentionListAdapter(attentionList, getActivity());
        adapter.setListener(new AttentionListAdapter.AttentionClickListener() {
            @Override
            public void onContentClick(AttentionInfo.FollowListBean info) {
                // Entries with uid 90000000 ignore content clicks entirely.
                if (90000000L == info.getUid()) {
                    return;
                }
                //进入聊天页面
                NimUIKit.startP2PSession(getActivity(), String.valueOf(info.getUid()), String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
            }

            @Override
            public void onActionClick(AttentionInfo.FollowListBean info) {
                if (90000000L == info.getUid()) {
                    return;
                }
                // The public chat room id depends on the build type, and a followed user sitting
                // in that room gets a toast instead of navigation.
                long flag = BasicConfig.INSTANCE.isDebuggable() ? PublicChatRoomController.devRoomId : PublicChatRoomController.formalRoomId;
                // The null check comes first so the boxed room id is never unboxed when absent.
                if (info.getRoomId() != null && info.getRoomId() == flag) {
                    toast(getString(R.string.user_info_more_11));
                    return;
                }

                RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                // A missing or non-positive room uid means the user has no room to open; a room
                // uid equal to the current room's uid only shows a toast, so the same room is not
                // reopened.
                if (info.getRoomUid() != null && info.getRoomUid() > 0) {
                    if (mCurrentRoomInfo != null && mCurrentRoomInfo.getUid() == info.getRoomUid()) {
                        toast(getString(R.string.user_info_more_10));
                        return;
                    }
                    // The progress dialog is shown before navigation starts.
                    getDialogManager().showProgressDialog(getActivity());//加载进度dialog
                    Navigator.INSTANCE.openRoom(getActivity(), info.getRoomUid(), info.getAvatar());
                } else {
                    toast(getString(R.string.user_info_more_11));
                }
            }
        });
        adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
    }

    @CoreClient(coreClientClass = IPraiseClient.class)
    public void onCanceledPraise(long uid, boolean cancel) {
        // Removes every valid entry whose uid matches, skipping invalid ones, and refreshes the
        // view only when the list had items.
        List<AttentionInfo.FollowListBean> list = adapter.getData();
        if (!CollectionUtils.isEmpty(list)) {
            for (ListIterator<AttentionInfo.FollowListBean> iterator = list.listIterator(); iterator.hasNext(); ) {
                AttentionInfo.FollowListBean attentionInfo = iterator.next();
                if (!attentionInfo.isValid()) {
                    continue;
                }
                if (attentionInfo.getUid() == uid) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean shouldRegisterCoreClients() {
        return true;
    }

    @Override
    public void onFindViews() {
        initViews();
    }

    @CoreClient(coreClientClass = AttentionCoreClient.class)
    public void onGetAttentionList(AttentionInfo attentionInfoList, int page) {
        this.page = page;
        if (!CollectionUtils.isEmpty(attentionInfoList.getFollowList())) {
            // A non-null upper-limit block shows the limit dialog on top of the normal list
            // handling.
            if (attentionInfoList.getUplimit() != null) {
                Log.e("FansList=====>>", attentionInfoList.getUplimit().getUpperLimit() + "");
                FansAttentionDialog fansAttentionDialog = FansAttentionDialog.newInstance(attentionInfoList.getUplimit().getMemberLevel(), attentionInfoList.getUplimit().getMemberStatus(), attentionInfoList.getUplimit().getUpMemberLevel(),
                        attentionInfoList.getUplimit().getUpperLimit(), 2);
                fansAttentionDialog.show(getFragmentManager(), "FansAttentionDialog");
            }
            if (this.page == 1) {
                hideStatus();
                refreshLayout.setRefreshing(false);
                attentionList.clear();
                adapter.setNewData(attentionInfoList.getFollowList());
                if (attentionInfoList.getFollowList().size() < 10) {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                adapter.loadMoreComplete();
                adapter.addData(attentionInfoList.getFollowList());
            }
        } else {
            // An empty first page shows the no-data state, while an empty later page ends
            // load-more.
            if (this.page == 1) {
                showNoData(getString(R.string.no_attention_text));
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    @CoreClient(coreClientClass = AttentionCoreClient.class)
    public void onGetAttentionListFail(String error, int page) {
        this.page = page;
        // A failed first page replaces the list with the network-error state, while a later page
        // keeps loaded items and only marks load-more failed.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            // Steps back so the retry's loadMore asks for the failed page again.
            this.page = page - 1;
            // Example: loading page 3 fails, page becomes 2, and the retry's loadMore asks for
            // page 3 again.
            adapter.loadMoreFail();
            toast(error);
        }
    }

    @Override
    public void onReloadData() {
        showLoading();
        requestAttentionList();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("AttentionFragment", "====onResume");
        // The adapter is reattached and the list is reloaded from the first page on every resume,
        // not only on the first show.
        recyclerView.setAdapter(adapter);
        showLoading();
        refresh();
    }

    @Override
    public void onSetListener() {
        setupListeners();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_list_attention;
    }

    /**
     * Initialized with the field, so it already exists when setupListeners registers it.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = () -> refresh();
}
