/*
 * Lists the current user's friends and lets the user open a chat with one or look up the room a
 * friend is in. Friend accounts come from IIMFriendCore and are joined into one comma-separated
 * uid string for UserListPresenter.loadUserList. The loaded list comes back through
 * getUserInfoList, which stores it in friends and fills the adapter. This reload runs on start-up,
 * on pull-to-refresh, on a current-user update and on a friend-list update. Room lookups go
 * through IRoomCore, and onGetUserRoom and onGetUserRoomFail handle their outcome.
 */
package com.vellador.xxm.ui.message.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.base.dialog.BaseMvpFragment;
import com.vellador.xxm.ui.message.adapter.FriendListAdapter;
import com.vellador.xxm.ui.message.model.UserModel;
import com.vellador.xxm.ui.userlist.presenter.UserListPresenter;
import com.vellador.xxm.ui.userlist.presenter.UserListView;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.im.friend.IIMFriendCore;
import com.zalbevia.im.friend.IIMFriendCoreClient;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.IRoomCore;
import com.zalbevia.room.IRoomCoreClient;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.publicchatroom.PublicChatRoomController;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.navigation.Navigator;

import java.util.List;

/**
 * 好友列表页面
 */
@PresenterBinding(UserListPresenter.class)
public class FriendListFragment extends BaseMvpFragment<UserListView, UserListPresenter> implements UserListView {
    /**
     * Built in initiate while friends is still null, so it starts with no rows until showFriends
     * supplies data.
     */
    private FriendListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Last list delivered by getUserInfoList and the source the item click handler indexes into.
     * It is null until the first load arrives.
     */
    private List<UserModel> friends;
    private SwipeRefreshLayout refreshLayout;

    /**
     * The field is replaced before the check, so a null or empty result also clears what the click
     * handler sees. The adapter keeps its previous rows, and only the no-data status is shown.
     */
    private void showFriends(List<UserModel> friends) {
        this.friends = friends;
        if (!CollectionUtils.isEmpty(friends)) {
            hideStatus();
            adapter.setNewData(friends);
            adapter.notifyDataSetChanged();
        } else {
            showNoData(getString(R.string.no_frenids_text));
        }
    }

    @Override
    public void showError(String errorStr) {
        hideStatus();
        toast(errorStr);
    }

    @Override
    public void getUserInfoList(List<UserModel> list) {
        Log.e("UserInfoUpdate====>>","getUserInfoList");
        hideStatus();
        showFriends(list);
    }


