/*
 * Shows the current user's instant-messaging friends and sends a custom share message about an
 * activity to whichever friend is tapped. start packs the activity's image, title, start time,
 * erbanNo and id into the intent, and onCreate copies them into fields that createShareMessage
 * reads later. Friend accounts from the friend core are joined into a comma-separated string for
 * the presenter's loadUserList, whose result comes back through getUserInfoList into setUserList.
 * Pull-to-refresh and the user-info and friend-list core events all repeat that load. A successful
 * send shows a toast and closes the screen.
 */
package com.velnonex.live.ui.page.home.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.message.model.UserModel;
import com.vellador.xxm.ui.userlist.presenter.UserListPresenter;
import com.vellador.xxm.ui.userlist.presenter.UserListView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.im.custom.bean.ShareActivityAttachment;
import com.zalbevia.im.friend.IIMFriendCore;
import com.zalbevia.im.friend.IIMFriendCoreClient;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.ui.page.home.adapter.ShareFriendListAdapter;
import com.velnonex.live.utils.LogUtils;

import java.util.List;

/**
 * @Description 分享好友列表
 */
@PresenterBinding(UserListPresenter.class)
public class FriendListActivity extends BaseMvpActivity<UserListView, UserListPresenter> implements UserListView {

    private RecyclerView recyclerView;
    private ShareFriendListAdapter adapter;
    private String imageUrl,title;
    private long startTime;
    private int erbanNo;
    private int activityId;
    /**
     * The last list delivered by the presenter. onItemClick indexes into it, so it stays null
     * until the first load completes.
     */
    private List<UserModel> userModels;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout blackLayout;

    /**
     * The extra keys written here must match the keys onCreate reads back.
     */
    public static void start(Context context, String imageUrl, String title, long startTime,int erbanNo,int activityId){
        Intent intent = new Intent(context,FriendListActivity.class);
        intent.putExtra("image",imageUrl);
        intent.putExtra("title",title);
        intent.putExtra("startTime",startTime);
        intent.putExtra("erbanNo",erbanNo);
        intent.putExtra("aid",activityId);
        context.startActivity(intent);
    }

    @Override
    public void showError(String msg) {
        hideStatus();
        toast(msg);
    }

    @Override
    public void getUserInfoList(List<UserModel> userInfoList) {
        LogUtils.log("getUserInfoList",userInfoList);
        hideStatus();
        setUserList(userInfoList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        imageUrl = getIntent().getStringExtra("image");
        title = getIntent().getStringExtra("title");
        // Missing extras fall back to 0 for startTime and erbanNo and to -1 for the activity id.
        startTime = getIntent().getLongExtra("startTime",0);
        erbanNo = getIntent().getIntExtra("erbanNo",0);
        activityId = getIntent().getIntExtra("aid",-1);
        // The loading state is shown before initView, so initView's no-friends branch can replace
        // it straight away.
        showLoading();
        initView();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        List<NimUserInfo> friends = CoreManager.getCore(IIMFriendCore.class).getMyFriends();
        if (friends != null && friends.size() != 0) {
            showLoading();
            StringBuilder uidsBuilder = new StringBuilder();
            for (int i = 0; i < friends.size(); i++) {
                // Each account gets a leading comma, and deleteCharAt(0) strips the first one;
                // accounts "101" and "202" give ",101,202" and then "101,202". The size check
                // above keeps the builder non-empty, so the deletion has a character to remove.
                uidsBuilder.append("," + friends.get(i).getAccount());
            }
            getMvpPresenter().loadUserList(uidsBuilder.deleteCharAt(0).toString());
        }
        // Stops the refresh spinner whether or not a load was started.
        refreshLayout.setRefreshing(false);
    }

    /**
     * 刷新好友列表
     */
    @CoreEvent(coreClientClass = IIMFriendCoreClient.class)
    public void onFriendListUpdate(List<NimUserInfo> nimUserList) {
        // A null or empty update returns early and leaves the current list on screen.
        if (nimUserList==null || nimUserList.size()==0)return;
        showLoading();
        StringBuilder uidsBuilder = new StringBuilder();
        for (int i = 0; i < nimUserList.size(); i++) {
            uidsBuilder.append("," +nimUserList.get(i).getAccount());
        }
        getMvpPresenter().loadUserList(uidsBuilder.deleteCharAt(0).toString());
    }

    /**
     * 初始化控件
     */
    public void initView(){
        recyclerView = findViewById(R.id.recycler_view);
        blackLayout = findViewById(R.id.ll_balck);
        // userModels is still null here, so the adapter starts empty and gets its rows later
        // through setNewData.
        adapter = new ShareFriendListAdapter(userModels,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.srl_refresh);
        recyclerView.setAdapter(adapter);
        List<NimUserInfo> friends = CoreManager.getCore(IIMFriendCore.class).getMyFriends();
        LogUtils.log("====好友列表===",friends.toString());
        if(friends.size() != 0){
            showLoading();
            StringBuilder uidsBuilder = new StringBuilder();
            for (int i = 0; i < friends.size(); i++) {
                uidsBuilder.append("," +friends.get(i).getAccount());
            }
            getMvpPresenter().loadUserList(uidsBuilder.deleteCharAt(0).toString());
        }else {
            hideStatus();
            showNoData(getString(R.string.no_frenids_text));
        }
        refreshLayout.setOnRefreshListener(()->{
            reloadFriends();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter,view,position);
        });
        blackLayout.setOnClickListener(view -> {
            onCloseClick(view);
        });
    }

