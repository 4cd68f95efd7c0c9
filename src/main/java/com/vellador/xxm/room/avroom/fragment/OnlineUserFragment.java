/*
 * Shows a room's member list in two parts: a header view filled page by page with the member list
 * and gift cars, and a recycler list of online members below it. Each page is requested through
 * the presenter with the shared page and pageType fields. The V3 success callback decides from
 * each reply which phase comes next, so these two fields should change only there or through
 * reloadMembers. Room events from EventBus adjust counts, mic and manager state or trigger a
 * reload. The praise callbacks flip the follow state of the row tapped last.
 */
package com.vellador.xxm.room.avroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.base.dialog.BaseRecyclerFragment;
import com.vellador.xxm.room.avroom.adapter.OnlineUserAdapter;
import com.vellador.xxm.room.avroom.other.ActionItemFactory;
import com.vellador.xxm.room.model.FetchRoomMembersModel;
import com.vellador.xxm.room.model.FetchRoomMembersV3Model;
import com.vellador.xxm.room.model.GiftCarDTOSModel;
import com.vellador.xxm.room.onlineuser.OnlineUserHeadView;
import com.vellador.xxm.room.widget.dialog.UserInfoDialog;
import com.vellador.xxm.ui.me.shopping.activity.ShopActivity;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.AccountUtil;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.RoomEvent;
import com.zalbevia.praise.IPraiseClient;
import com.zalbevia.praise.IPraiseCore;
import com.zalbevia.room.bean.OnlineChatMember;
import com.zalbevia.room.bean.OnlineChatMemberv2;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.presenter.HomePartyUserListPresenter;
import com.zalbevia.room.view.IHomePartyUserListView;
import com.velnonex.live.ui.base.BaseActivity;
import com.velnonex.live.ui.widget.micro.RoomEventHolder;
import com.velnonex.live.v2.business.ui.commonpage.vip.openmember.OpenMemberActivity;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@PresenterBinding(HomePartyUserListPresenter.class)
public class OnlineUserFragment
        extends BaseRecyclerFragment<OnlineUserAdapter, IHomePartyUserListView, HomePartyUserListPresenter>
        implements BaseQuickAdapter.OnItemClickListener, IHomePartyUserListView, OnlineUserAdapter.OnlineUserListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Page number sent with the next request; it is advanced after each successful page and set
     * back to 1 on reload or when the header list runs out.
     */
    private int page = 1;
    /**
     * Current paging phase, one of the three values below; it picks the branch taken when a page
     * arrives.
     */
    private int pageType = 1;
    /**
     * Phase codes: all is the first request, general pages through the header member list, online
     * pages through the recycler list.
     */
    private int pageTypeAll = 1;
    private int pageTypeGeneral = 2;
    private int pageTypeOnline = 3;

    /**
     * First-page reply, kept so leave events can lower its online count and redraw the title.
     */
    private FetchRoomMembersV3Model roomMembers;
    private OnlineUserHeadView headerView;
    private boolean isVideoRoom = false;
    private OnDismissListener dismissListener;

    private SVGAParser svgaParser;

    /**
     * Rows of the recycler list; once passed to setNewData it is the same list the adapter shows,
     * so appending to it and notifying is enough to show new rows.
     */
    private List<OnlineChatMemberv2> onlineMembers = new ArrayList<>();

    /**
     * Index into onlineMembers of the last follow-button tap, or -1 before any tap; the praise
     * callbacks use it to find the row.
     */
    private int praisePosition = -1;
    LinkedHashSet<OnlineChatMemberv2> memberSet = new LinkedHashSet<>();

    @BindView(R.id.tv_list_data_title)
    TextView tv_list_data_title;

    private OnMemberSelectListener memberSelectListener;
    @BindView(R.id.svg_content)
    SVGAImageView svg_content;

    private void requestMembersPage(int page, int pageType) {
        getPresenter().requestChatMemberByIndexAllv2(page, pageType);
    }

    /**
     * Decodes the SVGA file at url in the background and, once ready, plays it once on the given
     * view and makes it visible; a malformed url ends in the catch below, and decode errors leave
     * the view as it was.
     */
    private void playSvgaUrl(String url, final SVGAImageView svgaImageView) {
        // The parser is built on first use and reused afterwards.
        if (svgaParser == null) {
            svgaParser = new SVGAParser(getContext());
        }
        try {
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(1);
                    svgaImageView.startAnimation();
                    svgaImageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts paging from the first page in the all phase, so the next reply takes the first-page
     * branch of the V3 success callback.
     */
    public void reloadMembers() {
        page = 1;
        pageType = pageTypeAll;
        requestMembersPage(page, pageType);
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A grid with span 1 lays rows out as a single column.
        return new GridLayoutManager(getContext(), 1);
    }

    @Override
    protected OnlineUserAdapter createAdapter() {
        // The adapter is built with the online phase code.
        return new OnlineUserAdapter(pageTypeOnline);
    }

    @Override
    protected void initData() {
    }

    public void setDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setMemberSelectListener(OnMemberSelectListener listener) {
        memberSelectListener = listener;
    }

    /**
     * Sticky subscription, so the last posted holder is also delivered when this fragment
     * registers. Codes 8, 35 and 2 lower the online count and update the header; 6 and 9 pass the
     * account to onMemberDownUpMic with false and true; 11 and 12 change manager status; 34
     * reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnlineUserEvent(RoomEventHolder messageEvent) {
        RoomEvent roomEvent = messageEvent.getRoomEvent();
        if (roomEvent.getEvent() == 8 || roomEvent.getEvent() == 6 || roomEvent.getEvent() == 35
                || roomEvent.getEvent() == 2) {
            if (roomEvent.getEvent() != 8) {
                roomEvent.getEvent();
            }
            // Events in this group are ignored until at least one online row has loaded.
            if (CollectionUtils.isEmpty(onlineMembers)) {
                return;
            }

            // Code 6 only updates mic state and returns before the count changes.
            if (roomEvent.getEvent() == 6) {
                getPresenter().onMemberDownUpMic(roomEvent.getAccount(), false, onlineMembers, page);
                return;
            }
            if (roomMembers != null) {
                // Example: 10 online of 30 today becomes a title ending (9/30).
                int onlineNum = roomMembers.getOnlineNum() - 1;
                roomMembers.setOnlineNum(onlineNum);
                tv_list_data_title.setText(getResources().getString(R.string.room_menber) + "(" + onlineNum + "/" + roomMembers.getTodayNum() + ")");
            }
            headerView.setNotifyData(roomEvent.getAccount());

        } else if (roomEvent.getEvent() == 11 || roomEvent.getEvent() == 12) {
            // The boolean argument is true only for code 12.
            getPresenter()
                    .onUpdateMemberManager(roomEvent.getAccount(), onlineMembers, roomEvent.getEvent() == 12, page);
        } else if (roomEvent.getEvent() == 9) {
            getPresenter().onMemberDownUpMic(roomEvent.getAccount(), true, onlineMembers, page);
        } else if (roomEvent.getEvent() == 34) {

            // When offline, the refresh animation is ended instead of reloading.
            if (!NetworkUtil.isNetAvailable(getContext())) {
                refreshLayout.finishRefresh();
                return;
            }
            reloadMembers();
        }
    }

    @Override
    public void onSetListener() {
        //刷新控件的监听器
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            //进行刷新时的监听
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Without network the pull animation is finished at once so it does not keep
                // spinning.
                if (!NetworkUtil.isNetAvailable(getContext())) {
                    refreshLayout.finishRefresh();
                    return;
                }
                reloadMembers();
            }

            //进行加载数据时的监听
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetAvailable(getContext())) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Asks for the current page and pageType, which the previous success already
                // advanced; for example, after a short header page this requests page 1 in the
                // online phase.
                requestMembersPage(page, pageType);
            }
        });
    }


    @Override
    public void initiate() {
        if (getArguments() != null) {
            // Defaults to false when the argument is absent.
            isVideoRoom = getArguments().getBoolean("isVideoRoom", false);
        }
    }

    /**
     * Follow was cancelled: marks the row at praisePosition as not followed; the redraw adds one
     * because the header view is adapter position 0.
     */
    @CoreClient(coreClientClass = IPraiseClient.class)
    public void onCanceledPraise(long praiseUid, boolean isActiveCancel) {
        if (adapter == null) return;

        if (praisePosition != -1) {
            onlineMembers.get(praisePosition).setFansRelation(0);
            if (adapter != null) {
                adapter.notifyItemChanged(praisePosition + 1);
            }
        }
    }

    /**
     * Follow succeeded: marks the last tapped row as followed and shows the success toast, the
     * toast even when no row was tapped.
     */
    @CoreClient(coreClientClass = IPraiseClient.class)
    public void onPraise(long praiseUid) {
        if (adapter != null) {
            if (praisePosition != -1) {
                onlineMembers.get(praisePosition).setFansRelation(1);
                adapter.notifyItemChanged(praisePosition + 1);
            }
        }
        toast(getString(R.string.fan_success));
    }

    /**
     * Shows the failure text from the praise core as a toast.
     */
    @CoreClient(coreClientClass = IPraiseClient.class)
    public void onPraiseFaith(String error) {
        toast(error);
    }


    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnMemberSelectListener {
        void onMemberSelect(IMChatRoomMember member);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_refresh_recycler_view;
    }

    /**
     * Registers for EventBus here, unregistered in onDestroyView, and shows a loading dialog that
     * the V3 success and the fail callbacks dismiss.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        getDialogManager().showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
    }


    @Override
    protected void configRefreshView() {
        setHeaderEnabled(true);
        autoLoad = false;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        //进行小调整
        LinearLayout.LayoutParams refreshLayoutLayoutParams = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
        // The cast needs the refresh layout to sit in a LinearLayout; its margins are then zeroed.
        refreshLayoutLayoutParams.setMargins(0, 0, 0, 0);
        refreshLayout.setLayoutParams(refreshLayoutLayoutParams);
    }

    @Override
    protected void initViews() {
        headerView = new OnlineUserHeadView(getContext());
        // Loading more is driven by the refresh layout, not the adapter.
        adapter.setEnableLoadMore(false);
        // Keeps the header visible even while the list is empty.
        adapter.setHeaderAndEmpty(true);
        // Adding a header shifts every row down one adapter position, which is why follow updates
        // call notifyItemChanged with praisePosition + 1.
        adapter.addHeaderView(headerView);
        headerView.setOnViewListener(new OnlineUserHeadView.OnlineUserHeadListener() {
            @Override
            public void onCarSelected(int carType, String svgaUrl) {
                // Only car type 1 plays an animation.
                if (carType == 1) {
                    playSvgaUrl(svgaUrl, svg_content);
                }
            }

            @Override
            public void onMemberSelected(int type, int selectUid) {
                // The int uid is turned into a long through its decimal string before opening the
                // profile dialog.
                new UserInfoDialog(OnlineUserFragment.this.getContext(), AccountUtil.toLong("" + selectUid)).show();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }

            @Override
            public void onActionClick(int type) {
                // Action 0 opens the shop and 3 the membership page, each closing the dialog
                // first; other types do nothing.
                if (type == 0) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                    ShopActivity.launch(getContext());
                }
                if (type == 3) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                    Intent intent = new Intent(getContext(), OpenMemberActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setListener(this);
    }


    @Override
    public void onDestroyView() {
        // Undoes the EventBus registration and detaches all header and adapter listeners, then
        // nulls adapter and headerView; praise callbacks arriving later see the null adapter and
        // skip the redraw.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        CoreManager.removeClient(this);
        if (headerView != null) {
            headerView.setOnViewListener(null);
            headerView.release();
            headerView = null;
        }
        if (adapter != null) {
            adapter.removeAllHeaderView();
            adapter.setOnItemChildClickListener(null);
            adapter.setOnItemClickListener(null);
            adapter.setListener(null);
            adapter.release();
            adapter = null;
        }
        this.setDismissListener(null);
    }

    /**
     * Follow button tap: the position indexes onlineMembers directly; a row not followed (relation
     * 0) is followed, any other value cancels the follow.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Log.e("===========", "onItemChildClick");
        if (view.getId() == R.id.attention_img) {
            // Stored before the call so the praise callbacks know which row to update.
            praisePosition = position;
            if (onlineMembers == null) return;
            if (onlineMembers != null && onlineMembers.get(position).getFansRelation() == 0) {
                CoreManager.getCore(IPraiseCore.class).praise(onlineMembers.get(position).getUid());
            } else {
                CoreManager.getCore(IPraiseCore.class)
                        .cancelPraise(onlineMembers.get(position).getUid(), true);
            }
        }
    }

    /**
     * A row tap closes the dialog, then needs a current room; a member in another room goes to
     * memberSelectListener, one in this room gets an action sheet.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.e("=11==========", "onItemChildClick");
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            List<OnlineChatMemberv2> data = ((OnlineUserAdapter) this.adapter).getData();
            if (CollectionUtils.isEmpty(data)) {
                return;
            }

            OnlineChatMemberv2 item;
            // Guards against a position past the end of the adapter data.
            if (data.size() <= position) {
                return;
            }
            item = data.get(position);

            if (TextUtils.isEmpty(item.getAccount())) {
                return;
            }

            if (item.getInRoomId() != roomInfo.getRoomId()) {
                if (memberSelectListener != null) {
                    memberSelectListener.onMemberSelect(item);
                }
            } else {
                // The last argument is always true here, since this branch is reached only when
                // the rooms match.
                List actions = ActionItemFactory.createItems(getContext(), item.getAccount(), item.getNick(), item.getAvatar(), item
                        .getInRoomId() == roomInfo
                        .getRoomId());

                if (actions == null) {
                    return;
                }

                // The copy is shown in an action sheet through the host activity, which must be a
                // BaseActivity for the cast below.
                final ArrayList actionItems = new ArrayList<>(actions);
                ((BaseActivity) getContext()).getDialogManager().showActionSheet(actionItems, getContext().getString(R.string.loading_cancel));
            }

        }
    }


    @Override
    public synchronized void onRequestChatMemberByPageAllSuccess(List<OnlineChatMember> accounts, int requestPage) {

    }

    @Override
    public void onRequestChatMemberByPageSuccess(List<OnlineChatMember> accounts, int requestPage) {

    }

    @Override
    public void onMemberInSuccess(List<OnlineChatMemberv2> accounts, int reason) {

    }

    @Override
    public void onInvitemicImSuccess(List<OnlineChatMember> accounts) {

    }

    /**
     * Redraws the whole list; neither argument is read.
     */
    @Override
    public void updateDownUpMicSuccess(List<OnlineChatMemberv2> accounts, int pageNo) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestChatMemberByPageFail(String error, int requestPage) {

    }

    /**
     * Page 1 ends the refresh; later pages end load-more only in the online phase.
     */
    @Override
    public void onRequestChatMemberByPageAllFail(String error, int requestPage) {
        getDialogManager().dismissDialog();
        if (requestPage == 1) {
            refreshLayout.finishRefresh();
        } else {
            if (pageType == pageTypeOnline) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onRequestChatMemberByPageAllv2Success(ServiceResult<FetchRoomMembersModel> serviceResult, int requestPage) {

    }

    /**
     * Shows the error and ends whichever animation the request started: refresh for page 1,
     * load-more otherwise.
     */
    @Override
    public void onRequestChatMemberByPageAllv2Fail(String error, int requestPage) {
        getDialogManager().dismissDialog();
        toast(error);
        if (requestPage == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onInvitemicImFail(String error) {

    }

    /**
     * Applies one reply and chooses the next phase. Example: a first page with 25 header members
     * sets general and page 2; if page 2 then brings 10, page resets to 1 with online, and the
     * next load-more asks for online page 1.
     */
    @Override
    public void onRequestChatMemberByPageAllv3Success(ServiceResult<FetchRoomMembersV3Model> serviceResult, int requestPage) {
        getDialogManager().dismissDialog();
        // A reply without data ends here, after the loading dialog is closed.
        if (serviceResult.getData() == null) {
            return;
        }
        //在线用户列表 (none given is an empty page, so onlineMembers never becomes null)
        List<OnlineChatMemberv2> onlineChatMemberv2List = serviceResult.getData().getGeneralUserList() != null
                ? serviceResult.getData().getGeneralUserList() : new ArrayList<>();
        // Header members of this page; a full page of 25 means more may follow.
        List showMemberList = serviceResult.getData().getMemberUserList();
        List<GiftCarDTOSModel> giftCarDTOS = serviceResult.getData().getGiftCarDTOS();
        //第一次首页数据
        if (pageType == pageTypeAll && page == 1) {
            // Kept for the counts used by later leave events.
            roomMembers = serviceResult.getData();
            //房间里数人数目
            tv_list_data_title.setText(getResources().getString(R.string.room_menber) + "(" + serviceResult.getData().getOnlineNum() + "/" + serviceResult
                    .getData().getTodayNum() + ")");
            headerView.setListData(giftCarDTOS);
            headerView.updateMembers(showMemberList, true);
            refreshLayout.finishRefresh();
            // Exactly 25 header members means the header list may continue, so the online list is
            // cleared and waits for the header pages to finish.
            if (!CollectionUtils.isEmpty(showMemberList) && showMemberList.size() == 25) {
                headerView.setGeneralTitle(false);
                pageType = pageTypeGeneral;
                onlineMembers.clear();
                adapter.notifyDataSetChanged();
            } else {
                pageType = pageTypeOnline;
                //首页全部显示在线列表,首页没有“在线成员“了，所以，会出现setGeneralTitle值为true的情况
                headerView.setGeneralTitle(true);
                onlineMembers.clear();
                // Fewer than 25 header members: the first page's online users become the list
                // directly.
                onlineMembers = onlineChatMemberv2List;
                ((OnlineUserAdapter) this.adapter).setNewData(onlineChatMemberv2List);
                adapter.notifyDataSetChanged();
            }
            // Both cases move on to page 2.
            page++;
        } else {
            Log.e("pageType====Type==", pageType + "==page==" + page);
            // General phase: header members are passed on with false, unlike the true used for the
            // first page, and the online list is left untouched.
            if (pageType == pageTypeGeneral) {
                headerView.setGeneralTitle(false);
                headerView.updateMembers(showMemberList, false);
                //有更多，继续请求
                if (!CollectionUtils.isEmpty(showMemberList) && showMemberList.size() == 25) {
                    // A full page keeps paging the header list.
                    page++;
                    pageType = pageTypeGeneral;
                } else {
                    Log.e("pageType====size==", CollectionUtils.isEmpty(showMemberList) ? "0" : "" + showMemberList.size());
                    //没有列表了，不继续请求，开始在线列表显示
                    page = 1;
                    pageType = pageTypeOnline;
                }
            } else {
                Log.e("pageType====Type111==", pageType + "");
                // Any later page that is not in the general phase is handled as an online page.
                pageType = pageTypeOnline;
                //类型为在线列表，需要去重
                headerView.setGeneralTitle(true);
                //当记录不为空
                if (onlineMembers != null && onlineMembers.size() != 0) {
                    // Each incoming member is added only when no row already in the list has the
                    // same uid, rows added earlier in this loop included; e.g. loaded uids 1,2 and
                    // incoming 2,3 give 1,2,3.
                    for (OnlineChatMemberv2 memberv2 : onlineChatMemberv2List) {
                        boolean same = false;
                        for (OnlineChatMemberv2 memberv22 : onlineMembers) {
                            LogUtil.printKeyValue("首页列表getRoomId1111111111111111", memberv22.getUid());
                            if (memberv2.getUid() == memberv22.getUid()) {
                                same = true;
                            }
                        }
                        if (!same) {
                            onlineMembers.add(memberv2);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // With no loaded rows, the reply list replaces the list and is handed to the
                    // adapter.
                    onlineMembers.clear();
                    onlineMembers = onlineChatMemberv2List;
                    ((OnlineUserAdapter) this.adapter).setNewData(onlineChatMemberv2List);
                    adapter.notifyDataSetChanged();
                }
                // Online paging always moves to the next page.
                page++;
            }
            // Every page after the first ends the load-more animation.
            refreshLayout.finishLoadMore();
        }
    }


}