    /**
     * refreshLayout is looked up here rather than in onFindViews, so it stays null until this
     * method has run; the core-client callbacks below dereference it.
     */
    @Override
    public void initiate() {
        adapter = new FriendListAdapter(friends, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = mView.findViewById(R.id.srl_refresh);
        recyclerView.setAdapter(adapter);
        // Read once, so every chat opened from this list uses the uid that was current when the
        // fragment was set up.
        String currentUid=CoreManager.getCore(IAuthCore.class).getCurrentUid()+"";
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions are checked against friends, not the adapter, so clicks before the
                // first load or past the stored list only show a retry toast.
                if (friends==null||position>=friends.size()){
                    toast(getString(R.string.room_fail_and_retry_toast));
                    return;
                }
                NimUIKit.startP2PSession(getActivity(),friends.get(position).getUid()+"",currentUid);
            }
        });
        // The first load starts only if the IM friend list is non-empty; otherwise no loading
        // status is shown and the list stays empty.
        List<NimUserInfo> list=CoreManager.getCore(IIMFriendCore.class).getMyFriends();
        if (list!=null&&list.size()!=0){
            showLoading();
            // The builder prefixes every account with a comma, so accounts 7 and 9 give ",7,9",
            // and that string is passed with its leading comma.
            StringBuilder uids=new StringBuilder();
            for (int i=0;i<list.size();i++){
                uids.append(","+list.get(i).getAccount());
            }
            Log.e("uids=====>>","uids="+uids.toString());
            getMvpPresenter().loadUserList(uids.toString());
        }
        adapter.setListener(new FriendListAdapter.FriendItemClickListener() {
            @Override
            public void onFriendClick(UserModel userModel) {

                if (90000000 == userModel.getUid()) {
                    // 此 uid 不查询房间
                    return;
                }
                // The loading status shown here is cleared by hideStatus in onGetUserRoom or
                // onGetUserRoomFail.
                showLoading();
                CoreManager.getCore(IRoomCore.class).getUserRoom(userModel.getUid());


            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                List<NimUserInfo> list=CoreManager.getCore(IIMFriendCore.class).getMyFriends();
                if (list==null||list.size()==0){
                    // With no friends there is nothing to request, so the spinner is stopped at
                    // once.
                    refreshLayout.setRefreshing(false);
                    return;
                }
                StringBuilder uids=new StringBuilder();
                for (int i=0;i<list.size();i++){
                    uids.append(","+list.get(i).getAccount());
                }
                Log.e("uids=====>>","uids="+uids);
                getMvpPresenter().loadUserList(uids.toString());
                // The spinner stops as soon as the request is issued, not when getUserInfoList
                // delivers the result.
                refreshLayout.setRefreshing(false);
            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean shouldRegisterCoreClients() {
        return true;
    }

    /**
     * 用户信息修改回调
     */
    @CoreClient(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {

        Log.e("UserInfoUpdate====>>","UserInfoUpdate");

        // Same reload as in initiate, triggered here by a change to the current user's own info.
        List<NimUserInfo> list=CoreManager.getCore(IIMFriendCore.class).getMyFriends();
        if (list!=null&&list.size()!=0){
            showLoading();
            StringBuilder uids=new StringBuilder();
            for (int i=0;i<list.size();i++){
                uids.append(","+list.get(i).getAccount());
            }
            // deleteCharAt changes the builder itself, so the string passed on the next line has
            // no leading comma: accounts 7 and 9 give "7,9".
            Log.e("uids=====>>","=="+uids.deleteCharAt(0).toString());
            getMvpPresenter().loadUserList(uids.toString());
        }
        // Runs whether or not a reload was started, and requires initiate to have set
        // refreshLayout.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_friend_list;
    }

    /**
     * 好友信息更新回调
     */
    @CoreClient(coreClientClass = IIMFriendCoreClient.class)
    public void onFriendListUpdate(List<NimUserInfo> nimUserInfos){
        // An empty or null update starts no reload, so the previously shown friends stay on
        // screen.
        if (nimUserInfos==null||nimUserInfos.size()==0){
            return;
        }
        showLoading();
        StringBuilder uids=new StringBuilder();
        for (int i=0;i<nimUserInfos.size();i++){
            uids.append(","+nimUserInfos.get(i).getAccount());
        }
        // As in onCurrentUserInfoUpdate, deleteCharAt strips the first comma from the builder
        // before it is sent.
        Log.e("uids=====>>","=="+uids.deleteCharAt(0).toString());
        getMvpPresenter().loadUserList(uids.toString());
    }


    /**
     * 获取房间结果。（异步）<br/>
     */
    @CoreClient(coreClientClass = IRoomCoreClient.class)
    public void onGetUserRoom(RoomInfo roomInfo) {
        hideStatus();
        // Debuggable builds compare against devRoomId, other builds against formalRoomId.
        long publicCharRoomId = BasicConfig.INSTANCE.isDebuggable() ? PublicChatRoomController.devRoomId : PublicChatRoomController.formalRoomId;
        // A friend found in the public chat room gets a toast instead of a room being opened.
        if (roomInfo != null && roomInfo.getRoomId() == publicCharRoomId) {
            toast(getString(R.string.user_info_more_09));
            return;
        }
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // A null roomInfo, or one whose uid is zero or negative, counts as the friend having no
        // room and falls to the last toast.
        if (roomInfo != null && roomInfo.getUid() > 0) {
            // If the room already held in AvRoomDataManager has the same owner uid, a toast is
            // shown instead of reopening it.
            if (currentRoomInfo != null && currentRoomInfo.getUid() == roomInfo.getUid()) {
                toast(getString(R.string.user_info_more_10));
                return;
            }
            // The room is opened by its owner's uid together with the avatar from roomInfo.
            Navigator.INSTANCE.openRoom(mContext, roomInfo.getUid(), roomInfo.getAvatar());
        } else {
            toast(getString(R.string.user_info_more_11));
        }
    }

    /**
     * 获取房间失败。（异步）<br/>
     */
    @CoreClient(coreClientClass = IRoomCoreClient.class)
    public void onGetUserRoomFail(String error) {
        // Clears the loading status set in onFriendClick and shows the error text as given.
        hideStatus();
        toast(error);
    }


}