    /**
     * 关闭页面
     */
    private void onCloseClick(View view) {
        finish();
    }
    /**
     * item点击事件
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a tap before any list has arrived or a position past the stored list, and
        // shows a retry toast instead.
        if (userModels!=null && position<userModels.size()){
            UserModel userInfo = userModels.get(position);
            shareToFriend(userInfo.getUid());
        }else {
            toast(getString(R.string.room_fail_and_retry_toast));
        }
    }

    /**
     * 刷新好友列表
     */
    private void reloadFriends() {
        // Unlike the other load paths, this one does not call showLoading, because the swipe
        // spinner already shows progress.
        List<NimUserInfo> friends = CoreManager.getCore(IIMFriendCore.class).getMyFriends();
        if (friends != null && friends.size() != 0) {
            StringBuilder uidsBuilder = new StringBuilder();
            for (int i = 0; i < friends.size(); i++) {
                uidsBuilder.append("," + friends.get(i).getAccount());
            }
            getMvpPresenter().loadUserList(uidsBuilder.deleteCharAt(0).toString());
        }
        // The spinner is stopped as soon as loadUserList returns, not when getUserInfoList
        // delivers the result.
        refreshLayout.setRefreshing(false);
    }

    /**
     * 展示好友列表
     */
    private void setUserList(List<UserModel> userModels) {
        // The list is stored even when empty, so onItemClick's bounds check matches it. In the
        // empty case the adapter is not given new data.
        this.userModels = userModels;
        if (CollectionUtils.isEmpty(userModels)) {
            showNoData(getString(R.string.no_frenids_text));
        }else {
            hideStatus();
            adapter.setNewData(userModels);
        }
    }

    /**
     * 构造分享活动自定义消息
     */
    protected IMMessage createShareMessage(long account) {
        // The attachment carries the image, title, start time, erbanNo and id taken from the
        // launching intent.
        ShareActivityAttachment shareActivityAttachment = new ShareActivityAttachment(21, 211);
        shareActivityAttachment.setImage(imageUrl);
        shareActivityAttachment.setTitle(title);
        shareActivityAttachment.setStartTime(startTime);
        shareActivityAttachment.setErbanNo(erbanNo);
        shareActivityAttachment.setId(activityId);
        // The numeric uid becomes the string account of a one-to-one session.
        IMMessage message = MessageBuilder.createCustomMessage(account+"", SessionTypeEnum.P2P, shareActivityAttachment);
        message.getContent();
        return message;
    }

    /**
     * 分享好友
     */
    private void shareToFriend(long account) {
        IMMessage message = createShareMessage(account);
        if (message==null)return;
        // false asks the SDK to treat this as a new send rather than a resend of an earlier
        // message.
        NIMClient.getService(MsgService.class).sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        toast(getString(R.string.share_success));
                        // The screen closes only on success. After a failure or exception it stays
                        // open, so another friend can be picked.
                        finish();
                    }
                    @Override
                    public void onFailed(int code) {
                        toast(getString(R.string.share_fail));
                    }
                    @Override
                    public void onException(Throwable exception) {
                        toast(getString(R.string.share_fail));
                    }
                });
    }

}
