/*
 * Shows a bottom-sheet gift picker for a voice room or a private chat: the user picks a gift page,
 * a quantity and recipients, and the dialog sends the gift through the gift core. onCreate builds
 * the views, asks for the wallet balance, builds the recipient list from the room's mic queue,
 * loads the activity banner, and then replays the cached gift list or requests a fresh one. The
 * gift-list callback fills one list per gift group and rebuilds the pager pages from them. Radio
 * tabs and pager swipes drive each other through selectTab and onTabChecked, and they share
 * pageIndex and currentTabType. sendSelectedGift reads wholeWheat, micMemberList and the
 * per-member selection flags to choose a lucky, single, per-member or multi-recipient send.
 */
package com.vellador.xxm.room.giftdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.vellador.xxm.api.ActivityApi;
import com.vellador.xxm.room.avroom.adapter.ActionBannerAdapter;
import com.vellador.xxm.room.gift.adapter.GiftAvatarAdapter;
import com.vellador.xxm.room.gift.adapter.GiftPagerAdapter;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.vellador.xxm.ui.sign.TaskCenterActivity;
import com.vellador.xxm.utils.ConfigPrefs;
import com.vellador.xxm.utils.NumberFormatter;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.Model.UserInfo;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.DrawableUtil;
import com.pelridor.xchat_framework.util.util.AccountUtil;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.pelridor.xchat_framework.util.util.FileLogger;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.DemoCache;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.common.ICommonClient;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.gift.IGiftCoreClient;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.IPayCoreClient;
import com.zalbevia.pay.bean.DianDianCoinInfo;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.redpacket.IRedPacketCoreClient;
import com.zalbevia.redpacket.bean.ActionDialogInfo;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.queue.bean.MicMemberInfo;
import com.zalbevia.room.queue.bean.SeatMemberInfo;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.velnonex.live.ui.page.room.event.EmptyHolder;
import com.velnonex.live.ui.widget.HorizontalGridView;
import com.youth.banner.Banner;
import com.zyyoona7.lib.EasyPopup;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 房间送礼dialog
 */
