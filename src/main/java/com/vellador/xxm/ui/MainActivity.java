/*
 * Hosts the app's main tabbed screen. It swaps up to eight pages in one container, keeps a
 * floating mini view for a minimized voice room, and queues startup dialogs so they appear one at
 * a time. Most work is driven by core callbacks marked @CoreClient and by EventBus subscribers
 * rather than by the lifecycle alone. onCreate starts auto-login, and the user-info update
 * callback then runs the post-login setup: the dialog queue, IM view holders, wallet and gift
 * loads, and the unread badge. Deep links arrive as intent extras and are parsed by
 * handleIntentExtras; URL-type links are finished in onImLoginSuccess within a short time window.
 */
package com.vellador.xxm.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.countrypick.data.CountryRepository;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.im.actions.GiftAction;
import com.vellador.xxm.im.holder.MsgViewHolderAllChannelGift;
import com.vellador.xxm.im.holder.MsgViewHolderBubble;
import com.vellador.xxm.im.holder.MsgViewHolderContent;
import com.vellador.xxm.im.holder.MsgViewHolderGift;
import com.vellador.xxm.im.holder.MsgViewHolderInviterEnterRoom;
import com.vellador.xxm.im.holder.MsgViewHolderLottery;
import com.vellador.xxm.im.holder.MsgViewHolderNewRedPacket;
import com.vellador.xxm.im.holder.MsgViewHolderOnline;
import com.vellador.xxm.im.holder.MsgViewHolderRedPacket;
import com.vellador.xxm.im.holder.MsgViewHolderText;
import com.vellador.xxm.room.avroom.event.RoomEventBus;
import com.vellador.xxm.room.avroom.event.RoomRefreshEvent;
import com.vellador.xxm.room.game.ludo.LudoGameManager;
import com.vellador.xxm.service.DaemonService;
import com.vellador.xxm.ui.common.widget.dialog.DialogCallbackHelper;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.vellador.xxm.ui.common.widget.dialog.FirstRechargeDialog;
import com.vellador.xxm.ui.home.fragment.HomeCpRankFragment;
import com.vellador.xxm.ui.home.fragment.HomeFragment;
import com.vellador.xxm.ui.home.fragment.HomeRankFragment;
import com.vellador.xxm.ui.home.room.RoomId;
import com.vellador.xxm.ui.login.activity.LoginActivity;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.vellador.xxm.ui.me.wallet.model.GooglePaymentHelper;
import com.vellador.xxm.ui.me.wallet.model.HuaweiPaymentHelper;
import com.vellador.xxm.ui.message.fragment.NewMsgFragment;
import com.vellador.xxm.ui.mine.MeFragment;
import com.vellador.xxm.ui.dialog.entity.RecordInfo;
import com.vellador.xxm.ui.verify.VerifiedDialog;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.ui.widget.MainTabLayout;
import com.vellador.xxm.utils.ChatNavigator;
import com.vellador.xxm.utils.UserNavigator;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.contact.ContactEventListener;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.actions.ImageAction;
import com.netease.nim.uikit.session.module.IShareFansCoreClient;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderActivityInvitationFans;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderInvitationFans;
import com.netease.nim.uikit.session.viewholder.robot.MsgViewHolderSecretaryOpenActivityInvitationFans;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.BanCore;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.stats.banner.BannerStatsManager;
import com.pelridor.xchat_framework.util.ActivityStack;
import com.pelridor.xchat_framework.util.util.AccountUtil;
import com.pelridor.xchat_framework.util.util.FileLogger;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.pelridor.xchat_framework.util.util.PreferenceUtils;
import com.pelridor.xchat_framework.util.util.prefs.SharedPrefsHelper;
import com.zalbevia.WebUrl;
import com.zalbevia.auth.AccountInfo;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.home.presenter.MainPresenter;
import com.zalbevia.home.view.IMainView;
import com.zalbevia.im.custom.bean.GiftP2PAttachment;
import com.zalbevia.im.custom.bean.InviteEnterRoomAttachment;
import com.zalbevia.im.custom.bean.NoticeAttachment;
import com.zalbevia.im.custom.bean.OpenRoomNotiAttachment;
import com.zalbevia.im.custom.bean.RedPacketAttachment;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;
import com.zalbevia.im.custom.bean.SecretaryOpenActivityAttachment;
import com.zalbevia.im.custom.bean.ShareActivityAttachment;
import com.zalbevia.im.custom.bean.ShareFansAttachment;
import com.zalbevia.im.custom.bean.TextAttachment;
import com.zalbevia.im.custom.bean.nim.BubbleAttachment;
import com.zalbevia.im.custom.bean.nim.LotteryAttachment;
import com.zalbevia.im.custom.bean.nim.NimGiftAttachment;
import com.zalbevia.im.custom.bean.nim.TextmsgAttachment;
import com.zalbevia.im.login.IIMLoginClient;
import com.zalbevia.im.message.IIMMessageCore;
import com.zalbevia.im.message.IIMMessageCoreClient;
import com.zalbevia.initial.InitModel;
import com.zalbevia.linked.ILinkedCoreClient;
import com.zalbevia.linked.LinkedInfo;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.RoomEvent;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.redpacket.IRedPacketCoreClient;
import com.zalbevia.redpacket.bean.RedPacketInfoV2;
import com.zalbevia.room.IRoomCoreClient;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.UserCoreImpl;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.VersionsCoreClient;
import com.zalbevia.user.bean.CheckUpdataBean;
import com.zalbevia.user.bean.NewRecommendBean;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.XBaseApplication;
import com.velnonex.live.room.RoomOnlineReporter;
import com.velnonex.live.data.bean.mall.NumberGiveRecordBean;
import com.velnonex.live.data.bean.member.UserMemberCheckInfo;
import com.velnonex.live.dialog.number.NumberGiveDialog;
import com.velnonex.live.signin.DaySignDialog;
import com.velnonex.live.viewmodel.main.MainViewModel;
import com.velnonex.live.home.controller.MallViewModel;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.ui.base.BaseMvpDialogFragment;
import com.velnonex.live.ui.page.home.CountryListFragment;
import com.velnonex.live.ui.page.home.CountryRoomListFragment;
import com.velnonex.live.ui.page.home.discover.FindFragment;
import com.velnonex.live.ui.page.room.bean.LuDoInfo;
import com.velnonex.live.ui.widget.RoomMiniView;
import com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.activity.NewUserActivityDialog;
import com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.vipexpired.VipExpiredDialogFragment;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MainPresenter is bound through the annotation, and the IMainView methods below are the
 * presenter's callbacks. MainTabLayout calls onTabClick when a tab is tapped.
 */