public class GiftDialog extends Dialog implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Static, so every instance shares it. setPrivateChatMode reads it and dismiss sets it back to
     * null, so it must be assigned before each private-chat dialog is configured.
     */
    public static UserInfo privateChatUserInfo;
    /**
     * When a rebuilt recipient entry has this user's uid, that entry is preselected and the
     * all-mics mode is turned off. It is cleared on dismiss and on every EmptyHolder event.
     */
    private com.zalbevia.user.bean.UserInfo selectedUserInfo;
    GiftPagerAdapter pagerAdapter;
    /**
     * One list per pager page. applyGiftLists adds the same list objects as giftList,
     * bosomGiftList and the others, so changes made to those lists show in the pager after
     * notifyDataSetChanged.
     */
    private List<List<GiftInfo>> pageLists = new ArrayList<>();
    /*礼物下部分布局*/
    private TextView goldText;
    private TextView diamondText;
    private TextView numberText;
    private LinearLayout intimacyLayout;
    private LinearLayout intimacyLayout1;
    private LinearLayout rechargeButton;
    private View singleLayout;
    private View sendButton;
    private View numberLayout;
    private View exclusiveView;
    private TextView displayNameText;
    private Context context;
    /**
     * Used together with includeSelfMember. When it is above zero and that flag is set,
     * sendSelectedGift sends straight to this uid and ignores the avatar selection.
     */
    private long targetUid;
    private String nick;
    private String avatar;
    /**
     * 发送的礼物的数量
     */
    private int sendNumber = 1;
    /**
     * 是否送给全麦
     */
    private volatile boolean wholeWheat = false;
    /**
     * 在麦上的麦位成员信息
     */
    private List<MicMemberInfo> micMemberList;
    /**
     * The member last tapped in the avatar list. When the list is rebuilt, the entry with this uid
     * is marked selected again, after the check on selectedUserInfo.
     */
    private MicMemberInfo selectedMicMember;
    /**
     * 是否将目标用户添加进列表中
     */
    private boolean includeSelfMember = false;
    /**
     * 头像列表
     */
    private RecyclerView avatarList;
    private Banner activityBanner;
    private View activityBannerLayout;
    private ActionBannerAdapter activityAdapter;
    private Disposable disposable;
    private HorizontalGridView giftGridView;
    /**
     * The first entry is always the all-mics seat from addAllMicSeat and the member avatars follow
     * it. The avatar adapter holds this same list, so refreshAvatarData only has to call
     * setNewData.
     */
    private List<SeatMemberInfo> seatMemberList = new ArrayList<>();
    private ConfigPrefs prefs;
    private GiftAvatarAdapter avatarAdapter;
    private List<GiftInfo> giftList = new ArrayList<>();
    private List<GiftInfo> bosomGiftList = new ArrayList<>();
    private List<GiftInfo> packGiftList = new ArrayList<>();
    private List<GiftInfo> nobleGiftList = new ArrayList<>();
    private List<GiftInfo> characterGiftList = new ArrayList<>();
    private List<GiftInfo> privilegeGiftList = new ArrayList<>();
    private List<GiftInfo> mysteryGiftList = new ArrayList<>();
    private ViewPager giftViewPager;
    private EasyPopup numberPopup;
    private RadioGroup tabGroup;
    /**
     * Set by applyGiftLists when group 4 returns gifts. It chooses between the two tab-id arrays,
     * and it shifts the pack and privilege page indexes up by one.
     */
    private boolean hasCharacterTab = false;
    private RadioButton characterTab;
    /**
     * Maps a pager position to a radio id when the character tab is shown. selectTab indexes it
     * with the page that was swiped to.
     */
    int tabIdsWithCharacter[] = {
            R.id.rb_gift_tab,
            R.id.rb_gift_bosom_coin_tab,
            R.id.rb_gift_country_gift_tab,
            R.id.rb_gift_noble_tab,
            R.id.rb_gift_character_customization_tab,
            R.id.rb_gift_privilege_tab,
            R.id.rb_gift_pack_tab,
    };
    /**
     * The same mapping with the character tab left out, so it has six entries.
     */
    int tabIds[] = {
            R.id.rb_gift_tab,
            R.id.rb_gift_bosom_coin_tab,
            R.id.rb_gift_country_gift_tab,
            R.id.rb_gift_noble_tab,
            R.id.rb_gift_privilege_tab,
            R.id.rb_gift_pack_tab,
    };
    /**
     * The pager page that goes with the checked tab. onTabChecked sets it before changeTab moves
     * the pager there, and selectTab overwrites it after a swipe.
     */
    int pageIndex = 0;
    private GiftDialog.PersonalGiftListener personalGiftListener;
    /**
     * 是否使用网易IM发送礼物
     */
    private boolean personalGiftViaNim = false;
    /**
     * 房间模式
     */
    private int roomMode = 0;
    /**
     * 当前的礼物tab类型
     */
    private int currentTabType = 0;

    /**
     * Banner items left after filtering. The banner adapter is built once on this list, and later
     * loads refill it in place.
     */
    private List<ActionDialogInfo> actionDialogs = new ArrayList<>();

    /**
     * 私聊送礼的目标用户
     */
    public GiftDialog(Context context, long targetUid, String nick, String avatar) {
        // Delegates with includeSelfMember true, so the given user becomes a direct recipient.
        this(context, targetUid, nick, avatar, true);
    }

    public GiftDialog(Context context, long targetUid, String nick, String avatar, boolean includeSelfMember) {
        // No views exist until onCreate runs. Methods that touch views or avatarAdapter, such as
        // setPrivateChatMode, only work after show.
        super(context, R.style.GiftBottomSheetDialog);
        this.targetUid = targetUid;
        this.context = context;
        this.nick = nick;
        this.avatar = avatar;
        this.includeSelfMember = includeSelfMember;
    }

    /**
     * 打开充值中心
     */
    public void openRechargeCenter() {
        // Goes to the task center or the wallet, depending on roomMode.
        openRechargeOrTask();
    }

    @CoreClient(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(com.zalbevia.user.bean.UserInfo userInfo) {

    }

    @CoreClient(coreClientClass = IPayCoreClient.class)
    public void onGetWalletInfo(WalletInfo walletInfo) {
        // A null wallet is ignored. Otherwise the gold balance is shown with the gold icon, the
        // same as changeTab does.
        if (walletInfo != null) {
            FileLogger.error("GiftDialog", "onGetWalletInfo= " + walletInfo.getGoldNum());
            showGoldBalance(R.drawable.ic_gold, walletInfo.getGoldNum());
        }
    }

    @CoreClient(coreClientClass = IPayCoreClient.class)
    public void onWalletInfoUpdate(WalletInfo walletInfo) {
        if (walletInfo != null) {
            FileLogger.error("GiftDialog", "onWalletInfoUpdate= " + walletInfo.getGoldNum());
            showGoldBalance(R.drawable.ic_gold, walletInfo.getGoldNum());
        }
    }

    @CoreClient(coreClientClass = IPayCoreClient.class)
    public void onGetDianDianCoinInfo(DianDianCoinInfo mCoinInfo) {
        if (mCoinInfo != null) {
            // The diamond text is updated whether or not the diamond view is visible. onTabChecked
            // only toggles its visibility.
            setDiamondText(NumberFormatter.formatInteger(mCoinInfo.getMcoinNum()));
        }
    }

    @CoreClient(coreClientClass = IPayCoreClient.class)
    public void onDianDianCoinInfoUpdate(DianDianCoinInfo mCoinInfo) {
        if (mCoinInfo != null) {
            setDiamondText(NumberFormatter.formatInteger(mCoinInfo.getMcoinNum()));
        }
    }

    public void setSelectedUser(com.zalbevia.user.bean.UserInfo user) {
        // Only stored here. It takes effect the next time refreshAvatarData rebuilds the recipient
        // list.
        this.selectedUserInfo = user;
    }

    public void setPersonalGiftListener(GiftDialog.PersonalGiftListener personalGiftListener) {
        this.personalGiftListener = personalGiftListener;
    }

    public void setSendViaNim(boolean personalGiftViaNim) {
        this.personalGiftViaNim = personalGiftViaNim;
    }

    /**
     * 私聊送礼
     */
    public void setPrivateChatMode() {
        // Replaces the whole seat list, the all-mics seat included, with one private-chat entry.
        // avatarAdapter must already exist, so call this after the dialog has been shown.
        buildPrivateChatSeats();
        avatarAdapter.setNewData(seatMemberList);
        // The name is shown only when both the static user and its data are present. Otherwise the
        // previous display name stays.
        if (privateChatUserInfo != null && privateChatUserInfo.getData() != null) {
            setDisplayName(privateChatUserInfo.getData().getNick());
        }
    }

    @Override
    public void dismiss() {
        // Clearing the static user keeps the next dialog from picking up this chat partner.
        privateChatUserInfo = null;
        selectedUserInfo = null;
        includeSelfMember = false;
        // onAttachedToWindow registers again if the same instance is shown later.
        EventBus.getDefault().unregister(this);
        // Cancelling the pending banner request keeps its callback from running after dismissal.
        // Because the disposable is then left in the disposed state, the next attach reloads the
        // banner.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.dismiss();
    }

    public void showActionDialogs(List<ActionDialogInfo> actionDialogInfos) {
        LogUtil.printKeyValue("显示活动图标", actionDialogInfos);
        if (CollectionUtils.isEmpty(actionDialogInfos) || activityBanner == null) {
            activityBannerLayout.setVisibility(View.GONE);
            activityBanner.setVisibility(View.GONE);
            return;
        }

        actionDialogs.clear();
        for (int i = 0; i < actionDialogInfos.size(); i++) {
            // Only alert locations 3, 4 and 5 are kept. For example, input with locations 1, 3 and
            // 5 leaves two banner items.
            if (actionDialogInfos.get(i).getAlertWinLoc() == 3
                    || actionDialogInfos.get(i).getAlertWinLoc() == 4
                    || actionDialogInfos.get(i).getAlertWinLoc() == 5) {
                actionDialogs.add(actionDialogInfos.get(i));
            }
        }
        if (actionDialogs.size() > 0) {
            activityBanner.setVisibility(View.VISIBLE);
            activityBannerLayout.setVisibility(View.VISIBLE);
        } else {
            activityBanner.setVisibility(View.GONE);
            activityBannerLayout.setVisibility(View.GONE);
        }
        // The adapter is created only once, bound to actionDialogs. Later calls reuse it and only
        // notify it of the new contents.
        if (activityAdapter == null) {
            activityAdapter = new ActionBannerAdapter(actionDialogs, getContext());
        }
        activityBanner.setAdapter(activityAdapter);
        activityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onCreate also adds the client. It is added again here because onDetachedFromWindow
        // removes it, so a dialog shown again still gets core callbacks.
        CoreManager.addClient(this);
        // onCreate has already registered on the first show, and EventBus rejects a second
        // registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // onSuccess and onError reset disposable to null. A disposed, non-null value therefore
        // means the request was cancelled, for example by dismiss, and it has to be reloaded.
        if (disposable != null && disposable.isDisposed()) {
            loadActionDialogs();
        }
        LogUtil.logDebugChunked("GiftDialog", "onAttachedToWindow");
    }

    @Override
    public void onClick(View v) {
        // Each popup button stands for a fixed quantity. setSendNumber stores it, shows it and
        // closes the popup.
        switch (v.getId()) {
            case R.id.number_1:
                setSendNumber(1);
                break;
            case R.id.number_10:
                setSendNumber(10);
                break;
            case R.id.number_99:
                setSendNumber(99);
                break;
            case R.id.number_66:
                setSendNumber(66);
                break;
            case R.id.number_188:
                setSendNumber(188);
                break;
            case R.id.number_520:
                setSendNumber(520);
                break;
            case R.id.number_1314:
                setSendNumber(1314);
                break;
            default: break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this dialog so the methods marked @CoreClient get core notifications.
        CoreManager.addClient(this);
        setContentView(R.layout.dialog_bottom_gift_v3);
        // Registers for the EmptyHolder event handled in updateGiftDialogEvent.
        EventBus.getDefault().register(this);
        Window window = getWindow();
        // A transparent background, full width, bottom gravity and the custom animation make the
        // window look like a bottom sheet.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        prefs = new ConfigPrefs(context, "config");
        // initViews must run before initData, because refreshAvatarData pushes data into
        // avatarAdapter, which initViews creates.
        initViews();
        initData();
        loadActionDialogs();
        /*第一次进入时刷新礼物*/
        if (DemoCache.readGiftList() != null && !CollectionUtils.isEmpty(DemoCache.readGiftList().getGift())) {
            FileLogger.debug("GiftDialog", "onRequestGiftList  size ===== " + DemoCache.readGiftList().getGift().size());
            // The cached list is broadcast to every IGiftCoreClient, this dialog included. The
            // cache path and the network path therefore both reach onRequestGiftList.
            CoreManager.notifyClients(IGiftCoreClient.class, "onRequestGiftList", DemoCache.readGiftList().getGift());
        } else {
            FileLogger.debug("GiftDialog", "onRequestGiftList  null");
            // With no cached gifts, a request is made, and its result is expected to arrive
            // through onRequestGiftList.
            CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the client stops core callbacks from reaching views that are no longer
        // attached.
        CoreManager.removeClient(this);
        LogUtil.logDebugChunked("GiftDialog", "onDetachedFromWindow");
    }

    @CoreClient(coreClientClass = IRedPacketCoreClient.class)
    public void onGetActionDialog(List<ActionDialogInfo> actionDialogInfos) {
        // A null list is ignored. A non-null list, even an empty one, goes on to
        // showActionDialogs, which hides the banner when it is empty.
        if (actionDialogInfos != null) {
            showActionDialogs(actionDialogInfos);
        }
    }

    /**
     * 是否不够
     */
    @CoreClient(coreClientClass = IGiftCoreClient.class)
    public void onGiftMysteryNotEnough() {
        // Shown when the gift core reports that there are not enough mystery gifts left.
        ToastUtils.showShort(R.string.room_send_gift_tips_14);
    }

    /**
     * 礼物过期
     */
    @CoreClient(coreClientClass = IGiftCoreClient.class)
    public void onGiftPastDue() {
        ToastUtils.showShort(R.string.room_send_gift_tips_13);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        FileLogger.debug("GiftDialog", "onPageScrollStateChanged " + state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        FileLogger.debug("GiftDialog", "onPageScrolled " + position + " " + positionOffset + " " + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        FileLogger.debug("GiftDialog", "onPageSelected");
        // Keeps the tabs in step with swipes. Checking the radio fires onTabChecked, which calls
        // changeTab, which sets the current item to the page already shown.
        selectTab(position);
    }

    @CoreClient(coreClientClass = ICommonClient.class)
    public void onRecieveNeedRecharge() {
        // The confirm action is handled by RechargeConfirmListener. roomMode 2 chooses a different
        // title and message.
        new DialogManager(context)
                .showOkCancelDialog(
                        roomMode == 2
                                ? context.getString(R.string.room_send_gift_tips_08)
                                : context.getString(R.string.room_send_gift_tips_09),
                        roomMode == 2
                                ? context.getString(R.string.room_send_gift_tips_10)
                                : context.getString(R.string.room_send_gift_tips_011),
                        context.getString(R.string.room_send_gift_tips_12),
                        true, new RechargeConfirmListener(this));
    }

    @CoreClient(coreClientClass = IGiftCoreClient.class)
    public void onRequestGiftList(List<GiftInfo> giftInfos) {
        Log.e("====Gift", "onRequestGiftList");
        // applyGiftLists rebuilds every page from the gift core's per-group lists.
        applyGiftLists(giftInfos);
    }


    @CoreClient(coreClientClass = IGiftCoreClient.class)
    public void onSendGiftFail(int code, String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Window window = getWindow();
        if (window == null) {
            return false;
        }
        View decorView = window.getDecorView();
        // A touch outside the decor view's bounds cancels the dialog and consumes the event. Any
        // other touch is passed on as not handled.
        if (isShowing() && isOutsideTouch(event, decorView)) {
            cancel();
            return true;
        }
        return false;
    }

    private boolean isOutsideTouch(MotionEvent event, View decorView) {
        // The coordinates are taken relative to the decor view. A value of zero or less on either
        // axis counts as outside, so a touch at x = 0 cancels.
        int x = (int) event.getX(), y = (int) event.getY();
        if (x > 0 && y > 0) {
            return x > decorView.getWidth() || y > decorView.getHeight();
        }
        return true;
    }

    /**
     * 刷新头像列表数据
     */
    public void refreshAvatarData() {
        // The order matters: the seat list is reset to the all-mics entry first, members are
        // appended after it, and only then is the adapter given the list.
        addAllMicSeat();
        loadOnMicMembers();
        if (avatarAdapter != null) {
            avatarAdapter.setNewData(seatMemberList);
        }
    }

    /**
     * 神秘礼物送完之后，需要删除
     */
    @CoreClient(coreClientClass = IGiftCoreClient.class)
    public void refreshFreeGift(int giftId, int userGiftPurseNum) {
        // Updates the purse count of the matching mystery gift, and removes it when the count
        // reaches zero. For example, giftId 12 reported with 0 is taken off its page.
        if (CollectionUtils.isEmpty(mysteryGiftList)) {
            return;
        }
        for (int i = 0; i < mysteryGiftList.size(); i++) {
            GiftInfo info = mysteryGiftList.get(i);
            if (info != null && info.getGiftId() == giftId) {
                FileLogger.error("GiftDialog", "userGiftPurseNum===>" + userGiftPurseNum);
                mysteryGiftList.get(i).setUserGiftPurseNum(userGiftPurseNum);
                if (userGiftPurseNum == 0) {
                    try {
                        mysteryGiftList.remove(i);
                    } catch (Exception e) {
                        FileLogger.error("GiftDialog", e.getMessage());
                    }
                }
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void show() {
        // Any exception thrown by super.show is printed and swallowed, so the dialog may simply
        // not appear.
        try {
            super.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void requestWalletInfo() {
        // Asks for the balance of the current uid. The result comes back through onGetWalletInfo.
        CoreManager.getCore(IPayCore.class).getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @CoreClient(coreClientClass = IGiftCoreClient.class)
    public void updateAvatarListData() {
        refreshAvatarData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGiftDialogEvent(EmptyHolder entity) {
        FileLogger.printDebugMarker("刷新礼物updateGiftDialogEvent");
        // Runs on the main thread. It drops any externally selected user before rebuilding, so
        // only selectedMicMember can preselect an entry.
        selectedUserInfo = null;
        refreshAvatarData();
    }

    private void onTabChecked(RadioGroup view, int checkedId) {
        // Each tab sets the visibility of the recharge, gold and diamond views, sets the pager
        // page, and passes a tab type to changeTab. The type is not always the same as the page
        // index.
        switch (checkedId) {
            case R.id.rb_gift_tab:
                setGiftLayoutVisible(true);
                setGoldVisible(true);
                setDiamondVisible(false);
                pageIndex = 0;
                changeTab(0, R.drawable.ic_gold);
                break;
            case R.id.rb_gift_bosom_coin_tab:
                setGiftLayoutVisible(true);
                setGoldVisible(true);
                setDiamondVisible(false);
                pageIndex = 1;
                changeTab(1, R.drawable.ic_gold);
                break;
            case R.id.rb_gift_pack_tab:
                setGiftLayoutVisible(true);
                setGoldVisible(true);
                setDiamondVisible(false);
                // Pack and privilege pages move up by one when the character page is present. For
                // example, the pack tab goes to page 6 with it and to page 5 without it.
                if (hasCharacterTab) {
                    pageIndex = 6;
                } else {
                    pageIndex = 5;
                }
                changeTab(5, R.drawable.ic_gold);
                break;
            case R.id.rb_gift_privilege_tab:
                setGiftLayoutVisible(false);
                setGoldVisible(false);
                setDiamondVisible(true);
                if (hasCharacterTab) {
                    pageIndex = 5;
                } else {
                    pageIndex = 4;
                }
                // Shows the cached diamond count when there is one. Otherwise it asks for a load,
                // whose result arrives through onGetDianDianCoinInfo.
                DianDianCoinInfo mCoinInfo = CoreManager.getCore(IPayCore.class).getDianDianCoinInfo();
                if (mCoinInfo != null) {
                    setDiamondText(NumberFormatter.formatInteger(mCoinInfo.getMcoinNum()));
                } else {
                    CoreManager.getCore(IPayCore.class).loadDianDianCoinInfos();
                }
                changeTab(4, R.drawable.ic_gold);
                break;
            case R.id.rb_gift_noble_tab:
                setGiftLayoutVisible(true);
                setGoldVisible(true);
                setDiamondVisible(false);
                pageIndex = 3;
                changeTab(6, R.drawable.ic_gold);
                break;
            case R.id.rb_gift_character_customization_tab:
                setGiftLayoutVisible(true);
                setGoldVisible(true);
                setDiamondVisible(false);
                pageIndex = 4;
                changeTab(2, R.drawable.ic_gold);
                break;
            case R.id.rb_gift_country_gift_tab:
                setGiftLayoutVisible(true);
                setGoldVisible(true);
                setDiamondVisible(false);
                pageIndex = 2;
                changeTab(3, R.drawable.ic_gold);
                break;
            default:
        }
    }

    /**
     * 打开数量弹窗
     */
    private void onNumberLayoutClick(View v) {
        showNumberPopup();
    }

    /**
     * 去充值
     */
    private void onRechargeClick(View v) {
        // Opens the wallet and then closes the gift dialog.
        WalletActivity.start(context);
        dismiss();
    }

    /**
     * 选中亲密度
     */
    private void onIntimacyClick(View v) {
        // Closes the dialog only while intimacyLayout1 is INVISIBLE. The pager listener sets that
        // state when no special gift is selected.
        if (intimacyLayout1.getVisibility() == View.INVISIBLE) {
            dismiss();
        }
    }

    /**
     * 打开充值或者任务
     */
    private void openRechargeOrTask() {
        // Room mode 2 opens the task center. Every other mode opens the wallet.
        if (roomMode == 2) {
            TaskCenterActivity.start(context);
        } else {
            WalletActivity.start(context);
        }
    }

    private void onSendClick(View v) {
        sendSelectedGift();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void resetNumberIcon() {
        // Runs when the quantity popup closes and removes all compound drawables from the quantity
        // text.
        numberText.setCompoundDrawablesRelative(null, null, null, null);
    }

    private void initViews() {
        // The tv_view area acts as a close control.
        findViewById(R.id.tv_view).setOnClickListener(v -> onCloseClick(v));
        activityBanner = (Banner) findViewById(R.id.activity_img);
        intimacyLayout = (LinearLayout) findViewById(R.id.ll_intimacy);
        intimacyLayout1 = (LinearLayout) findViewById(R.id.ll_intimacy1);
        activityBannerLayout = findViewById(R.id.activity_banner_lay);
        // initSingleView runs after initPager and needs displayNameText, which it finds itself
        // before it calls selectAllMics.
        initPager();
        initNumberPopup();
        findCoinViews();
        initTabs();
        initRecharge();
        initSingleView();
        initSend();
        initNumberViews();
        intimacyLayout.setOnClickListener(v -> onIntimacyClick(v));
    }

    private void addAllMicSeat() {
        // The list is cleared rather than replaced, because avatarAdapter holds this same object.
        if (seatMemberList == null) {
            seatMemberList = new ArrayList<>();
        }
        seatMemberList.clear();
        // The all-mics seat uses the default seat icon, the all-mics label and its own item
        // layout, so the adapter can tell it apart from member avatars.
        SeatMemberInfo.SeatInfo seatInfo
                = new SeatMemberInfo.SeatInfo(R.drawable.defatult_room_seat, context.getString(R.string.all_mics));
        SeatMemberInfo seatMemberInfo = new SeatMemberInfo(R.layout.list_item_gift_seat);
        seatMemberInfo.setSeatInfo(seatInfo);
        seatMemberList.add(seatMemberInfo);
    }

    private void initTabs() {
        // Both tab views are found here so that applyGiftLists can show or hide them along with
        // the character page.
        tabGroup = (RadioGroup) findViewById(R.id.rg_gift_indicator);
        /*特色礼物*/
        characterTab = (RadioButton) findViewById(R.id.rb_gift_character_customization_tab);
        exclusiveView = findViewById(R.id.v_exclusive);
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
    }

    /**
     * 在麦上的麦位成员信息（MicMemberInfo是麦位成员信息，SeatMemberInfo是麦和麦位成员信息，包括图标）
     */
    private synchronized void loadOnMicMembers() {
        // Synchronized, so two rebuilds cannot interleave their clear and add steps on
        // micMemberList.
        if (micMemberList == null) {
            micMemberList = new ArrayList<>();
        }
        micMemberList.clear();
        // The map is keyed by mic position. Each key is passed on as the member's mic position.
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        LogUtil.logErrorChunked("GiftDialog", "loadOnMicMembers ===> mMicQueueMemberMap = " + mMicQueueMemberMap);
        if (ObjectUtils.isNotEmpty(mMicQueueMemberMap)) {
            for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
                IMChatRoomMember chatRoomMember = mMicQueueMemberMap.get(mMicQueueMemberMap.keyAt(i)).mChatRoomMember;
                LogUtil.logErrorChunked("GiftDialog", "loadOnMicMembers ===> for 循环 chatRoomMember = " + chatRoomMember);
                // Empty seats, which have no member, and members that fail isValidMember are left
                // out.
                if (chatRoomMember != null && isValidMember(chatRoomMember)) {
                    addOnMicMember(mMicQueueMemberMap.keyAt(i), chatRoomMember);
                }
            }
        }
        // The target user is appended with mic position -1, which sets it apart from real mic
        // seats.
        if (includeSelfMember) {
            MicMemberInfo info = new MicMemberInfo();
            info.setNick(nick);
            info.setAvatar(avatar);
            info.setMicPosition(-1);
            info.setUid(targetUid);
            // Entries with this flag stay in micMemberList but are kept out of the avatar list.
            // Every send path skips them too.
            info.setInMicSeatSelf(AvRoomDataManager.get().isOwner(targetUid));
            // Preselection checks selectedUserInfo first and selectedMicMember second. A match
            // also clears all-mics mode and shows that nick.
            if (selectedUserInfo != null && selectedUserInfo.getUid() == Long.valueOf(targetUid)) {
                setWholeWheat(false);
                setDisplayName(selectedUserInfo.getNick());
                info.setSelect(true);
            } else if (selectedMicMember != null && selectedMicMember.getUid() == Long.valueOf(targetUid)) {
                setWholeWheat(false);
                setDisplayName(selectedMicMember.getNick());
                info.setSelect(true);
            }
            micMemberList.add(info);
            // A flagged target returns early, so it never appears in the avatar list, and the
            // closing log lines are skipped.
            if (info.isInMicSeatSelf()) {
                return;
            }
            boolean isMicMemberExist = false;
            SeatMemberInfo seatMemberInfo = new SeatMemberInfo(R.layout.list_item_gift_avatar);
            seatMemberInfo.setMicMemberInfo(info);
            // Duplicates are found by uid. If the target already sits on a mic, for example uid
            // 100 on mic 2, micMemberList holds two entries with uid 100 while seatMemberList
            // holds one.
            for (SeatMemberInfo memberInfo : seatMemberList) {
                if (memberInfo.getMicMemberInfo() != null
                        && seatMemberInfo.getMicMemberInfo() != null
                        && memberInfo.getMicMemberInfo().getUid() == seatMemberInfo.getMicMemberInfo().getUid()) {
                    isMicMemberExist = true;
                }
            }
            if (!isMicMemberExist) {
                seatMemberList.add(seatMemberInfo);
            }
        }
        LogUtil.logErrorChunked("GiftDialog", "loadOnMicMembers ===> micMemberInfoList = " + micMemberList);
        LogUtil.logErrorChunked("GiftDialog", "loadOnMicMembers ===> seatMemberInfoList = " + seatMemberList);
    }

    private void addOnMicMember(int micPosition, IMChatRoomMember chatRoomMember) {
        MicMemberInfo info = new MicMemberInfo();
        info.setNick(chatRoomMember.getNick());
        info.setAvatar(chatRoomMember.getAvatar());
        info.setMicPosition(micPosition);
        // The uid is converted from the account string, and the room-owner flag is checked against
        // that same account.
        info.setUid(AccountUtil.toLong(chatRoomMember.getAccount()));
        info.setInMicSeatSelf(AvRoomDataManager.get().isOwner(chatRoomMember.getAccount()));
        // The same preselection rule as for the target user: an externally chosen user first, then
        // the last tapped member.
        if (selectedUserInfo != null && selectedUserInfo.getUid() == Long.valueOf(chatRoomMember.getAccount())) {
            setWholeWheat(false);
            setDisplayName(selectedUserInfo.getNick());
            info.setSelect(true);
        } else if (selectedMicMember != null && selectedMicMember.getUid() == Long.valueOf(chatRoomMember.getAccount())) {
            setWholeWheat(false);
            setDisplayName(selectedMicMember.getNick());
            info.setSelect(true);
        }
        // Every valid member goes into micMemberList, which the senders use. Only unflagged
        // members that are not already listed become avatar entries.
        micMemberList.add(info);
        if (!info.isInMicSeatSelf()) {
            boolean isMicMemberExist = false;
            SeatMemberInfo seatMemberInfo = new SeatMemberInfo(R.layout.list_item_gift_avatar);
            seatMemberInfo.setMicMemberInfo(info);
            for (SeatMemberInfo memberInfo : seatMemberList) {
                if (memberInfo.getMicMemberInfo() != null
                        && seatMemberInfo.getMicMemberInfo() != null
                        && memberInfo.getMicMemberInfo().getUid() == seatMemberInfo.getMicMemberInfo().getUid()) {
                    isMicMemberExist = true;
                }
            }
            if (!isMicMemberExist) {
                seatMemberList.add(seatMemberInfo);
            }
        }
    }

    /**
     * 构建私聊送礼列表
     */
    private void buildPrivateChatSeats() {
        // Private chat has a single recipient entry and no all-mics seat.
        if (seatMemberList == null) {
            seatMemberList = new ArrayList<>();
        }
        seatMemberList.clear();
        SeatMemberInfo seatMemberInfo = new SeatMemberInfo(R.layout.list_item_gift_private_chat_avatar);
        // Holds the static chat user. If it has not been set, the entry holds null.
        seatMemberInfo.setPrivateChatMemberInfo(privateChatUserInfo);
        seatMemberList.add(seatMemberInfo);
    }

    /**
     * 选择所有的麦位
     */
    private void selectAllMics() {
        // This is the default at start, so a send with nothing tapped goes to every mic member.
        setWholeWheat(true);
        setDisplayName(context.getString(R.string.all_mics));
    }

    private GiftInfo getSelectedGift() {
        // Null before initPager runs. sendSelectedGift treats that as no gift selected.
        if (pagerAdapter == null) {
            return null;
        }
        return pagerAdapter.getSelectedGift();
    }

    /**
     * 发送选中的礼物
     */
    private void sendSelectedGift() {
        // 判断是不是只选中了自己
        if (ObjectUtils.isNotEmpty(micMemberList) && micMemberList.size() == 1 && micMemberList.get(0).isInMicSeatSelf()) {
            // Refuses to send when the only recipient entry carries the flag that the send paths
            // skip.
            toastCannotSendToSelf();
            return;
        }
        // The checks run in order: empty page for the current tab type, no gift selected, group 9
        // gift for a user whose member level is 0, group 7 purse shortage, then lucky-gift rules,
        // the direct target, all mics, and finally the selected members.
        GiftInfo giftInfo = getSelectedGift();
        LogUtil.logDebugChunked("GiftDialog", "returnSelectedGift ===> giftInfo = " + giftInfo);
        // The tab type comes from changeTab, and each type is checked against one fixed list. An
        // empty list shows the empty-pack toast and stops.
        switch (currentTabType) {
            case 0:
                if (toastIfEmpty(0, giftList)) {
                    return;
                }
                break;
            case 1:
                if (toastIfEmpty(1, bosomGiftList)) {
                    return;
                }
                break;
            case 2:
                if (toastIfEmpty(2, characterGiftList)) {
                    return;
                }
                break;
            case 3:
                if (toastIfEmpty(3, packGiftList)) {
                    return;
                }
                break;
            case 4:
                if (toastIfEmpty(4, privilegeGiftList)) {
                    return;
                }
                break;
            case 5:
                if (toastIfEmpty(5, mysteryGiftList)) {
                    return;
                }
                break;
            case 6:
                if (toastIfEmpty(6, nobleGiftList)) {
                    return;
                }
                break;
            default: break;
        }
        if (giftInfo == null) {
            toastSelectGift();
            return;
        }

        com.zalbevia.user.bean.UserInfo cacheLoginUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // Group 9 gifts need a member level other than 0 in the cached login user.
        if (giftInfo.getGiftGroup() == 9 && cacheLoginUserInfo.getMemberLevel() == 0) {
            ToastUtils.showShort(R.string.you_are_not_aristocrat_you_gifts);
            return;
        }
        /*果实*/
        if (giftInfo.getGiftGroup() == 7 && giftInfo.getUserGiftPurseNum() < sendNumber) {
            // Group 7 gifts are limited by the purse count. For example, a purse of 5 with
            // sendNumber 10 shows this toast and sends nothing.
            toastNotEnough();
            return;
        }

        // Type 6 gifts need exactly one selected recipient other than the sender, and they always
        // return from here.
        if (giftInfo.getGiftType() == 6) {
            long uId = 0;
            int num = 0;
            // Counts the selected entries and keeps the uid of the last one. For example, two
            // selected entries give num 2 and the multi-selection toast.
            for (int i = 0; i < micMemberList.size(); i++) {
                if (micMemberList.get(i).isSelect()) {
                    num = num + 1;
                    uId = micMemberList.get(i).getUid();
                }
            }
            if (num == 1) {
                // Compared with the logged-in account's uid, so the user cannot send this gift to
                // themselves.
                Long myAccount = CoreManager.getCore(IAuthCore.class).getCurrentAccount().getUid();
                if (uId == myAccount.longValue()) {
                    toastCannotSendToSelf();
                    return;
                }
                // The current tab type is passed with the lucky gift. Quantity checks for it are
                // left to the gift core.
                CoreManager.getCore(IGiftCore.class).sendRoomLuckyGift(giftInfo, uId, sendNumber, currentTabType);
            } else if (num == 0) {
                ToastUtils.showShort(R.string.room_send_gift_tips_02);
            } else {
                ToastUtils.showShort(R.string.room_send_gift_tips_01);
            }
            return;
        }

        // The direct-target path skips wholeWheat and any avatar selection. A dialog built with
        // the four-argument constructor for uid 200 sends every gift to uid 200.
        if (targetUid > 0 && includeSelfMember) {
            if (personalGiftViaNim && personalGiftListener != null) {
                personalGiftListener.onSendPersonalGiftToNIM(giftInfo, targetUid, sendNumber, isDiamondGift(giftInfo));
            } else {
                sendGiftTo(giftInfo, targetUid, sendNumber, isDiamondGift(giftInfo));
            }
            // Type 5 gifts are paid in diamonds, so the diamond balance is reloaded after sending.
            if (giftInfo.getGiftType() == 5) {
                CoreManager.getCore(IPayCore.class).loadDianDianCoinInfos();
            }
            return;
        }
        FileLogger.printKeyValue("刷新礼物 isWholeWheat", wholeWheat);
        // 给所有麦位送礼
        if (wholeWheat) {
            // An empty recipient list shows a toast and closes the dialog rather than waiting for
            // mics to fill.
            if (ObjectUtils.isEmpty(micMemberList)) {
                ToastUtils.showShort(R.string.room_send_gift_tips_04);
                dismiss();
                return;
            }
            // Type 9 gifts are sent with one call per unflagged member, and the diamond refresh
            // below is not run for them.
            if (giftInfo.getGiftType() == 9) {
                for (MicMemberInfo info : micMemberList) {
                    if (!info.isInMicSeatSelf()) {
                        sendGiftTo(giftInfo, info.getUid(), sendNumber, isDiamondGift(giftInfo));
                    }
                }
                return;
            }
            // All other types go out in one multi-recipient call. Type 5 then reloads the diamond
            // balance.
            sendMultiGift(giftInfo, micMemberList, sendNumber, isDiamondGift(giftInfo));
            refreshCoinsAfterSend(giftInfo.getGiftType());
            return;
        }
        if (ObjectUtils.isEmpty(micMemberList)) {
            ToastUtils.showShort(R.string.room_send_gift_tips_04);
            dismiss();
            return;
        }
        // 给选中的麦位送礼
        boolean hasSent = false;
        // Each selected, unflagged member gets its own send. For example, two selected members
        // mean two calls to sendGiftTo.
        for (MicMemberInfo info : micMemberList) {
            if (info.isSelect() && !info.isInMicSeatSelf()) {
                sendGiftTo(giftInfo, info.getUid(), sendNumber, isDiamondGift(giftInfo));
                hasSent = true;
            }
        }
        // The toast shown when nothing is selected is the same one the lucky-gift path uses for
        // zero selections.
        if (!hasSent) {
            ToastUtils.showShort(R.string.room_send_gift_tips_02);
            return;
        }

        refreshCoinsAfterSend(giftInfo.getGiftType());
    }

    private void refreshCoinsAfterSend(int giftType) {
        // Only type 5 gifts touch the diamond balance. Gold changes are expected through
        // onWalletInfoUpdate.
        if (giftType == 5) {
            CoreManager.getCore(IPayCore.class).loadDianDianCoinInfos();
        }
    }

    private boolean isDiamondGift(GiftInfo giftInfo) {
        // Type 5 is the only gift type paid in diamonds. Each send call passes this flag on.
        return giftInfo.getGiftType() == 5;
    }

    /**
     * 切换tab
     */
    private void changeTab(int type, int goldDrawable) {
        // Choosing the current type again does nothing, so neither the balance nor the pager is
        // refreshed.
        if (currentTabType == type) {
            return;
        }
        currentTabType = type;
        WalletInfo walletInfo = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
        // With no cached wallet, a balance of 0 is shown until onGetWalletInfo arrives.
        double goldNum = walletInfo != null ? walletInfo.getGoldNum() : 0;
        showGoldBalance(goldDrawable, goldNum);
        Log.e("GiftDialog", "changedTab===> index=" + type);
        // The pager moves to pageIndex, which the caller must set before calling changeTab.
        giftViewPager.setCurrentItem(pageIndex);
    }

    /**
     * 设置充值按钮是否显示
     */
    private void setGiftLayoutVisible(boolean visible) {
        // Hides only the recharge button, and only on the privilege tab.
        rechargeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setGoldVisible(boolean visible) {
        goldText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setDiamondVisible(boolean visible) {
        diamondText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onSingleClick(View v) {
        toggleAvatarList();
    }


    private void loadActionDialogs() {
        // Any earlier request is cancelled first, so only the newest response fills the banner.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        ActivityApi.getInstance().getActivityTopUsers()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<List<ActionDialogInfo>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that dismiss can cancel the request and onAttachedToWindow can
                        // see that it was cancelled.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<List<ActionDialogInfo>> result) {
                        // Reset to null on completion, so a request that has finished is not
                        // reloaded when the window is attached again.
                        disposable = null;
                        if (result.isSuccess() && result.getData() != null) {
                            showActionDialogs(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are dropped. The banner keeps whatever it showed before.
                        disposable = null;
                    }
                });
    }

    private void initAvatarList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        avatarList.setLayoutManager(layoutManager);
        // The adapter shares seatMemberList, which is the reason the list is always cleared in
        // place and never replaced.
        avatarAdapter = new GiftAvatarAdapter(seatMemberList);
        avatarList.setAdapter(avatarAdapter);
        avatarAdapter.setListener(new GiftAvatarAdapter.OnAvatarItemClickListener() {
            @Override
            public void onMicMemberSelected(MicMemberInfo micMemberInfo) {
                selectedMicMember = micMemberInfo;
                // Clears the selection flag on every other member entry, so a later per-member
                // send reaches only this one. The tapped entry's own flag is not set here.
                for (SeatMemberInfo seatMemberInfo : seatMemberList) {
                    MicMemberInfo micMember = seatMemberInfo.getMicMemberInfo();
                    if (micMember != null && micMember.getUid() != micMemberInfo.getUid()) {
                        micMember.setSelect(false);
                    }
                }
                // Choosing one member turns off all-mics mode and folds the list away again.
                setWholeWheat(false);
                toggleAvatarList();
                setDisplayName(micMemberInfo.getNick());
            }

            @Override
            public void onPrivateChatSelected(UserInfo.DataBean dataBean) {
                // Selecting the private-chat entry only changes the displayed name. wholeWheat
                // keeps its value.
                setDisplayName(dataBean.getNick());
            }

            @Override
            public void onSeatSelected(SeatMemberInfo.SeatInfo info) {
                // Tapping the all-mics seat switches back to sending to every mic member.
                setWholeWheat(true);
                toggleAvatarList();
                setDisplayName(info.getDisplayName());
            }
        });
    }

    private void initSingleView() {
        singleLayout = findViewById(R.id.ll_single_people);
        avatarList = (RecyclerView) findViewById(R.id.avatar_list);
        displayNameText = (TextView) findViewById(R.id.tvSendToDisplayName);
        // The list starts hidden. onSingleClick opens and closes it.
        avatarList.setVisibility(View.GONE);
        singleLayout.setOnClickListener(v -> onSingleClick(v));
        initAvatarList();
        selectAllMics();
    }

    private void initSend() {
        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(v -> onSendClick(v));
    }

    private void initNumberViews() {
        numberLayout = findViewById(R.id.lay_gift_number);
        numberText = (TextView) findViewById(R.id.gift_number_text);
        // Tapping the quantity area opens the quantity popup anchored to it.
        numberLayout.setOnClickListener(v -> onNumberLayoutClick(v));
    }

    private void initRecharge() {
        rechargeButton = (LinearLayout) findViewById(R.id.btn_recharge);
        rechargeButton.setOnClickListener(v -> onRechargeClick(v));
    }

    private void showGoldBalance(int drawableId, double amount) {
        // The icon is drawn at the start of the text, and the amount is shown formatted as an
        // integer.
        Drawable drawable = DrawableUtil.getDrawable(context, drawableId);
        goldText.setCompoundDrawablesRelative(drawable, null, null, null);
        goldText.setText(NumberFormatter.formatInteger(amount));
    }

    private void setDiamondText(String text) {
        diamondText.setText(text);
    }

    private void findCoinViews() {
        goldText = (TextView) findViewById(R.id.text_gold);
        diamondText = (TextView) findViewById(R.id.text_dian_dian_coin);
    }

    private void initData() {
        requestWalletInfo();
        refreshAvatarData();
    }

    private void initPager() {
        giftViewPager = (ViewPager) findViewById(R.id.giftViewPager);
        giftGridView = (HorizontalGridView) findViewById(R.id.giftHorizontalGridView);
        // The adapter holds pageLists by reference, which lets applyGiftLists refill it and then
        // notify.
        pagerAdapter = new GiftPagerAdapter(context, pageLists, giftViewPager);
        giftViewPager.addOnPageChangeListener(this);
        giftViewPager.setAdapter(pagerAdapter);
        // A limit of 7 keeps every page built, so switching tabs does not recreate the gift grids.
        giftViewPager.setOffscreenPageLimit(7);
        pagerAdapter.setListener(new GiftPagerAdapter.OnSpecialGiftSelectedListener() {
            @Override
            public void onSpecialGiftSelected(boolean selected) {
                // INVISIBLE is used rather than GONE, which keeps the layout space, and
                // onIntimacyClick checks for INVISIBLE.
                if (selected) {
                    intimacyLayout1.setVisibility(View.VISIBLE);
                } else {
                    intimacyLayout1.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 礼物应用
     */
    private void applyGiftLists(List<GiftInfo> giftInfo) {
        /*普通礼物*/
        List<GiftInfo> giftInfos = CoreManager.getCore(IGiftCore.class).getGiftInfosByGiftGroup(2);
        // A group's list is replaced only when the core returns gifts for it. An empty result
        // keeps the earlier contents, so a later refresh with no group 3 gifts leaves the old
        // bosom gifts shown.
        if (giftInfos.size() > 0) {
            giftList.clear();
            // The first normal gift is preselected, so the user can send without tapping a gift.
            giftInfos.get(0).setSelected(true);
            pagerAdapter.setSelectedGift(giftInfos.get(0));
            giftList.addAll(0, giftInfos);
        }
        List<GiftInfo> bosomGiftInfo = CoreManager.getCore(IGiftCore.class).getGiftInfosByGiftGroup(3);
        if (bosomGiftInfo.size() > 0) {
            bosomGiftList.clear();
            bosomGiftList.addAll(0, bosomGiftInfo);
            Log.e("addAll=====>>", "bosomGiftInfo===" + bosomGiftList.size());
        }
        /*特色礼物*/
        List<GiftInfo> characterGiftInfo = CoreManager.getCore(IGiftCore.class).getGiftInfosByGiftGroup(4);
        if (characterGiftInfo.size() > 0) {
            // This flag switches the tab-id array and the page offsets that onTabChecked uses.
            hasCharacterTab = true;
            characterGiftList.clear();
            characterGiftList.addAll(0, characterGiftInfo);
        } else {
            hasCharacterTab = false;
        }
        /*贵族*/
        List<GiftInfo> nobleGiftInfo = CoreManager.getCore(IGiftCore.class).getGiftInfosByGiftGroup(9);
        if (nobleGiftInfo.size() > 0) {
            nobleGiftList.clear();
            nobleGiftList.addAll(0, nobleGiftInfo);
        }
        List<GiftInfo> packGiftInfo = CoreManager.getCore(IGiftCore.class).getGiftInfosByGiftGroup(5);
        if (packGiftInfo.size() > 0) {
            packGiftList.clear();
            packGiftList.addAll(0, packGiftInfo);
        }
        /*特权*/
        List<GiftInfo> privilegeGiftInfo = CoreManager.getCore(IGiftCore.class).getGiftInfosByGiftGroup(6);
        if (privilegeGiftInfo.size() > 0) {
            privilegeGiftList.clear();
            privilegeGiftList.addAll(0, privilegeGiftInfo);
        }
        /*果实*/
        List<GiftInfo> mysteryGiftInfoData = CoreManager.getCore(IGiftCore.class).getMysteryGiftInfoData();
        // Mystery gifts come from their own core source, and refreshFreeGift edits this list
        // later.
        if (mysteryGiftInfoData.size() > 0) {
            mysteryGiftList.clear();
            mysteryGiftList.addAll(0, mysteryGiftInfoData);
        }

        // The page order is normal, bosom, pack, noble, character when present, privilege, then
        // mystery. With the character page, privilege is page 5 and mystery page 6. Without it,
        // they are pages 4 and 5.
        pageLists.clear();
        pageLists.add(giftList);
        pageLists.add(bosomGiftList);
        pageLists.add(packGiftList);
        pageLists.add(nobleGiftList);
        if (hasCharacterTab) {
            characterTab.setVisibility(View.VISIBLE);
            exclusiveView.setVisibility(View.VISIBLE);
            pageLists.add(characterGiftList);
        } else {
            characterTab.setVisibility(View.GONE);
            exclusiveView.setVisibility(View.GONE);
        }
        pageLists.add(privilegeGiftList);
        pageLists.add(mysteryGiftList);
        pagerAdapter.notifyDataSetChanged();
        // Every refresh brings the pager back to the first page.
        giftViewPager.setCurrentItem(0);
        LogUtil.printKeyValue("isCharacterisCharacter", hasCharacterTab);
    }

    private void initNumberPopup() {
        // Focus and outside-touch dismissal are enabled. Every quantity button uses this dialog's
        // onClick.
        numberPopup = new EasyPopup(getContext())
                .setContentView(R.layout.dialog_gift_number)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        numberPopup.getView(R.id.number_1).setOnClickListener(this);
        numberPopup.getView(R.id.number_10).setOnClickListener(this);
        numberPopup.getView(R.id.number_99).setOnClickListener(this);
        numberPopup.getView(R.id.number_66).setOnClickListener(this);
        numberPopup.getView(R.id.number_188).setOnClickListener(this);
        numberPopup.getView(R.id.number_520).setOnClickListener(this);
        numberPopup.getView(R.id.number_1314).setOnClickListener(this);
    }

    /**
     * 发送多人礼物
     *
     * @param giftInfo   礼物信息
     * @param members    接收礼物的用户的信息列表
     */
    public void sendMultiGift(GiftInfo giftInfo, List<MicMemberInfo> members, int number, boolean useDiamond) {
        // With no current room, nothing is sent and no message is shown.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null) {
            return;
        }
        List<Long> uidList = new ArrayList<>();
        for (MicMemberInfo member : members) {
            // Flagged entries are skipped, so the uid list can be empty if every entry is flagged.
            if (member.isInMicSeatSelf()) {
                continue;
            }
            uidList.add(member.getUid());
        }
        // The current room's uid is sent as the room id, and the gold price is sent along with the
        // diamond flag.
        CoreManager.getCore(IGiftCore.class).sendRoomMultiGift(giftInfo.getGiftId(),
                uidList,
                currentRoomInfo.getUid(),
                number,
                giftInfo.getGoldPrice(),
                useDiamond);
    }

    public void sendGiftTo(GiftInfo giftInfo, long targetUid, int giftNum, boolean useDiamond) {
        // The same rule as for multi sends: with no current room, the call returns quietly.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null) {
            return;
        }
        CoreManager.getCore(IGiftCore.class).sendRoomGift(giftInfo.getGiftId(),
                targetUid,
                currentRoomInfo.getUid(),
                giftNum,
                giftInfo.getGoldPrice(),
                useDiamond);
    }

    private void toastNotEnough() {
        ToastUtils.showShort(R.string.gift_dialog_not_enough);
    }

    private void toggleAvatarList() {
        if (avatarList != null) {
            // isShown also takes the parents' visibility into account, so a list inside a hidden
            // parent is made VISIBLE on the next toggle.
            if (avatarList.isShown()) {
                avatarList.setVisibility(View.GONE);
            } else {
                avatarList.setVisibility(View.VISIBLE);
            }
        }
    }

    private void toastSelectGift() {
        ToastUtils.showShort(R.string.gift_dialog_need_select);
    }

    private void setSendNumber(int num) {
        sendNumber = num;
        numberText.setText(String.valueOf(num));
        // Dismissing the popup runs the dismiss listener set in showNumberPopup, which clears the
        // quantity icon.
        numberPopup.dismiss();
    }

    private boolean toastIfEmpty(int type, List<GiftInfo> giftInfoList) {
        // Returns true after showing the toast when the list is null or empty. The type argument
        // is not read.
        if (ObjectUtils.isEmpty(giftInfoList)) {
            toastPackEmpty();
            return true;
        }
        return false;
    }

    private void toastPackEmpty() {
        ToastUtils.showShort(R.string.gift_pack_empty_str);
    }

    private void setDisplayName(String name) {
        displayNameText.setText(name);
    }

    /**
     * 是否送给全麦
     */
    private void setWholeWheat(boolean wholeWheat) {
        this.wholeWheat = wholeWheat;
    }

    private void toastCannotSendToSelf() {
        ToastUtils.showShort(R.string.cannot_send_myself);
    }

    /**
     * 合法判断
     */
    private boolean isValidMember(IMChatRoomMember member) {
        String account = member.getAccount();
        FileLogger.debug("checkRoomMemberAccountSafely 合法判断, account=", account);
        // Members without an account, nick or avatar are left out of the recipient lists.
        return !TextUtils.isEmpty(account)
                && !TextUtils.isEmpty(member.getNick())
                && !TextUtils.isEmpty(member.getAvatar());
    }

    private void selectTab(int index) {
        try {
            // Before initTabs runs there are no tabs, and the swipe is ignored. Any exception
            // thrown while checking a tab is swallowed.
            if (tabGroup == null) {
                return;
            }
            if (hasCharacterTab) {
                // Out-of-range pages are ignored. Without the character tab, for example, tabIds
                // has six entries, so index 6 checks nothing.
                if (index >= 0 && index <= tabIdsWithCharacter.length - 1) {
                    tabGroup.check(tabIdsWithCharacter[index]);
                    pageIndex = index;
                }
            } else {
                if (index >= 0 && index <= tabIds.length - 1) {
                    tabGroup.check(tabIds[index]);
                    pageIndex = index;
                }
            }
        } catch (Exception e) {

        }

    }

    private void showNumberPopup() {
        // Anchored to the quantity area with zero offsets. The dismiss listener is set again on
        // every show.
        numberPopup.showAtAnchorView(numberLayout, 1,
                0,
                0, DensityUtil.dip2px(context, 0.0F));
        numberPopup.setOnDismissListener(() -> resetNumberIcon());
    }

    /**
     * Called for direct-target gifts when setSendViaNim(true) has been set, in place of the room
     * gift call.
     */
    public interface PersonalGiftListener {
        /**
         * 发送个人礼物，使用网易IM发送方式
         */
        void onSendPersonalGiftToNIM(GiftInfo giftInfo, long targetUid, int bagGiftNum, boolean useDiamond);
    }
}