@PresenterBinding(MainPresenter.class)
public class MainActivity extends BaseMvpActivity<IMainView, MainPresenter> implements MainTabLayout.OnTabClickListener, IMainView {
    private MainTabLayout tabLayout;
    private ImageView fetchNumberView;
    private ViewGroup rootView;

    /**
     * Holds the page index that was shown before the last switchFragment call. onBackPressed reads
     * it so page 5 can go back to page 4.
     */
    public int previousPosition;
    /**
     * Index of the page currently shown by switchFragment. It is saved under "key_main_position"
     * and read back in both onCreate and onRestoreInstanceState.
     */
    private int mainPosition;
    private RoomMiniView roomMiniView;
    /**
     * Set once the URL-type deep link has been acted on, so later IM logins in the same instance
     * do not repeat it.
     */
    private boolean jumpHandled;
    /**
     * True only between onCurrentUserInfoUpdate asking the presenter about phone binding and the
     * hasBindPhone answer.
     */
    private boolean waitingBindPhone;
    NewUserActivityDialog vipEnterDialog;
    DaySignDialog signInDialog;
    Handler mainHandler = new Handler();
    /**
     * Records when the last intent with "url" and "type" extras was handled. onImLoginSuccess acts
     * on that link only if login succeeds within 2000 ms of this time.
     */
    private long lastIntentTime;
    /**
     * The last user for whom the new-user dialog was queued. A repeat update for the same uid does
     * not queue that dialog again.
     */
    private UserInfo lastUserInfo;
    /**
     * Pending startup dialogs. showNextQueuedDialog shows them first-in first-out, and only while
     * dialogShowing is false.
     */
    private ArrayDeque<BaseMvpDialogFragment> dialogQueue = new ArrayDeque<>();
    /**
     * Unread count of the recent contact whose id is "1". It is subtracted from the IM total
     * before the message tab badge is set.
     */
    private int unreadCount = 0;

    @SuppressLint("HandlerLeak")
    private Handler signInHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                try {
                    FirstRechargeDialog chargeDialog = new FirstRechargeDialog(MainActivity.this);
                    chargeDialog.showDialog(new DialogManager.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming opens the recharge page in the in-app web view;
                            // cancelling does nothing.
                            CommonWebViewActivity.start(MainActivity.this, WebUrl.RECHARGEH5);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public static void start(Context context) {
        startWithIntent(context, null);
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already at the top of the task.
     * That instance then receives the extras through onNewIntent instead of being created again.
     * All extras of the given intent are copied, and a null intent starts the screen without
     * extras.
     */
    public static void startWithIntent(Context context, Intent intent) {
        Intent mainIntent = new Intent();
        mainIntent.setClass(context, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (intent != null) {
            mainIntent.putExtras(intent);
        }
        context.startActivity(mainIntent);
    }

    /**
     * Puts the tab index in "index", which handleIntentExtras selects when it differs from the
     * current page. No launch flags are set here, unlike startWithIntent.
     */
    public static void startAtIndex(Context context, int index) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("index", index);
        context.startActivity(mainIntent);
    }

    private boolean versionChecked = false;
    private HomeFragment homeFragment = null;

    /**
     * Contact-list callbacks, registered with NimUIKit in registerImMessageViewHolders. Tapping an
     * avatar opens the profile, with the account string parsed to a long uid; tapping an item
     * opens a P2P chat.
     */
    private ContactEventListener contactListener = new ContactEventListener() {
        @Override
        public void onAvatarClick(final Context context, String account) {
            UserNavigator.openUserProfile(MainActivity.this, AccountUtil.toLong(account));
        }

        @Override
        public void onItemLongClick(Context context, String account) {

        }

        @Override
        public void onItemClick(Context context, String account) {
            NimUIKit.startP2PSession(context, account);
        }
    };

    /**
     * Chat session callback that opens the sender's profile when an avatar is tapped. It is
     * cleared in onDestroy together with the contact listener.
     */
    private SessionEventListener sessionListener = new SessionEventListener() {
        @Override
        public void onAvatarClicked(Context context, IMMessage message) {
            UserNavigator.openUserProfile(MainActivity.this, AccountUtil.toLong(message.getFromAccount()));
        }

        @Override
        public void onAvatarLongClicked(Context context, IMMessage message) {

        }
    };

    /**
     * Marks that a dialog taken from dialogQueue is on screen. The sign-in and new-user dismiss
     * listeners reset it to false before the next dialog is polled.
     */
    private volatile boolean dialogShowing = false;

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before anything else so the EventBus subscribers (closeLudoEvent,
        // RefreshHomeEvent) are live for the whole lifetime; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            mainPosition = savedInstanceState.getInt("key_main_position");
        }

        setContentView(R.layout.activity_main);

        // Resetting "isOneFirstCharge" to true on each creation lets onResume call
        // checkFirstCharge. It keeps doing so until a cached user is found, which sets the flag
        // back to false.
        SPUtils.getInstance().put("isOneFirstCharge", true);
        SPUtils.getInstance().put("isGame", false);
        SPUtils.getInstance().put("isFruitMachineGame", false);
        setSwipeBackEnable(false);

        // MallViewModel is scoped to this activity through getViewModel. MainViewModel instead
        // comes from the provider that XBaseApplication hands out, not from this activity's own
        // store.
        viewModel = getViewModel(MallViewModel.class);
        appComponent = ((XBaseApplication) getApplicationContext()).getAppViewModelProvider(this).get(MainViewModel.class);

        RoomOnlineReporter.INSTANCE.startOnlineReport();
        // Auto-login is started here; the user and IM login callbacks further down handle its
        // results.
        CoreManager.getCore(IAuthCore.class).autoLogin();
        initViews();
        requestStoragePermission();
        // Room socket events go to onRoomEvent. The clickCount observer drives the startup dialog
        // queue through onUnreadChanged.
        SocketHandleMsgManager.get().subscribeChatRoomEventObservable(this::onRoomEvent, this);
        viewModel.clickCount.observe(this, this::onUnreadChanged);
    }

    private void showNewUserRecommend(RedPacketInfoV2 result) {
        // Called from onReceiveNewPacket, and only for alert packets of type 1.
        getMvpPresenter().newUserRecommend(result);
    }

    //请求APP配置信息
    private void requestAppConfig() {
        // Runs 10 seconds after each user-info update rather than at startup. It loads the remote
        // config and the sensitive-word list, then asks BanCore to check the ban state.
        FileLogger.debug("updateVersion", "checkUpdata");
        VersionsCore versionsCore = CoreManager.getCore(VersionsCore.class);
        versionsCore.getConfig();
        versionsCore.requestSensitiveWord();
        CoreManager.getCore(BanCore.class).checkBanned();
    }


    private void showNextDialog() {
        showNextQueuedDialog();
    }

    private void onUnreadChanged(Integer integer) {
        // Once clickCount reaches 5 or more, the head of the dialog queue is shown 2 seconds
        // later. Each further change at or above 5 posts another attempt, which
        // showNextQueuedDialog ignores while a dialog is up. In this class this is the only call
        // that starts the queue; later dialogs follow from the dismiss listeners.
        if (integer >= 5) {
            mainHandler.postDelayed(() -> {
                showNextDialog();
            }, 2000);
        }
    }

    private void onRoomEvent(RoomEvent event) throws Exception {
        // Null events and code 0 are ignored. Code 1 starts the daemon service for the current
        // room, codes 2 and 20 both tear down the room UI through exitRoom, code 36 refreshes the
        // mini view, and any other code is dropped.
        if (event == null || event.getEvent() == 0) {
            return;
        }
        switch (event.getEvent()) {
            case 1:
                startDaemonService(AvRoomDataManager.get().mCurrentRoomInfo);
                break;
            case 2:
                exitRoom();
                break;
            case 20:
                exitRoom();
                break;
            case 36:
                showRoomMini();
                break;
        }
    }

    /**
     * 退出当前房间游戏
     */
    private void exitLudoGame(long roomId) {
        // Ends the Ludo game only when all of these hold: the manager has game info, the logged-in
        // user is its sponsor, its fly status is 0, and a current room exists. A roomId of -1 ends
        // it unconditionally. Any other id ends it only when it differs from the current room's
        // uid: roomId 500 with room uid 700 exits, while roomId 500 with room uid 500 keeps
        // playing.
        LogUtil.printKeyValue("退出lodo游戏roomId111111", roomId);
        LuDoInfo luDoInfo = LudoGameManager.getInstance().getLuDoInfo();
        LogUtil.printKeyValue("退出lodo游戏luDoInfo", luDoInfo);
        if (luDoInfo != null) {
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            LogUtil.printKeyValue("退出lodo游戏userInfo", userInfo);
            if (userInfo != null && userInfo.getUid() == luDoInfo.getSponsorUid()) {
                if (luDoInfo.getFlyStatus() == 0) {
                    RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    LogUtil.printKeyValue("退出lodo游戏roomInfo", roomInfo);
                    if (roomInfo != null) {
                        LogUtil.printKeyValue("退出lodo游戏roomInfo.getUid()", roomInfo.getUid());
                        LogUtil.printKeyValue("退出lodo游戏roomId", roomId);
                        if (roomId == -1) {
                            LudoGameManager.getInstance().exitGame(roomInfo);
                        } else if (roomInfo.getUid() != roomId) {
                            LudoGameManager.getInstance().exitGame(roomInfo);
                        }
                    }
                }
            }
        }
    }

    private void initViews() {
        // rootView is kept because showRoomMini later creates the room mini view inside it.
        tabLayout = findViewById(R.id.main_tab_layout);
        fetchNumberView = findViewById(R.id.iv_fetch_number);
        rootView = findViewById(R.id.root);
        tabLayout.setOnTabClickListener(this);
        bindFetchNumberClick();
    }

    private void checkVipExpired() {
        // The key holds the time of the last VIP check in milliseconds. A stored 0 passes straight
        // on. Otherwise the method returns early only when the stored time minus now is at least
        // 300000 ms; in every other case the time is overwritten and the request is sent.
        final long lastCheckTime = SPUtils.getInstance().getLong("userVipMemberInfo", 0L);
        final long currentTimeMillis = System.currentTimeMillis();
        if (lastCheckTime > 0 && (lastCheckTime - currentTimeMillis) >= TimeUnit.MINUTES.toMillis(5)) {
            return;
        }

        SPUtils.getInstance().put("userVipMemberInfo", currentTimeMillis);
        viewModel.vipRepository.userVipMemberInfo(new OkHttpManager.ResponseCallback<ServiceResult<UserMemberCheckInfo>>() {
            @Override
            public void onResponse(ServiceResult<UserMemberCheckInfo> response) {
                // Nothing is shown for a null, failed or data-less response, or when the tips flag
                // is false. Errors are ignored.
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    return;
                }
                final UserMemberCheckInfo data = response.getData();
                if (!data.getTipsNeedShow()) {
                    return;
                }
                VipExpiredDialogFragment.Companion.newInstance(data)
                        .show(getSupportFragmentManager(), "VipExpiredDialogFragment");
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    public void startDaemonService(RoomInfo roomInfo) {
        // Receives the room manager's current room as it stands when room event 1 arrives.
        DaemonService.start(this, roomInfo);
    }

    private String getYesterdayDate() {
        // Formats the date one day before now as yyyy-MM-dd in GMT+08. checkFirstCharge uses it as
        // part of its once-per-day key.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterday = calendar.getTime();
        return df.format(yesterday);
    }

    private void registerImMessageViewHolders() {
        // Runs on every user-info update. It sets the P2P chat toolbar (image and gift actions
        // plus stickers) and maps each custom attachment class to the view holder that draws it.
        SessionCustomization customization = new SessionCustomization();
        customization.actions = new ArrayList<>();
        ImageAction imageAction = new ImageAction();
        customization.actions.add(imageAction);
        GiftAction giftAction = new GiftAction();
        customization.actions.add(giftAction);
        customization.withSticker = true;
        NimUIKit.setCommonP2PSessionCustomization(customization);
        NimUIKit.registerMsgItemViewHolder(OpenRoomNotiAttachment.class, MsgViewHolderOnline.class);
        NimUIKit.registerMsgItemViewHolder(TextAttachment.class, MsgViewHolderBubble.class);
        NimUIKit.registerMsgItemViewHolder(GiftP2PAttachment.class, MsgViewHolderAllChannelGift.class);
        // GiftP2PAttachment and BubbleAttachment are both drawn by the same all-channel gift
        // holder.
        NimUIKit.registerMsgItemViewHolder(BubbleAttachment.class, MsgViewHolderAllChannelGift.class);
        NimUIKit.registerMsgItemViewHolder(TextmsgAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(NimGiftAttachment.class, MsgViewHolderGift.class);

        NimUIKit.registerMsgItemViewHolder(NoticeAttachment.class, MsgViewHolderContent.class);
        NimUIKit.registerMsgItemViewHolder(RedPacketAttachment.class, MsgViewHolderRedPacket.class);
        NimUIKit.registerMsgItemViewHolder(RedPacketNewP2PAttachment.class, MsgViewHolderNewRedPacket.class);
        NimUIKit.registerMsgItemViewHolder(LotteryAttachment.class, MsgViewHolderLottery.class);
        //运营给粉丝团分享活动
        NimUIKit.registerMsgItemViewHolder(ShareFansAttachment.class, MsgViewHolderInvitationFans.class);

        NimUIKit.registerMsgItemViewHolder(ShareActivityAttachment.class, MsgViewHolderActivityInvitationFans.class);
        // 小秘书开通活动
        NimUIKit.registerMsgItemViewHolder(SecretaryOpenActivityAttachment.class, MsgViewHolderSecretaryOpenActivityInvitationFans.class);
        //邀请进房间
        NimUIKit.registerMsgItemViewHolder(InviteEnterRoomAttachment.class, MsgViewHolderInviterEnterRoom.class);
        // These are the listener fields that onDestroy nulls and unregisters.
        NimUIKit.setSessionListener(sessionListener);
        NimUIKit.setContactEventListener(contactListener);
    }

    /**
     * Post-login setup, run each time the user core reports a fresh current user. The order
     * matters: the sign-in dialog is queued before the new-user dialog, and intent extras are
     * handled once user data exists. waitingBindPhone is set before the presenter query so
     * hasBindPhone knows it is answering this request. Config loading is deferred 10 seconds
     * through mainHandler.
     */
    @CoreClient(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        LogUtil.logInfoChunked("MainActivity", "onCurrentUserInfoUpdate: ");
        showSignInDialog();
        // The new-user dialog is queued only when the user needs it, the uid differs from the last
        // one queued, and no NewUserActivityDialog is already waiting, so at most one sits in the
        // queue.
        if (userInfo != null && userInfo.isNeedShowEnter()) {
            if (lastUserInfo == null || lastUserInfo.getUid() != userInfo.getUid()) {
                this.lastUserInfo = userInfo;
                vipEnterDialog = NewUserActivityDialog.Companion.newInstance();
                // Dismissing it clears dialogShowing and pulls the next queued dialog.
                vipEnterDialog.setDismissListener(() -> {
                    onEnterDialogDismissed();
                });
                boolean alreadyInQueue = false;
                for (BaseMvpDialogFragment item : dialogQueue) {
                    if (item instanceof NewUserActivityDialog) {
                        alreadyInQueue = true;
                        break;
                    }
                }
                if (!alreadyInQueue) {
                    dialogQueue.offer(vipEnterDialog);
                }
            }
        }
        handleIntentExtras();
        dismissDialogOnTabChange();
        if (!isFinishing()) {
            showRoomMini();
        }
        registerImMessageViewHolders();
        loadNumberGiveRecord();
        // Published to MainViewModel so that observers of that model receive the same user.
        appComponent.userInfo.setValue(userInfo);
        mainHandler.postDelayed(this::requestAppConfig, 10_000);
        refreshHome();
        RoomOnlineReporter.INSTANCE.reportOnlineStatus();
        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        CoreManager.getCore(IPayCore.class).getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        CoreManager.getCore(IPayCore.class).loadDianDianCoinInfos();
        waitingBindPhone = true;
        getMvpPresenter().hasBindPhone();
        CoreManager.getCore(IAuthCore.class).setThirdUserInfo(null);
        try {
            // A failed unread query is printed and leaves the badge unchanged.
            int msgNumber = CoreManager.getCore(IIMMessageCore.class).queryUnreadMsg();
            tabLayout.setMsgNum(msgNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleIntentExtras() {
        // Checks extras in a fixed order. An IM notification payload opens its P2P or team chat
        // and returns. Otherwise only the first match among "APP_QUIT" (logout), "EXTRA_JUMP_P2P"
        // (chat from a nested "data" intent), "url" with "type" (timestamp only) and "index" (tab
        // select) is handled.
        Intent intent = getIntent();
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage message = (IMMessage) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            // Session types other than P2P and Team open nothing, yet the method still returns
            // without looking at the other extras.
            switch (message.getSessionType()) {
                case P2P:
                    ChatNavigator.startP2PChat(MainActivity.this, message.getSessionId());
                    break;
                case Team:
                    ChatNavigator.startTeamChat(MainActivity.this, message.getSessionId());
                    break;
                default:
                    // no process here
            }
            return;
        }
        if (intent.hasExtra("APP_QUIT")) {
            onLogout();
        } else if (intent.hasExtra("EXTRA_JUMP_P2P")) {
            Intent data = intent.getParcelableExtra("data");
            String account = data.getStringExtra("account");
            // Only a non-empty account opens a chat.
            if (!TextUtils.isEmpty(account)) {
                ChatNavigator.startP2PChat(this, account);
            }
        } else if (intent.hasExtra("url") && intent.hasExtra("type")) {
            // Only the time is recorded here; the actual jump happens in onImLoginSuccess if the
            // IM login follows within 2000 ms.
            lastIntentTime = System.currentTimeMillis();
        } else if (intent.hasExtra("index")) {
            int index = intent.getIntExtra("index", 0);
            // Skipped when that page is already current; otherwise the tab layout is asked to
            // select the index.
            if (index != mainPosition) {
                tabLayout.selectTab(index);
            }
        }
    }

    private void onFetchNumberClick(View view) {
        // Opens the number-give dialog, where each button leads to a second confirmation. The
        // dialog's cancel path asks with me_number_give and confirms as status 1; its confirm path
        // asks with me_number_delete and confirms as status 2. Cancelling a confirmation hands
        // that listener to DialogCallbackHelper.
        numberDialog = new NumberGiveDialog();
        numberDialog.show(getSupportFragmentManager(), "numberdialog");
        numberDialog.setCallback(new NumberGiveDialog.Callback() {
            @Override
            public void onCancel() {
                getDialogManager().showOkCancelDialog(getString(R.string.me_number_give), true, 1,
                        new DialogManager.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                handleNumberRecord(1);
                            }

                            @Override
                            public void onCancel() {
                                DialogCallbackHelper.dispatchAction(this);
                            }
                        });
            }

            @Override
            public void onConfirm() {
                getDialogManager().showOkCancelDialog(getString(R.string.me_number_delete), true, 1,
                        new DialogManager.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                handleNumberRecord(2);
                            }

                            @Override
                            public void onCancel() {
                                DialogCallbackHelper.dispatchAction(this);
                            }
                        });
            }
        });
    }

    /** A pretty number given to the user and not answered yet shows the fetch icon. */
    private void loadNumberGiveRecord() {
        // The fetch runs on the IO scheduler and the result is applied on the main thread. Only
        // the first record is kept in rewardRecords. An empty, failed or errored result leaves the
        // icon as it is.
        viewModel.loader.getGiveRecords()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((result, error) -> {
                    if (result != null && result.isSuccess() && result.getData() != null && !result.getData().isEmpty()) {
                        viewModel.rewardRecords.setValue(result.getData().get(0));
                        fetchNumberView.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void handleNumberRecord(int status) {
        // Sends the chosen status for the record held in rewardRecords and does nothing when none
        // is held. On success the icon is hidden and the record cleared; status 1 also reloads the
        // current user's info. The give dialog is dismissed on success, on failure and on error
        // alike.
        NumberGiveRecordBean value = viewModel.rewardRecords.getValue();
        if (value == null) {
            return;
        }
        viewModel.loader.updateRecordStatus(value.getId(), status)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult>() {
                    @Override
                    public void onSuccess(ServiceResult o) {
                        if (o.isSuccess()) {
                            fetchNumberView.setVisibility(View.GONE);
                            if (status == 1) {
                                CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                            }
                            viewModel.rewardRecords.setValue(null);
                        }
                        if (numberDialog != null) {
                            numberDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (numberDialog != null) {
                            numberDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the disposable field.
                        disposable = d;
                    }
                });
    }

    // 展示签到对话框
    private void showSignInDialog() {
        // Guarded by a class-wide lock, this shows at most one sign-in dialog per calendar day per
        // uid. A per-uid preference file stores when the dialog was last queued, and a stored day
        // equal to today returns early.
        synchronized (MainActivity.class) {
            boolean isShow = false;
            SharedPreferences sp = getSharedPreferences("sign_in_file_" + CoreManager.getCore(IAuthCore.class).getCurrentUid(), MODE_PRIVATE);
            long lastTime = sp.getLong("time", 0);
            if (!isNotToday(lastTime)) {
                return;
            }
            // An older pending sign-in dialog is removed first, so the queue never holds two.
            if (signInDialog != null) {
                dialogQueue.remove(signInDialog);
            }
            signInDialog = new DaySignDialog();
            signInDialog.setDismissListener(() -> onSignInDismissed());
            // When a new-user dialog is already waiting, the sign-in dialog is not queued. The
            // time is still saved below, so no sign-in dialog is queued again until the next day.
            for (BaseMvpDialogFragment item : dialogQueue) {
                if (item instanceof NewUserActivityDialog) {
                    isShow = true;
                    break;
                }
            }
            if (!isShow) {
                dialogQueue.offer(signInDialog);
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("time", System.currentTimeMillis());
            // commit writes synchronously, so the timestamp is stored before the lock is released.
            editor.commit();
        }
    }

    //判断当前日期是否为签到日期
    private boolean isNotToday(long dataString) {
        // A stored 0 means no time was saved and counts as not today. Both dates are formatted as
        // yyyy-MM-dd in the device's default time zone. For example, a stamp from 23:50 yesterday
        // gives a different string from now, so the method returns true.
        if (dataString == 0) return true;
        String date = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(date, Locale.CHINA);
        String certainDay = simpleDateFormat.format(new Date(dataString));
        String today = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        return !certainDay.equals(today);
    }

    private void onSignInDismissed() {
        // Together with onEnterDialogDismissed, this keeps the queue moving: each dismissal frees
        // the slot and shows the next dialog, if any.
        dialogShowing = false;
        showNextQueuedDialog();
    }

    private void onEnterDialogDismissed() {
        dialogShowing = false;
        showNextQueuedDialog();
    }

    private void requestStoragePermission() {
        // Asks for external storage read and write permission. The granted callback is empty, and
        // R.string.ask_again is the text passed for a repeated request.
        checkPermission(() -> {
                },
                R.string.ask_again,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    @Override
    public void onBackPressed() {
        LogUtil.logInfoChunked("MainActivity", ": mCurrentMainPosition=" + mainPosition);
        // Pages 4 to 7 go back within the activity. Pages 4, 6 and 7 return to home page 0. Page 5
        // returns to 4 when previousPosition is 4, and to 0 otherwise. Pages 0 to 3 and any other
        // value send the whole task to the background instead of finishing it.
        switch (mainPosition) {
            case 4:
                switchFragment(0, "");
                break;
            case 5:
                if (previousPosition == 4) {
                    switchFragment(4, "");
                    break;
                } else {
                    switchFragment(0, "");
                    break;
                }
            case 6:
            case 7:
                LogUtil.logInfoChunked("MainActivity", ": mCurrentMainPosition=" + mainPosition);
                switchFragment(0, "");
                break;
            default:
                moveTaskToBack(true);
                break;
        }
    }

    private void dismissRoomMini() {
        if (roomMiniView != null) {
            roomMiniView.dismiss();
        }
    }

    /**
     * 显示下一个对话框
     */
    private void showNextQueuedDialog() {
        try {
            // Shows at most one dialog at a time: it returns at once while dialogShowing is true,
            // otherwise it shows the head of the queue and sets the flag.
            if (dialogShowing) return;
            BaseMvpDialogFragment dialog = dialogQueue.poll();
            if (dialog != null) {
                // A fragment still attached from an earlier show is removed first, because showing
                // an already-added DialogFragment throws.
                if (dialog.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(dialog).commitAllowingStateLoss();
                }
                dialog.show(getSupportFragmentManager(), "dialogFragment");
                dialogShowing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed user-info load is handled the same way as a logout.
     */
    @CoreClient(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdateFail(String error) {
        onLogout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are detached from NimUIKit and EventBus is unregistered. The room data manager
        // is released, with errors swallowed, and pending first-recharge messages are removed.
        // homeFragment has onDestroy forwarded by hand, just as it gets onPause and onResume
        // below.
        sessionListener = null;
        contactListener = null;
        NimUIKit.setSessionListener(null);
        NimUIKit.setContactEventListener(null);
        if (homeFragment != null) {
            homeFragment.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            AvRoomDataManager.get().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        signInHandler.removeCallbacksAndMessages(null);
        LogUtil.logDebugChunked("MainActivity", "main: onDestroy");
    }

    @CoreClient(coreClientClass = VersionsCoreClient.class)
    public void onVersionUpdataDialog(CheckUpdataBean checkUpdataBean) {
        getDialogManager().showUpdateDialog(false, checkUpdataBean);
    }

    @CoreClient(coreClientClass = VersionsCoreClient.class)
    public void onForceUpdateVersion(CheckUpdataBean checkUpdataBean) {
        getDialogManager().showForceUpdateDialog(false, checkUpdataBean, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (homeFragment != null) {
            homeFragment.onPause();
        }
        // The room mini view is hidden on every pause. onResume shows it again if a minimized room
        // is still current.
        dismissRoomMini();
    }

    @CoreClient(coreClientClass = IRedPacketCoreClient.class)
    public void onReceiveNewPacket(RedPacketInfoV2 result) {
        // The red-packet dot flag is set for every packet; only alert packets of type 1 go on to
        // the presenter.
        SharedPrefsHelper.getInstance(this).putBoolean("redPacketPoint", true);
        if (result.isNeedAlert() && result.getType() == 1) {
            showNewUserRecommend(result);
        }
    }

    @Override
    public void onNewUserRecommendSuccessView(NewRecommendBean entity) {

    }

    @Override
    public void onNewUserRecommendFailView(RedPacketInfoV2 red) {

    }

    private void showRoomMini() {
        // Creates the mini view once and afterwards only toggles it. It is shown when a current
        // room exists and is minimized, and dismissed otherwise.
        if (isFinishing()) return;
        LogUtil.logDebugChunked("MainActivity", ": showRoomMini");
        if (roomMiniView == null) {
            roomMiniView = RoomMiniView.Creator.create(this, rootView);
            roomMiniView.setListener(new RoomMiniView.RoomMiniListener() {
                @Override
                public void onExit() {
                    // Exiting leaves the room through the presenter and passes -1 so any Ludo game
                    // the user sponsors ends regardless of room id.
                    MainActivity.this.getMvpPresenter().exitRoom();
                    exitLudoGame(-1);
                }

                @Override
                public void onOpenRoom() {
                    // Reopens the current room by its uid and avatar, or shows an error when no
                    // room is set. The mini view is dismissed either way.
                    RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    if (roomInfo != null) {
                        Navigator.INSTANCE.openRoom(MainActivity.this, roomInfo.getUid(), roomInfo.getAvatar());
                    } else {
                        showErrorMsg(1, getString(R.string.room_information_is_wrong));
                    }
                    dismissRoomMini();
                }
            });
        }
        if (AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().isMinimize()) {
            if (roomMiniView != null) {
                roomMiniView.show();
            }
        } else {
            dismissRoomMini();
        }
    }

    private void handleH5JoinIn() {
        // One-shot hand-off flag: a value of "1" opens the wallet. "" is passed as the default, so
        // the key is removed after every read, including when it was missing.
        String h5_join_in_type = (String) PreferenceUtils.get(this, "h5_join_in_type", "");
        if (h5_join_in_type != null) {
            if (h5_join_in_type.equals("1")) {
                WalletActivity.start(this);
            }
            PreferenceUtils.remove(this, "h5_join_in_type");
        }
    }


    /**
     * Posts the first-recharge prompt at most once per day key, and only for users whose
     * isFirstCharge is 0. Date and hour are taken in GMT+08. From hour 00 to 05 the key uses
     * today's date, and from 06 onward yesterday's. For example, 03:00 on day D reads and sets
     * "D_uid", while 14:00 on D uses "D-1_uid".
     */
    private void checkFirstCharge() {
        /*首充用户显示首充弹窗,*/
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String date = sdf.format(new Date());
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH");
        sdf2.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String time = sdf2.format(new Date());
        //获取userInfo判断是否首冲

        UserCoreImpl userCore = new UserCoreImpl();
        com.zalbevia.user.bean.UserInfo userInfo = userCore.getCacheLoginUserInfo();
        if (userInfo != null) {
            // Cleared as soon as a cached user exists, so onResume stops calling this method until
            // onCreate resets the flag.
            SPUtils.getInstance().put("isOneFirstCharge", false);
            long uid = userInfo.getUid();
            int isFirstCharge = userInfo.getIsFirstCharge();
            FileLogger.printKeyStringValue("是否首充", isFirstCharge + "");
            if (isFirstCharge == 0) {
                //判断是否首充弹窗,如果不是,发消息延时显示
                boolean isOnce = false;
                if (Integer.parseInt(time) >= 0 && Integer.parseInt(time) <= 5) {
                    isOnce = SPUtils.getInstance().getBoolean(date + "_" + uid, false);
                    SPUtils.getInstance().put(date + "_" + uid, true);
                } else {
                    String yesterdayDate = getYesterdayDate();
                    isOnce = SPUtils.getInstance().getBoolean(yesterdayDate + "_" + uid, false);
                    SPUtils.getInstance().put(yesterdayDate + "_" + uid, true);
                }

                // The key is read before being set to true, so only the first call for a given key
                // posts message 0, with a delay of 900000 ms.
                if (!isOnce) {
                    signInHandler.removeCallbacks(null);
                    signInHandler.sendEmptyMessageDelayed(0, 15 * 60 * 1000);
                }
            } else {
                signInHandler.removeCallbacks(null);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (homeFragment != null) {
            homeFragment.onResume();
        }
        showRoomMini();
        // The version and force-update checks run once per activity instance; everything after
        // them runs on every resume.
        if (!versionChecked) {
            versionChecked = true;
            CoreManager.getCore(VersionsCore.class).checkVersion();
            CoreManager.getCore(VersionsCore.class).forceUpdateVersion();
        }
        refreshHome();
        CountryRepository.preload();
        handleH5JoinIn();
        checkVipExpired();
        Boolean isOneFra = SPUtils.getInstance().getBoolean("isOneFirstCharge", true);
        FileLogger.printKeyValue("首充判断isOneisOne",isOneFra);
        if (isOneFra) {
            checkFirstCharge();
        }
    }

    @CoreClient(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomInfoFail(int errno, String errmsg, int uid) {
        getDialogManager().dismissDialog();
        // Codes 2511, 2508 and 2507 show VerifiedDialog with the server message; any other code
        // shows a toast.
        if (errno != 2511 && errno != 2508 && errno != 2507) {
            getDialogManager().dismissDialog();
            toast(errmsg);
        } else {
            VerifiedDialog.newInstance(errmsg, errno).show(getSupportFragmentManager(), "verifiedDialog");
        }
    }

    @CoreClient(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoCompleteFaith(String s) {
        ToastUtils.showShort(s);
        getDialogManager().dismissDialog();
    }

    @CoreClient(coreClientClass = IAuthClient.class)
    public void onNeedLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void showErrorMsg(int what, String msg) {
        dismissRoomMini();
        ToastUtils.showShort(msg);
    }

    @CoreClient(coreClientClass = IUserClient.class)
    public void onNeedCompleteInfo(String error) {
        Log.e("MainActivity", "====onNeedCompleteInfo");
        getDialogManager().dismissDialog();
        UserNavigator.openCompleteInfo(this, error);
    }

    @CoreClient(coreClientClass = ILinkedCoreClient.class)
    public void onLinkedInfoUpdate(LinkedInfo linkedInfo) {
        // An empty room uid opens nothing; otherwise the uid string is parsed to a long and that
        // room is opened.
        if (!StringUtil.isEmpty(linkedInfo.getRoomUid())) {
            Navigator.INSTANCE.openRoom(this, AccountUtil.toLong(linkedInfo.getRoomUid()), null);
        }
    }

    @CoreClient(coreClientClass = ILinkedCoreClient.class)
    public void onLinkedInfoUpdateNotLogin() {
        onLogout();
    }

    @CoreClient(coreClientClass = IAuthClient.class)
    public void onRequestTicketFail(String error) {
        toast(error);
    }

    @CoreClient(coreClientClass = IAuthClient.class)
    public void onLogout() {
        // The top activity of the first running task is read. LoginActivity opens only when that
        // activity is known and is neither of the two named login screens, so an open login flow
        // is not stacked again.
        getMvpPresenter().exitRoom();
        tabLayout.selectTab(0);
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = null;
        if (activityManager.getRunningTasks(1).size() > 0 && activityManager.getRunningTasks(1).get(0) != null) {
            cn = activityManager.getRunningTasks(1).get(0).topActivity;
        }

        if (cn != null && !"com.vellador.xxm.ui.login.activity.MsgCodeActivity".equals(cn.getClassName())
                && !"com.vellador.xxm.ui.login.activity.NewLoginActivity".equals(cn.getClassName())) {
            LogUtil.logDebugChunked("MainActivity", "onLogout==: ");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @CoreClient(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo, int loginType) {
        // Each login starts the Google and Huawei payment helpers.
        GooglePaymentHelper helper = new GooglePaymentHelper(true, null);
        helper.start();
        new HuaweiPaymentHelper().startHuaweiPay(this);
    }

    @CoreClient(coreClientClass = IIMLoginClient.class)
    public void onImLoginSuccess(LoginInfo data) {
        // Badge equals the IM core's total unread minus the unread count of recent contact "1": 12
        // total with 3 for contact "1" gives 9. The total is read before the asynchronous query,
        // and the callback does nothing when the list is null.
        int queryUnreadMsg = CoreManager.getCore(IIMMessageCore.class).queryUnreadMsg();
        unreadCount = 0;
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                if (recents == null) {
                    return;
                }
                for (RecentContact item : recents) {
                    if (item.getContactId().equals("1")) {
                        unreadCount = item.getUnreadCount();
                    }
                }
                tabLayout.setMsgNum(queryUnreadMsg - unreadCount);

            }
        });
        // Completes the deep link recorded by handleIntentExtras, at most once and only within
        // 2000 ms of it. Type 3 opens "url" in the web view. Type 2 parses "url" as a long id for
        // Navigator.openRoom. Other types do nothing.
        if (!jumpHandled && System.currentTimeMillis() - lastIntentTime <= 2000 && getIntent().hasExtra("url") && getIntent().hasExtra("type")) {
            jumpHandled = true;
            int type = getIntent().getIntExtra("type", 0);
            String url = getIntent().getStringExtra("url");
            if (type == 3) {
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (type == 2) {
                Navigator.INSTANCE.openRoom(this, AccountUtil.toLong(url), null);
            }
        }
        InitModel.get().init();
    }

    @CoreClient(coreClientClass = IIMLoginClient.class)
    public void onKickedOut(StatusCode code) {
        // Closes every other activity and returns to the home tab before showing the notice and
        // logging out.
        ActivityStack.getInstance().finishOthers(MainActivity.class);
        tabLayout.selectTab(0);
        toast(getString(R.string.toast_kicked_out));
        CoreManager.getCore(IAuthCore.class).logout();
    }

    @CoreClient(coreClientClass = IIMLoginClient.class)
    public void onImLoginFaith(String error) {
        toast(error);
    }

    @CoreClient(coreClientClass = IRoomCoreClient.class)
    public void onOpenRoomFail(int code, String error) {
        // Same split as onGetRoomInfoFail: codes 2511, 2508 and 2507 get VerifiedDialog, and
        // anything else gets a toast.
        if (code != 2511 && code != 2508 && code != 2507) {
            getDialogManager().dismissDialog();
            toast(error);
        } else {
            VerifiedDialog.newInstance(error, code).show(getSupportFragmentManager(), "verifiedDialog");
        }
    }

    @Override
    public void hasBindPhone() {
        // Only an answer to the query made in onCurrentUserInfoUpdate clears the flag.
        if (!waitingBindPhone) {
            return;
        }
        waitingBindPhone = false;
    }

    @Override
    public void hasBindPhoneFail(String error) {
        if (!waitingBindPhone) {
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras, including the deep-link check
        // in onImLoginSuccess.
        setIntent(intent);
        handleIntentExtras();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the index is saved. FragmentManager restores the pages themselves, and
        // switchFragment finds them again by tag.
        outState.putInt("key_main_position", mainPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mainPosition = savedInstanceState.getInt("key_main_position");
        }
    }

    @Override
    public boolean onSearchRequested() {
        return super.onSearchRequested();
    }

    @CoreClient(coreClientClass = IShareFansCoreClient.class)
    public void onShareFansJoin(long rid) {
        Navigator.INSTANCE.openRoom(this, rid, null);
    }

    @CoreClient(coreClientClass = IIMMessageCoreClient.class)
    public void onReceiveRecentContactChanged(List<RecentContact> recentContacts) {
        // Recomputes the badge the same way as onImLoginSuccess. The passed list is not used; a
        // fresh recent-contact query is made instead.
        int queryUnreadMsg = CoreManager.getCore(IIMMessageCore.class).queryUnreadMsg();
        unreadCount = 0;
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                if (recents == null) {
                    return;
                }
                for (RecentContact item : recents) {
                    if (item.getContactId().equals("1")) {
                        unreadCount = item.getUnreadCount();
                    }
                }
                tabLayout.setMsgNum(queryUnreadMsg - unreadCount);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeLudoEvent(RoomId roomId) {
        // Ends the current user's Ludo game unless the event's room id matches the current room;
        // see exitLudoGame.
        exitLudoGame(roomId.getRoomId());
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void FirstRegisteredEvent(RecordInfo success) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshHomeEvent(RoomRefreshEvent refreshEvent) {
        // Relaunches this activity at index 0 through startAtIndex, then unregisters
        // RoomRefreshEvent from RoomEventBus.
        startAtIndex(this, 0);
        RoomEventBus.INSTANCE.unregister(RoomRefreshEvent.class);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onTabClick(int position) {
        // The tab click is reported to the banner stats before the page switch.
        BannerStatsManager.getInstance().reportTabClick(this, position);
        switchFragment(position, "");
    }

    @Override
    public void exitRoom() {
        LogUtil.logDebugChunked("MainActivity", "exitRoom: ");
        // Also reached from room events 2 and 20; it hides the mini view and stops the daemon
        // service.
        dismissRoomMini();
        DaemonService.stop(this);
    }

    @Override
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // The provider is created lazily and bound to this activity, so repeated calls for a class
        // return the same instance.
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(modelClass);
    }

    public void switchFragment(int position, String countryName) {
        // Each page is added once under a fixed tag and afterwards only hidden or shown, so pages
        // keep their state across switches. Tags are looked up on every call, which also finds
        // fragments restored after recreation.
        LogUtil.logInfoChunked("MainActivity", "switchFragment:position== " + position);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment rankFragment;
        Fragment cpRankFragment;
        Fragment newMsgFragment;
        Fragment meFragment;
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        homeFragment = (HomeFragment) supportFragmentManager.findFragmentByTag("HomeFragment");
        rankFragment = supportFragmentManager.findFragmentByTag("HomeRankFragment");
        cpRankFragment = supportFragmentManager.findFragmentByTag("HomeCpRankFragment");
        newMsgFragment = supportFragmentManager.findFragmentByTag("NewMsgFragment");
        meFragment = supportFragmentManager.findFragmentByTag("MeFragment");
        CountryListFragment countryListFragment = (CountryListFragment) supportFragmentManager.findFragmentByTag("CountryListFragment");
        Fragment countryRoomListFragment = supportFragmentManager.findFragmentByTag("CountryRoomListFragment");
        Fragment findFragment = supportFragmentManager.findFragmentByTag("NewFindFragment");
        // Every visible page is hidden first; the page for the given position is then added or
        // shown.
        if (homeFragment != null && homeFragment.isVisible()) {
            transaction.hide(homeFragment);
        }
        if (rankFragment != null && rankFragment.isVisible()) {
            transaction.hide(rankFragment);
        }
        if (cpRankFragment != null && cpRankFragment.isVisible()) {
            transaction.hide(cpRankFragment);
        }

        if (newMsgFragment != null && newMsgFragment.isVisible()) {
            transaction.hide(newMsgFragment);
        }

        if (meFragment != null && meFragment.isVisible()) {
            transaction.hide(meFragment);
        }
        if (countryListFragment != null && countryListFragment.isVisible()) {
            transaction.hide(countryListFragment);
        }
        if (countryRoomListFragment != null && countryRoomListFragment.isVisible()) {
            transaction.hide(countryRoomListFragment);
        }
        if (findFragment != null && findFragment.isVisible()) {
            transaction.hide(findFragment);
        }
        // The tab bar is shown by default and hidden only for pages 4 and 5.
        tabLayout.setVisibility(View.VISIBLE);
        if (position == 0) {
            LogUtil.logDebugChunked("MainActivity", "mainFragment=: " + homeFragment);
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                transaction.add(R.id.main_fragment, homeFragment, "HomeFragment");
            }
            transaction.show(homeFragment);
        } else if (position == 1) {
            LogUtil.logDebugChunked("MainActivity", "mainFragment=: " + findFragment);
            if (findFragment == null) {
                findFragment = new FindFragment();
                transaction.add(R.id.main_fragment, findFragment, "NewFindFragment");
            }
            transaction.show(findFragment);
        } else if (position == 2) {
            LogUtil.logDebugChunked("MainActivity", "mainFragment=: " + newMsgFragment);

            if (newMsgFragment == null) {
                newMsgFragment = new NewMsgFragment();
                transaction.add(R.id.main_fragment, newMsgFragment, "NewMsgFragment");
            }
            transaction.show(newMsgFragment);
        } else if (position == 3) {
            LogUtil.logDebugChunked("MainActivity", "mainFragment=: " + meFragment);

            if (meFragment == null) {
                meFragment = new MeFragment();
                transaction.add(R.id.main_fragment, meFragment, "MeFragment");
            }
            transaction.show(meFragment);
        } else if (position == 4) {
            LogUtil.logDebugChunked("MainActivity", "mainFragment=: " + countryListFragment);

            if (countryListFragment == null) {
                countryListFragment = new CountryListFragment();
                transaction.add(R.id.main_fragment, countryListFragment, "CountryListFragment");
            } else {
                // An existing country list reloads its countries each time it is opened.
                countryListFragment.loadCountries();
            }
            transaction.show(countryListFragment);

            tabLayout.setVisibility(View.GONE);
        } else if (position == 5) {
            LogUtil.logDebugChunked("MainActivity", "mainFragment=: " + countryRoomListFragment);

            if (countryRoomListFragment == null) {
                countryRoomListFragment = new CountryRoomListFragment();
                transaction.add(R.id.main_fragment, countryRoomListFragment, "CountryRoomListFragment");
            }
            transaction.show(countryRoomListFragment);

            tabLayout.setVisibility(View.GONE);
        } else if (position == 6) {
            LogUtil.logDebugChunked("MainActivity", "mainFragment=: " + rankFragment);

            if (rankFragment == null) {
                // countryName is used only when the rank page is first created; later calls with
                // another name show the existing page unchanged.
                rankFragment = HomeRankFragment.newInstance(countryName);
                transaction.add(R.id.main_fragment, rankFragment, "HomeRankFragment");
            }
            transaction.show(rankFragment);
        } else if (position == 7) {
            LogUtil.logDebugChunked("MainActivity", "mainFragment=: " + cpRankFragment);

            if (cpRankFragment == null) {
                cpRankFragment = HomeCpRankFragment.newInstance(countryName);
                transaction.add(R.id.main_fragment, cpRankFragment, "HomeCpRankFragment");
            }
            transaction.show(cpRankFragment);
        }

        // Committing with allowed state loss keeps a switch after onSaveInstanceState from
        // throwing. An index outside 0 to 7 shows no page, yet it is still recorded as
        // mainPosition.
        transaction.commitAllowingStateLoss();
        previousPosition = mainPosition;
        mainPosition = position;
    }

    private void dismissDialogOnTabChange() {
        // Re-selects the tab for the current page. When selectTab returns false, the dialog
        // manager's current dialog is dismissed.
        boolean changed = this.tabLayout.selectTab(mainPosition);
        if (!changed) {
            getDialogManager().dismissDialog();
        }
    }

    private void refreshHome() {
    }

    /**
     * Provides clickCount, the VIP repository, the number-give loader and the rewardRecords value
     * used above.
     */
    private MallViewModel viewModel;
    private MainViewModel appComponent;
    private ViewModelProvider viewModelProvider;
    private NumberGiveDialog numberDialog;

    private void bindFetchNumberClick() {
        fetchNumberView.setOnClickListener(this::onFetchNumberClick);
    }

    /**
     * Holds the subscription from the last handleNumberRecord call.
     */
    private Disposable disposable;

}
