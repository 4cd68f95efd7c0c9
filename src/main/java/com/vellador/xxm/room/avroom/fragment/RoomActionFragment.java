/*
 * Runs the action layer of a voice room screen. It binds the room layout and wires the bottom bar,
 * mic seats and click handlers. It reacts to room events, chat-room batches, socket pushes, IM
 * messages and sticky bus events by updating the mic buttons, PK bar, turntable counter, jewel box
 * and red-packet countdown. Call order matters: initiate registers on the bus, attaches the
 * presenter and subscribes to room streams, onResume adds the socket, red-packet and IM listeners
 * and the PK observer, onStop removes them and ends the timers, and onDestroyView unregisters from
 * the bus and releases the room views. Most paths read AvRoomDataManager's current room info and
 * return early while it is null, and PK state flows through the view model's pk info LiveData,
 * which three message sources write and updatePkView renders.
 */
package com.vellador.xxm.room.avroom.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.vellador.xxm.api.ActivityApi;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.base.dialog.BaseMvpFragment;
import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.bean.response.TurntableOverBean;
import com.vellador.xxm.bean.response.TurntableState;
import com.vellador.xxm.room.audio.widget.MusicPlayerRoomView;
import com.vellador.xxm.room.avroom.activity.RoomRankNewActivity;
import com.vellador.xxm.room.avroom.activity.RoomTopicActivity;
import com.vellador.xxm.room.avroom.event.RoomEventCode;
import com.vellador.xxm.room.avroom.event.RoomMessageEvent;
import com.vellador.xxm.room.avroom.event.TextEvent;
import com.vellador.xxm.room.avroom.other.ActionItemFactory;
import com.vellador.xxm.room.avroom.other.BottomViewListener;
import com.vellador.xxm.room.avroom.other.SoftKeyboardHelper;
import com.vellador.xxm.room.avroom.widget.dialog.RoomDescDialog;
import com.vellador.xxm.room.charge.RoomSettingDialog;
import com.vellador.xxm.room.game.PrizeClawDialog;
import com.vellador.xxm.room.game.RedPacketManager;
import com.vellador.xxm.room.game.Turntable.TurntableDialog;
import com.vellador.xxm.room.game.Turntable.TurntableManager;
import com.vellador.xxm.room.game.Turntable.TurntableSettingDialog;
import com.vellador.xxm.room.giftdialog.GiftDialog;
import com.vellador.xxm.room.jewelbox.RoomBoxEnergyView;
import com.vellador.xxm.room.jewelbox.dialog.JewelBoxDialog;
import com.vellador.xxm.room.jewelbox.dialog.OpenJewelBoxDialog;
import com.vellador.xxm.room.jewelbox.event.EnterRoomJewelBoxONEvent;
import com.vellador.xxm.room.jewelbox.event.JewelBoxEvent;
import com.vellador.xxm.room.jewelbox.model.EnergyChangesModel;
import com.vellador.xxm.room.jewelbox.model.OpenJewelBoxModel;
import com.vellador.xxm.room.pk.PkInfoDialog;
import com.vellador.xxm.room.widget.dialog.OnlineUserDialog;
import com.vellador.xxm.room.widget.dialog.UserInfoDialog;
import com.vellador.xxm.ui.wallet.VerifiedDialog;
import com.vellador.xxm.ui.widget.dialog.ReceiveRedPacketDialog;
import com.vellador.xxm.ui.widget.dialog.RedPacketDialogListener;
import com.vellador.xxm.utils.ConfigPrefs;
import com.vellador.xxm.utils.DateUtil;
import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatter;
import com.vellador.xxm.utils.SensitiveWordFilter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.RoomMainBinding;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.erban.libcommon.widget.ActionSheetItem;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.SvgaAnimHelper;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.AccountUtil;
import com.pelridor.xchat_framework.util.util.BanChecker;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.pelridor.xchat_framework.util.util.PreferenceUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomMicInfo;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.gift.IGiftCoreClient;
import com.zalbevia.im.avroom.IAVRoomCoreClient;
import com.zalbevia.im.custom.bean.BurstGiftAttachment;
import com.zalbevia.im.custom.bean.CustomAttachment;
import com.zalbevia.im.custom.bean.GiftAttachment;
import com.zalbevia.im.custom.bean.IMCustomAttachment;
import com.zalbevia.im.custom.bean.MultiGiftAttachment;
import com.zalbevia.im.custom.bean.PkInfoAttachment;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;
import com.zalbevia.im.message.IIMMessageCore;
import com.zalbevia.im.message.IIMMessageCoreClient;
import com.zalbevia.im.message.IMMessageCoreImpl;
import com.zalbevia.im.message.IMMsgListener;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.RoomEvent;
import com.zalbevia.manager.RtcEngineManager;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.player.IPlayerCore;
import com.zalbevia.player.IPlayerCoreClient;
import com.zalbevia.player.bean.LocalMusicInfo;
import com.zalbevia.redpacket.bean.ActionDialogInfo;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.presenter.HomePartyPresenter;
import com.zalbevia.room.queue.bean.RoomConsumeInfo;
import com.zalbevia.room.view.IHomePartyView;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.data.bean.RedenvelopeInfo;
import com.velnonex.live.data.bean.RoomActivity;
import com.velnonex.live.data.bean.room.PkInfoChangeBean;
import com.velnonex.live.data.bean.room.RoomPkInfoBean;
import com.velnonex.live.ui.page.room.RoomMoreFragment;
import com.velnonex.live.ui.page.room.hot.RoomHotFragment;
import com.velnonex.live.ui.page.room.main.RoomMainViewModel;
import com.velnonex.live.ui.page.room.pk.pkdialog.PkPopupWindow;
import com.velnonex.live.ui.widget.micro.MicroAdapter;
import com.velnonex.live.ui.widget.micro.MicroItemClickListener;
import com.velnonex.live.utils.LogUtils;
import com.velnonex.live.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds HomePartyPresenter as this fragment's presenter, reached through getMvpPresenter. The
 * fragment is at once the presenter's view, the mic-seat click listener, the red-packet dialog
 * listener and the jewel-box gift listener.
 */
@PresenterBinding(HomePartyPresenter.class)
public class RoomActionFragment extends BaseMvpFragment<IHomePartyView, HomePartyPresenter> implements View.OnClickListener, IHomePartyView, MicroItemClickListener, RedPacketDialogListener, JewelBoxDialog.OnGiftClickListener {

    /**
     * Declares no methods; setPartyCallback stores an instance in partyCallback.
     */
    public interface ActionDialogListener {
    }

    /**
     * Set in onFindViews; almost every method dereferences it, so they must run after the layout
     * is bound.
     */
    private RoomMainBinding binding;
    private com.zhy.adapter.recyclerview.CommonAdapter<IMChatRoomMember> onlinePeopleAdapter;
    private MusicPlayerRoomView musicPlayerView;
    /**
     * One-second PK countdown ticker. updatePkView starts it only when none is live, and
     * updatePkCountdown (once the end time passes) or onStop disposes it.
     */
    private Disposable countdownDisposable;
    /**
     * Red-packet countdown subscription from showRedPacket; a newer packet disposes the running
     * one before starting, and onStop disposes it.
     */
    private Disposable redPacketDisposable;
    private ReceiveRedPacketDialog redPacketDialog;
    /**
     * True until the signed-in user's own seat change is first seen in onUserMicChanged. While
     * true, initiate outside mini mode and that first change set the recording signal volume,
     * using 255 when the stored volume is zero or less.
     */
    private boolean firstRecording = true;
    /**
     * Checked by dealUserComeMsg and reset to false in onDestroyView.
     */
    private boolean userComeHandled = false;
    /**
     * Signed-in user's uid, read in initiate; used for the on-mic checks and as the uid passed to
     * the gift dialogs.
     */
    private long currentUid;
    /**
     * Cached user info for the current room's uid, not the signed-in user's. fetchCurrentUserInfo
     * refreshes it from the cache only, so it can be null, and the gift and music paths then do
     * nothing.
     */
    private UserInfo currentUserInfo;
    private ActionDialogListener partyCallback;

    /**
     * Comes from the "mini" argument in initiate or the "mini" intent extra in onNewIntent; while
     * true, initiate does not set the recording volume.
     */
    private boolean miniMode;
    /**
     * A new instance is made in each onResume and given imMsgListener; onStop removes the listener
     * from the latest instance.
     */
    private IMMessageCoreImpl imMessageCore;
    /**
     * Main-thread handler for the delayed banner animations; onDestroyView clears every pending
     * post so none runs after the view is gone.
     */
    private Handler handler = new Handler();

    /**
     * Prefs file named "config"; onFindViews reads only its is_first_start flag from it.
     */
    private ConfigPrefs configCache;
    /**
     * Built on the first showGameMenu call and reused afterwards.
     */
    private JewelBoxDialog gameMenuDialog = null;
    /**
     * Passed as the countdown value when a socket push opens the box dialog; nothing here changes
     * it from 0.0.
     */
    private Double energyRatio = 0.0;
    /**
     * Age limit in seconds for showing the box dialog on room entry. With 15.0, a box issued 10 s
     * ago still opens the dialog and one issued 16 s ago does not.
     */
    private Double jewelThreshold = 15.0;
    /**
     * -1 means no box data has arrived yet. updateJewelBox stores the real level, and onResume
     * calls resetBoxLevel(0) only while the value is still -1.
     */
    private int boxLevel = -1;
    private RoomBoxEnergyView energyView;
    /**
     * Latest open-box dialog. fetchRoomActivity opens the PK popup only when this is null or
     * hidden, and the room-entry handler opens a new box dialog under the same condition.
     */
    private OpenJewelBoxDialog jewelBoxDialog;
    private ImageView jewelBoxImage;//宝箱图片
    private SVGAImageView jewelBoxSvga;// 宝箱svga

    /**
     * Started on the final turntable round. take(2) emits tick 0 at 1 s and tick 1 at 2 s, and
     * only tick 1 hides the counter. onStop disposes it.
     */
    private Disposable turntableTimer;
    /**
     * Shows a count out of 9; only updateTurntableCount writes it.
     */
    private TextView turntableNumText;
    private TextView medalTypeText;
    private View turntableLayout;
    /**
     * Current turntable dialog. An instance whose getDialog() is null counts as not showing. It is
     * set to null after the final round, so the next 571 or 574 push builds a fresh one.
     */
    private TurntableDialog turntableDialog;
    private PkInfoDialog pkInfoDialog = null;

    /**
     * Created in showPkDialog. Gift dialogs call resetPosition on it when they open and
     * updatePositionLower when they are dismissed.
     */
    private PkPopupWindow pkPopup;
    /**
     * Gift dialog for the PK invitee; its dismiss listener nulls it, so the next invitee callback
     * builds a new one.
     */
    private GiftDialog pkDialog;
    /**
     * Shared by the bottom-bar gift button and the jewel-box gift click. It is reused while set
     * and nulled by whichever dismiss handler it was given.
     */
    private GiftDialog giftDialog = null;
    /**
     * Source of the pk info LiveData that the IM, socket and room-activity paths write and
     * updatePkView observes.
     */
    private RoomMainViewModel roomViewModel;
    /**
     * Read by showGiftMemberDialog; the tv_nick click returns at once while it is null.
     */
    private IMCustomAttachment currentAttachment;


    /**
     * The input-area touch listener clears focus, hides the input bar and keyboard on every touch,
     * and returns false so the touch is not consumed. countText6 gets its own tip handler instead
     * of the shared onClick.
     */
    @Override
    public void onSetListener() {
        binding.bottomView.setBottomViewListener(new GameEntryListener());
        binding.layoutInput.setOnTouchListener((v, event) -> hideInputOnTouch(v, event));
        registerSettingsListener();
        binding.countText2.setOnClickListener(this);
        binding.countText6.setOnClickListener(this::onRedPacketTipsClick);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_av_room_game;
    }

    /**
     * Binds the layout, sets this fragment as the binding's click listener, looks up the
     * turntable, medal, energy and jewel-box views, and gets the view model. The config prefs are
     * opened here, and the guide runs while is_first_start reads false.
     */
    @Override
    public void onFindViews() {
        binding = DataBindingUtil.bind(rootView);
        binding.setClickListener(this);
        turntableNumText = rootView.findViewById(R.id.tv_turntable_num);
        turntableLayout = rootView.findViewById(R.id.ll_turntable);
        medalTypeText = rootView.findViewById(R.id.svga_medal_type);
        energyView = rootView.findViewById(R.id.energy);
        jewelBoxImage = rootView.findViewById(R.id.jewel_box);
        jewelBoxSvga = rootView.findViewById(R.id.svga_jewel_box);
        roomViewModel = getViewModel(RoomMainViewModel.class);
        // The more-rooms row opens the hot-rooms sheet on the parent fragment manager, not the
        // child one.
        rootView.findViewById(R.id.rl_more_room).setOnClickListener(this::onRoomHotClick);
        configCache = new ConfigPrefs(getContext(), "config");
        if (!configCache.getBoolean("is_first_start")) {
            showGuideOnce();
        }
    }

    /**
     * Runs the mic-in-list hook once the view exists; that hook's body is empty in this class.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onMicInListChange();
    }

    /**
     * Wires the room in a fixed order: bus registration, presenter attach, minimize cleared,
     * chat-room subscription, then the uid and mini flag. The recording volume is set only on the
     * first run outside mini mode. Mic state and the mic button are refreshed before the seat
     * adapter gets this fragment as its click listener and is initialized.
     */
    @Override
    public void initiate() {
        EventBus.getDefault().register(this);
        getMvpPresenter().attachMvpView(this);
        AvRoomDataManager.get().setMinimize(false);
        subscribeChatRoomMsg();
        currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        Bundle arguments = getArguments();
        if (arguments != null) {
            miniMode = arguments.getBoolean("mini", false);
        }
        if (firstRecording && !miniMode) {
            int currentVolume = CoreManager.getCore(IPlayerCore.class).getCurrentRecordingVolume();
            RtcEngineManager.get().adjustRecordingSignalVolume(currentVolume <= 0 ? 255 : currentVolume);
        }
        refreshRoomState();
        updateMicBtn();
        MicroAdapter adapter = binding.microView.getAdapter();
        if (adapter != null) {
            adapter.setOnMicroItemClickListener(this);
        }
        if (adapter != null) {
            adapter.initialize();
        }
        // The lambda captures the adapter read above, so charm events 49 and 53 update that
        // instance even if the micro view is later given another adapter.
        SocketHandleMsgManager.get().subscribeChatRoomEventObservable(event -> onRoomEvent(adapter, event), this);
        updateUnreadState();
        binding.microView.getAdapter().notifyDataSetChanged();
    }

    private boolean hideInputOnTouch(View v, MotionEvent event) {
        binding.inputEdit.clearFocus();
        binding.layoutInput.setVisibility(View.GONE);
        hideKeyboard();
        return false;
    }

    private static final String TAG = "HomePartyRoomFragment";


    /**
     * Releases the message list, clears the mic seats and unregisters the music box. Runs from
     * onDestroyView, from onNewIntent when another room uid arrives, and for room event 2 with
     * reason 3.
     */
    private void onLeaveRoom() {
        binding.messageView.release();
        binding.microView.clear();
        pauseMusicBox();
    }

    /**
     * True when the current room's uid equals either the creator or the receiver room uid of the
     * PK, compared as long values. With room uid 1001, a PK from room 1001 to room 2002 matches
     * and one between 3003 and 4004 does not. With no current room it returns false, so every PK
     * update is dropped.
     */
    private boolean isPkForCurrentRoom(RoomPkInfoBean pkInfoBean) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return false;
        }
        boolean isPk = false;
        Long roomUid = AvRoomDataManager.get().mCurrentRoomInfo.getUid();
        if (Long.valueOf(pkInfoBean.getCreatorRoomUid()).longValue() == roomUid.longValue()
                || Long.valueOf(pkInfoBean.getReceiverRoomUid()).longValue() == roomUid.longValue()) {
            isPk = true;
        }
        return isPk;
    }

    /**
     * Shows the mic buttons only while the signed-in user holds a seat. It then refreshes
     * currentUserInfo as a side effect, which the gift and music paths rely on.
     */
    private void updateMicState() {
        if (AvRoomDataManager.get().isOnMic(currentUid)) {
            binding.bottomView.showMicButtons();
        } else {
            binding.bottomView.hideMicButtons();
        }
        fetchCurrentUserInfo();
    }

    /**
     * Hides the PK bar while the popup is up; the popup's cancel callback decides whether the bar
     * comes back.
     */
    private void showPkDialog(int dialogType) {
        binding.layoutRoot.setVisibility(View.GONE);
        pkPopup = PkPopupWindow.Companion.create(getActivity());
        pkPopup.show();
        pkPopup.setCallback(new PkPopupWindow.InviteeCallback() {
            @Override
            public void cancel() {
                RoomPkInfoBean pkInfoBean = roomViewModel.getPkInfo().getValue();
                if (pkInfoBean != null && pkInfoBean.getPkStatus() != 3) {
                    if (pkInfoBean.getEndTime() - System.currentTimeMillis() > 0) {
                        binding.layoutRoot.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutRoot.setVisibility(View.GONE);
                    }
                } else {
                    binding.layoutRoot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onInviteeInfo(String invitee_name, String invitee_head, long invitee_uid) {
                // The first call builds a gift dialog for the invitee's uid, avatar and name,
                // moves the popup and shows the dialog. While that dialog exists, later calls only
                // reposition and reshow it, so a different invitee's details take effect only
                // after a dismiss.
                if (pkDialog == null) {
                    pkDialog = new GiftDialog(getContext(), invitee_uid, invitee_head, invitee_name);
                    pkPopup.resetPosition();
                    pkDialog.show();
                    pkDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            pkDialog = null;
                            if (pkPopup != null && pkPopup.isPopupShowing()) {
                                pkPopup.updatePositionLower();
                            }
                        }
                    });
                } else {
                    pkPopup.resetPosition();
                    pkDialog.show();
                }
            }
        });
    }

    /**
     * Keyboard events from the host activity go to micListener; it needs an attached activity.
     */
    private void registerSettingsListener() {
        SoftKeyboardHelper.register(getActivity(), micListener);
    }

    /**
     * Shows the unread dot when the IM core reports more than zero unread messages. Runs in
     * initiate and on user-info and recent-contact updates.
     */
    private void updateUnreadState() {
        if (CoreManager.getCore(IIMMessageCore.class).queryUnreadMsg() > 0) {
            binding.bottomView.setUnreadDotVisible(true);
        } else {
            binding.bottomView.setUnreadDotVisible(false);
        }

    }

    /**
     * Sets the enabled and open states of the mic button. No current room or the audience role
     * gives disabled and closed. When the player state is 1, open follows a recording volume above
     * zero; otherwise open follows the RTC mute flag. So player state 1 with volume 0 leaves the
     * button enabled but closed.
     */
    private void updateMicBtn() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        LogUtil.logDebugChunked(TAG, "updateMicBtn=22121=: " + roomInfo);
        if (roomInfo == null) {
            binding.bottomView.setMicBtnEnable(false);
            binding.bottomView.setMicBtnOpen(false);
        } else {
            LogUtil.logDebugChunked(TAG, "recordVolume=22121=: " + RtcEngineManager.get().isAudienceRole());
            if (RtcEngineManager.get().isAudienceRole()) {
                binding.bottomView.setMicBtnEnable(false);
                binding.bottomView.setMicBtnOpen(false);
            } else if (CoreManager.getCore(IPlayerCore.class).getState() == 1) {
                LogUtil.logDebugChunked(TAG, "recordVolume==: " + RtcEngineManager.get().recordVolume());
                if (RtcEngineManager.get().recordVolume() <= 0) {
                    binding.bottomView.setMicBtnEnable(true);
                    binding.bottomView.setMicBtnOpen(false);
                } else {
                    binding.bottomView.setMicBtnEnable(true);
                    binding.bottomView.setMicBtnOpen(true);
                }
            } else {
                boolean mute = RtcEngineManager.get().isMute();
                if (mute) {
                    binding.bottomView.setMicBtnEnable(true);
                    binding.bottomView.setMicBtnOpen(false);
                } else {
                    binding.bottomView.setMicBtnEnable(true);
                    binding.bottomView.setMicBtnOpen(true);
                }
            }
        }
    }

    /**
     * Redraws one seat; skipped while no room is current.
     */
    private void refreshMicItem(int micPosition) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        binding.microView.updateMicItem(micPosition);
    }

    /**
     * Handles IM batches for PK. Custom messages whose attachment first code is 65 are read as PK
     * info. A message with the same record id and status as the stored PK is skipped. When the
     * signed-in user created the PK and its status is 1, a toast names the receiver. Updates for
     * this room replace the stored PK, and status 2 with a winner avatar sends a tips message with
     * the winner's nick.
     */
    IMMsgListener imMsgListener = new IMMsgListener() {
        @Override
        public void onMsg(int code, List<IMMessage> msgList) {
            Date date = new Date();
            long nowTime = date.getTime();
            for (IMMessage msg : msgList) {
                // A message more than 60000 ms old returns from onMsg, so the rest of that batch
                // is not read.
                if (nowTime - msg.getTime() > 60000) return;
                if (msg.getMsgType() == MsgTypeEnum.custom) {
                    if (msg.getAttachment() instanceof CustomAttachment) {
                        //PK的消息通知
                        if (((CustomAttachment) msg.getAttachment()).getFirst() == 65) {
                            PkInfoAttachment attachment = (PkInfoAttachment) msg.getAttachment();
                            RoomPkInfoBean oldPkInfoBean = roomViewModel.getPkInfo().getValue();
                            if (oldPkInfoBean != null) {
                                if (oldPkInfoBean.getPkRecordId() == attachment.getPkRecordId() && oldPkInfoBean.getPkStatus() == attachment.getPkStatus()) {
                                    continue;
                                }
                            }
                            // This path passes 0 for the gift id, while the socket path copies the
                            // pushed gift id.
                            RoomPkInfoBean pkInfoBean = new RoomPkInfoBean(attachment.getCreateTimeMill(), attachment.getCreatorAvatar(),
                                    attachment.getCreatorErBanNo(), attachment.getCreatorNick(), attachment.getCreatorRoomUid(),
                                    attachment.getCreatorUid(), 0, attachment.getPkRecordId(), attachment.getPkStatus(),
                                    attachment.getReceiverAvatar(), attachment.getReceiverErBanNo(), attachment.getReceiverNick(),
                                    attachment.getReceiverRoomUid(), attachment.getReceiverUid(), attachment.getCreatorScore(), attachment.getReceiverScore(),
                                    attachment.getUpdateTimeMill(), attachment.getEndTime(), attachment.getReceiverHeadwearUrl(), attachment.getReceiverVggUrl(),
                                    attachment.getCreatorHeadwearUrl(), attachment.getCreatorVggUrl());
                            LogUtil.logDebugChunked(TAG, "imMsgListener:pkInfoBean= " + pkInfoBean.toString());
                            // The accept toast goes only to the PK creator and only while the
                            // fragment is attached.
                            if (pkInfoBean.getCreatorUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                                if (isAdded()) {
                                    if (attachment.getPkStatus() != 3) {
                                        if (attachment.getPkStatus() == 1) {
                                            ToastUtils.showShort(pkInfoBean.getReceiverNick() + getString(R.string.toast_accept_pk));
                                        }
                                    }
                                }
                            }
                            if (isPkForCurrentRoom(pkInfoBean) && isAdded()) {
                                LogUtil.logDebugChunked(TAG, ": shouldUpdatePk");
                                // setValue triggers the observer added in onResume, which redraws
                                // the PK bar.
                                roomViewModel.getPkInfo().setValue(pkInfoBean);
                                if (attachment.getPkStatus() == 2) {
                                    if (!TextUtils.isEmpty(attachment.getWinAvatar())) {
                                        if (getContext() != null) {
                                            SocketHandleMsgManager.get().sendTipsMsg(attachment.getWinNick());
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    };

    /**
     * Stores the packet as the manager's current one before checking canShow, so the stored packet
     * changes even when nothing is displayed. Only a start time still in the future shows the
     * countdown text and starts the ticker.
     */
    @SuppressLint("CheckResult")
    private void showRedPacket(RedenvelopeInfo redenvelopeInfo) {
        RedPacketManager.getInstance().currentRedPacket = redenvelopeInfo;
        if (!RedPacketManager.getInstance().canShow()) {
            return;
        }
        long nowTime = System.currentTimeMillis();
        // The millisecond difference is cast to int before dividing, giving whole seconds
        // truncated. 10500 ms ahead gives 10, and 800 ms ahead gives 0, which shows nothing.
        int second = (int) (redenvelopeInfo.getReceiveStartTime() - nowTime) / 1000;
        if (second > 0) {
            binding.countText6.setVisibility(View.VISIBLE);
            // Emits 0..second-1 once a second, starting at once, so the text counts second down to
            // 1 and the dialog opens on the last tick. With second 10 the dialog opens about 9 s
            // later. The subscription is stored, so onStop ends it.
            if (redPacketDisposable != null && !redPacketDisposable.isDisposed()) {
                redPacketDisposable.dispose();
            }
            redPacketDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(second).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> updateRedPacketCountdown(second, redenvelopeInfo, aLong));
        }
    }

    /**
     * Reads the cached user for the current room's uid into currentUserInfo without a network
     * call. A cache miss stores null, and with no current room the old value is kept.
     */
    private void fetchCurrentUserInfo() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        currentUserInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(roomInfo.getUid());
        if (currentUserInfo == null) {
        }


    }

    /**
     * Dispatches socket pushes by the JSON "second" code, which must be present because it is
     * unboxed to an int. Code 654 while attached carries a PK change whatever the msgType, and
     * only this room's PK is stored. msgType 57 while attached covers the turntable codes below.
     * All other pushes are ignored.
     */
    private SocketHandleMsgManager.OnImMsgListener socketMsgListener = new SocketHandleMsgManager.OnImMsgListener() {


        @Override
        public void onImMsg(int msgType, String msg, IMCustomAttachment attachment) {
            com.alibaba.fastjson.JSONObject data = JSON.parseObject(msg);
            int second = data.getInteger("second");
            if (second == JSON_PkResult && isAdded()) {
                PkInfoChangeBean pkInfoChangeBean = JSON.toJavaObject(data.getJSONObject("data"), PkInfoChangeBean.class);
                RoomPkInfoBean pkInfoBean = new RoomPkInfoBean(pkInfoChangeBean.getCreateTime(), pkInfoChangeBean.getCreatorAvatar(),
                        pkInfoChangeBean.getCreatorErBanNo(), pkInfoChangeBean.getCreatorNick(), pkInfoChangeBean.getCreatorRoomUid(),
                        pkInfoChangeBean.getCreatorUid(), pkInfoChangeBean.getGiftId(), pkInfoChangeBean.getPkRecordId(),
                        pkInfoChangeBean.getPkStatus(), pkInfoChangeBean.getReceiverAvatar(), pkInfoChangeBean.getReceiverErBanNo(),
                        pkInfoChangeBean.getReceiverNick(), pkInfoChangeBean.getReceiverRoomUid(), pkInfoChangeBean.getReceiverUid(),
                        pkInfoChangeBean.getCreatorScore(), pkInfoChangeBean.getReceiverScore(), pkInfoChangeBean.getUpdateTime(), pkInfoChangeBean.getEndTime(),
                        pkInfoChangeBean.getReceiverHeadwearUrl(), pkInfoChangeBean.getReceiverVggUrl(),
                        pkInfoChangeBean.getCreatorHeadwearUrl(), pkInfoChangeBean.getCreatorVggUrl());
                LogUtil.logDebugChunked(TAG, "SocketNetEaseManager:pkInfoBean== " + pkInfoBean.toString());
                if (isPkForCurrentRoom(pkInfoBean)) {
                    roomViewModel.getPkInfo().setValue(pkInfoBean);
                }
            } else if (msgType == 57) {
                if (isAdded()) {
                    switch (second) {
                        case 571: {
                            LogUtils.log("转盘结果571", data);
                            // 571 carries the full player list. It replaces the stored list, then
                            // refreshes an existing dialog or builds and shows a new one, and sets
                            // the counter to the list size. A kept instance whose getDialog() is
                            // null fails the condition and is left alone.
                            List<TurntableBean> list = JSON.parseObject(data.getJSONArray("data").toJSONString(), new TypeReference<List<TurntableBean>>() {
                            });
                            TurntableManager.getInstance().setTurntableList(list);
                            LogUtil.logInfoChunked(TAG, ": turntableDialog=" + turntableDialog);
                            if (isAdded() && (turntableDialog == null || turntableDialog.getDialog() != null)) {
                                if (turntableDialog != null) {
                                    turntableDialog.refreshState(true);
                                } else {
                                    turntableDialog = TurntableDialog.newInstance(true);
                                    turntableDialog.refreshState(true);
                                    turntableDialog.show(getChildFragmentManager(), "turntable");
                                }
                                updateTurntableCount(list.size(), false);
                            }
                            break;
                        }
                        case 5720:
                            LogUtil.logInfoChunked(TAG, ": second=" + second + ",msg=" + msg);
                            // falls through
                        case 572: {
                            // 5720 and 572 carry a round result. The first entry with user status
                            // 2 becomes the current bean and its index is kept, with index 0 when
                            // none matches. A list size that differs from the stored list replaces
                            // it and refreshes an open dialog.
                            TurntableOverBean overBean = JSON.toJavaObject(data.getJSONObject("data"), TurntableOverBean.class);
                            TurntableManager.getInstance().setOverBean(overBean);
                            List<TurntableBean> resultList = overBean.getResultList();
                            List<TurntableBean> topList = TurntableManager.getInstance().getTurntableList();
                            int currentIndex = 0;
                            for (int i = 0; i < resultList.size(); i++) {
                                TurntableBean bean = resultList.get(i);
                                if (bean.getUserStatus() == 2) {
                                    currentIndex = i;
                                    TurntableManager.getInstance().setCurrentBean(bean);
                                    break;
                                }
                            }
                            if (resultList.size() != topList.size()) {
                                LogUtil.logDebugChunked(TAG, ":不相同 ");
                                TurntableManager.getInstance().setTurntableList(resultList);
                                if (turntableDialog != null && turntableDialog.getDialog() != null) {
                                    turntableDialog.refreshState(false);
                                }
                            }

                            // With more than 3 results, the state is "relive" when the chosen
                            // entry is the signed-in user and "time" otherwise; 3 or fewer always
                            // give "time".
                            if (resultList.size() > 3) {
                                Long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
                                if (resultList.get(currentIndex).getUid().longValue() == uid.longValue()) {
                                    TurntableManager.getInstance().resultState = "relive";
                                } else {
                                    TurntableManager.getInstance().resultState = "time";
                                }
                            } else {
                                TurntableManager.getInstance().resultState = "time";
                            }
                            if (turntableDialog != null && turntableDialog.getDialog() != null) {
                                // The spin goes to the manager's current index in mode 0; the
                                // counter then shows the size minus one, so 6 results show 5/9.
                                turntableDialog.onTurnResult(TurntableManager.getInstance().getCurrentIndex(), 0);
                            }
                            updateTurntableCount(resultList.size() - 1, false);
                            break;
                        }
                        // 573 hides the counter, leaving 0/9 in the text.
                        case 573:
                            updateTurntableCount(0, true);
                            break;
                        case 574: {
                            // 574 carries a single bean that becomes the whole list. A dialog is
                            // built and shown with counter 1/9 only when none exists, or when the
                            // old one has no live dialog while attached. Spinning is then disabled
                            // until 575 enables it again.
                            TurntableBean turntableBean = JSON.toJavaObject(data.getJSONObject("data"), TurntableBean.class);
                            List list1 = new ArrayList<TurntableBean>();
                            list1.add(turntableBean);
                            TurntableManager.getInstance().setTurntableList(list1);
                            LogUtil.logInfoChunked(TAG, ": turntableDialog=" + turntableDialog);
                            if (turntableDialog == null || (turntableDialog.getDialog() == null && isAdded())) {
                                turntableDialog = TurntableDialog.newInstance(true);
                                turntableDialog.show(getChildFragmentManager(), "turntable");
                                updateTurntableCount(1, false);
                            } else {
                                LogUtil.logDebugChunked(TAG, "turntableDialog.getDial: " + (turntableDialog.getDialog() == null ? "null" : turntableDialog.getDialog().isShowing()));
                            }
                            TurntableManager.getInstance().enabled = false;
                            break;
                        }
                        case 5750:
                            LogUtil.logInfoChunked(TAG, ": second=" + second + ",msg=" + msg);
                            // falls through
                        case 575: {
                            // 5750 and 575 carry the final list. The first bean with nonzero
                            // winner gold becomes current with state "win", and an open dialog is
                            // refreshed and spun to its index in mode 1. Beans with zero winner
                            // gold are skipped; when all are zero, no winner is set.
                            List<TurntableBean> turntableList = JSON.parseObject(data.getJSONArray("data").toJSONString(), new TypeReference<List<TurntableBean>>() {
                            });
                            TurntableManager.getInstance().setTurntableList(turntableList);
                            TurntableManager.getInstance().enabled = true;
                            LogUtils.log("转盘结果 最后一轮", turntableList.size());
                            LogUtils.log("转盘结果 最后一轮", turntableList);
                            for (int position = 0; position < turntableList.size(); position++) {
                                TurntableBean bean = turntableList.get(position);
                                if (bean.getWinnerGoldNum() == 0) {
                                    continue;
                                }
                                LogUtil.logInfoChunked(TAG, ": 11111");
                                TurntableManager.getInstance().setCurrentBean(bean);
                                TurntableManager.getInstance().resultState = "win";
                                if (turntableDialog != null && turntableDialog.getDialog() != null) {
                                    turntableDialog.refreshState(false);
                                    turntableDialog.onTurnResult(position, 1);
                                }
                                break;
                            }
                            // Shows 2/9 and drops the dialog reference, so the next 571 or 574
                            // builds a new dialog; the timer hides the counter about 2 s later.
                            updateTurntableCount(2, false);
                            turntableDialog = null;
                            turntableTimer = Observable.interval(1, 1, TimeUnit.SECONDS).take(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                                if (turntableTimer != null && !turntableTimer.isDisposed() && aLong == 1) {
                                    updateTurntableCount(0, true);
                                }
                            });
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
    };


    /**
     * Socket "second" code for PK changes; it is checked before msgType.
     */
    private final int JSON_PkResult = 654;

    /**
     * Writes the count out of 9 and shows or hides the whole turntable layout. (5, false) shows
     * 5/9, and (0, true) hides the layout with 0/9 left in the text.
     */
    private void updateTurntableCount(int num, boolean isHide) {
        turntableNumText.setText(num + "/9");
        turntableLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * Hiding the keyboard collapses the input bar; showing it does nothing.
     */
    private SoftKeyboardHelper.KeyboardListener micListener = new SoftKeyboardHelper.KeyboardListener() {
        @Override
        public void onKeyboardShown(int keyboardHeight) {
        }

        @Override
        public void onKeyboardHidden(int keyboardHeight) {
            binding.layoutInput.setVisibility(View.GONE);
        }
    };

    /**
     * Adds back what onStop removed: the socket listener, the red-packet listener and the IM
     * listener on a new core instance. It refetches turntable state and room activity, which can
     * start a red-packet countdown or store PK info.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeMusicBox();
        showPassivityUpMicHint();
        dealUserComeMsg();

        fetchTurntableState();
        SocketHandleMsgManager.get().addOnImMsgListener(socketMsgListener);

        showActionDialogs(null, 1);
        fetchRoomActivity();
        RedPacketManager.getInstance().addListener(redPacketListener);

        // The observer is bound to the fragment, not the view, so removing it first keeps a single
        // observer across resumes. Observing again redelivers the stored PK, which restarts the
        // countdown disposed in onStop.
        roomViewModel.getPkInfo().removeObservers(this);
        roomViewModel.getPkInfo().observe(this, pkInfo -> {
            updatePkView(pkInfo);
        });

        Log.e("onResume=====>>",  "--="+boxLevel);
        if(boxLevel==-1){
            resetBoxLevel(0);
        }
        imMessageCore = new IMMessageCoreImpl();
        imMessageCore.addIMMsgListener(imMsgListener);
        // Shows countText8 for a seated user; room events hide or show it again later.
        if (AvRoomDataManager.get().isOnMic(currentUid)) {
            binding.countText8.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Undoes onResume. It removes the socket, red-packet and IM listeners and disposes the
     * turntable, PK and red-packet timers.
     */
    @Override
    public void onStop() {
        super.onStop();
        SocketHandleMsgManager.get().removeOnImMsgListener(socketMsgListener);
        if (turntableTimer != null && !turntableTimer.isDisposed()) {
            turntableTimer.dispose();
        }
        handler.removeCallbacks(null);
        RedPacketManager.getInstance().removeListener(redPacketListener);
        if (imMessageCore != null) {
            imMessageCore.removeIMMsgListener(imMsgListener);
        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (redPacketDisposable != null && !redPacketDisposable.isDisposed()) {
            redPacketDisposable.dispose();
        }
    }

    /**
     * Clears every pending handler post so the delayed banner runnables cannot reach the released
     * binding. It also unregisters from the bus, tears down the room views and resets
     * userComeHandled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        onLeaveRoom();
        userComeHandled = false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Room views are released only for a nonzero room uid that differs from the current room,
        // or when there is no current room. The mini flag is always reset from the extra, which
        // defaults to false.
        long roomUid = intent.getLongExtra("ROOM_UID", 0L);
        miniMode = intent.getBooleanExtra("mini", false);
        if (roomUid != 0L && (AvRoomDataManager.get().mCurrentRoomInfo == null || roomUid != AvRoomDataManager.get().mCurrentRoomInfo.getUid())) {
            onLeaveRoom();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 with result 100 carries a chosen account and a mic position. An empty
        // account, or a position missing and read as Integer.MIN_VALUE, stops here; otherwise the
        // presenter invites that account to that seat.
        if (requestCode == 200 && resultCode == 100 && data != null && data.getExtras() != null) {
            String account = data.getExtras().getString("account");
            if (TextUtils.isEmpty(account)) {
                return;
            }
            int position = data.getExtras().getInt("position", Integer.MIN_VALUE);
            if (position == Integer.MIN_VALUE) {
                return;
            }
            getMvpPresenter().inviteMicroPhone(AccountUtil.toLong(account), position);
        }
    }

    /**
     * Fetches the room's activity and handles the reply on the main thread, as LiveData.setValue
     * requires. A red packet is tagged with this room id and passed to showRedPacket. Network
     * errors change nothing.
     */
    private void fetchRoomActivity() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomId", roomInfo.getRoomId() + "");

        ActivityApi.getInstance()
                .getService()
                .getRoomActivity(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<RoomActivity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<RoomActivity> roomActivityServiceResult) {
                        if (roomActivityServiceResult.isSuccess()) {
                            RoomActivity roomActivity = roomActivityServiceResult.getData();
                            if (roomActivity != null && roomActivity.getRedenvelopeInfo() != null) {
                                RedenvelopeInfo redenvelopeInfo = roomActivity.getRedenvelopeInfo();
                                redenvelopeInfo.setRoomId(roomInfo.getRoomId());
                                showRedPacket(redenvelopeInfo);
                            }
                            // PK info equal in record id and status to the stored PK returns
                            // early. Otherwise a PK for this room is stored, and a nonzero status
                            // opens the PK popup unless a box dialog is showing.
                            if (roomActivity != null && roomActivity.getPkInfo() != null) {
                                RoomPkInfoBean pkInfoBean = roomActivityServiceResult.getData().getPkInfo();
                                RoomPkInfoBean oldPkInfoBean = roomViewModel.getPkInfo().getValue();
                                if (oldPkInfoBean != null) {
                                    if (oldPkInfoBean.getPkRecordId() == pkInfoBean.getPkRecordId() && oldPkInfoBean.getPkStatus() == pkInfoBean.getPkStatus()) {
                                        return;
                                    }
                                }
                                if (isPkForCurrentRoom(pkInfoBean)) {
                                    roomViewModel.getPkInfo().setValue(pkInfoBean);
                                    if (pkInfoBean.getPkStatus() != 0) {
                                        if (jewelBoxDialog == null || (!jewelBoxDialog.isShowing())) {
                                            showPkDialog(0);
                                        }
                                    }
                                }
                            } else {
                                // A reply with no PK info, or a failed reply, clears the stored
                                // PK, which hides the bar through the observer.
                                roomViewModel.getPkInfo().setValue(null);
                            }

                        } else {
                            roomViewModel.getPkInfo().setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Requests turntable state for the current room uid on each resume. Success passes isShow
     * false, which opens no dialog; only the user-tap paths pass true.
     */
    private void fetchTurntableState() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            LogUtil.logErrorChunked(TAG, "fetchTurntableState() roomInfo==null");
            return;
        }
        TurntableManager.getInstance().requestTurntableState("" + roomInfo.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<TurntableState>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<TurntableState> turntableStateServiceResult) {
                        if (turntableStateServiceResult.isSuccess() && turntableStateServiceResult.getData() != null) {
                            showTurntableSetting(turntableStateServiceResult, false);
                        } else {
                            LogUtil.logDebugChunked(TAG, "xxx: ");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logDebugChunked(TAG, "Throwable: " + e);
                    }
                });
    }

    /**
     * Loads the room contribution list for this room uid with dataType 1 and type 1. The first
     * three avatars fill the three avatar views in order, so a list of two leaves the third view
     * unchanged. Errors are ignored.
     */
    private void fetchRoomConsume() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            Map<String, String> params = CommonParams.getDefaultParams();
            params.put("uid", String.valueOf(roomInfo.getUid()));
            params.put("dataType", String.valueOf(1));
            params.put("type", String.valueOf(1));
            String url = UriProvider.JAVA_WEB_URL + "/roomctrb/queryByType";

            OkHttpManager.getInstance().getRequest(url, params, new OkHttpManager.ResponseCallback<ServiceResult<List<RoomConsumeInfo>>>() {
                @Override
                public void onResponse(ServiceResult<List<RoomConsumeInfo>> response) {
                    if (response.isSuccess() && response.getData() != null) {
                        List<RoomConsumeInfo> list = response.getData();
                        if (list.size() > 0) {
                            ImageLoader.loadAvatar(BasicConfig.INSTANCE.getAppContext(), list.get(0).getAvatar(), binding.avatarView1, true);
                        }
                        if (list.size() > 1) {
                            ImageLoader.loadAvatar(BasicConfig.INSTANCE.getAppContext(), list.get(1).getAvatar(), binding.avatarView2, true);
                        }
                        if (list.size() > 2) {
                            ImageLoader.loadAvatar(BasicConfig.INSTANCE.getAppContext(), list.get(2).getAvatar(), binding.avatarView3, true);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {

                }

            });
        }
    }

    /**
     * countText8 shows only for a room admin or owner and only when isDown is false; everyone else
     * always has it hidden.
     */
    private void updateAdminButton(boolean isDown) {
        if (AvRoomDataManager.get().isRoomAdminOrOwner()) {
            if (isDown) {
                binding.countText8.setVisibility(View.GONE);
            } else {
                binding.countText8.setVisibility(View.VISIBLE);
            }
        } else {
            binding.countText8.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the settings dialog with the reply's gold and amount only when isShow is true.
     */
    private void showTurntableSetting(ServiceResult<TurntableState> result, boolean isShow) {
        TurntableState data = result.getData();
        if (isShow) {
            TurntableSettingDialog turntableSettingDialog = TurntableSettingDialog.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("gold", data.getGoldNum());
            bundle.putString("amount", data.getAmount());
            turntableSettingDialog.setArguments(bundle);
            turntableSettingDialog.show(getChildFragmentManager(), "turntableSetting");
        }
    }

    /**
     * Dispatches room events by numeric code. Codes 4, 6, 7 and 9 carry a mic position and redraw
     * that seat, and most also adjust countText8. 11 and 12 refresh room state. 1 also refreshes
     * the mic button and the message adapter, then falls through to 10's refresh. 2 with reason 3
     * tears down the views, 49 and 53 update charm on the captured adapter, 20 marks a new
     * message, 36 asks the presenter to reconnect, and 37 toasts only when the account is the
     * owner. Null events and other codes are ignored.
     */
    private void onRoomEvent(MicroAdapter adapter, RoomEvent event) throws Exception {
        if (event == null) {
            return;
        }
        switch (event.getEvent()) {
            case 4:
                ToastUtils.showShort(R.string.kick_mic);
                updateAdminButton(true);
                refreshMicItem(event.getMicPosition());
                break;
            case 5:
                showPassivityUpMicHint();
                updateAdminButton(false);
                break;
            case 11:
            case 12:
                refreshRoomState();
                break;
            case 6:
                onMicDown(event.getMicPosition());
                updateAdminButton(true);
                refreshMicItem(event.getMicPosition());
                binding.countText8.setVisibility(View.GONE);
                break;
            case 7:
                refreshMicItemAt(event.getMicPosition(), event.getPosState());
                break;
            case 8:
                clearRoomCreateMember(event.getAccount());
                break;
            case 9:
                onUserMicChanged(event.getMicPosition(), event.getAccount());
                updateAdminButton(false);
                refreshMicItem(event.getMicPosition());
                break;
            case 1:
                updateMicBtn();
                binding.messageView.refreshAdapter();
                // falls through
            case 10:
                refreshRoomState();
                showActionDialogs(null, 1);
                refreshMicItem(event.getMicPosition());
                break;
            case 2:
                if (event.getReason_no() == 3) {
                    onLeaveRoom();
                }
                break;
            case 53:
                if (adapter != null) {
                    adapter.setCharmSwitch(event.getRoomCharmSwitch());
                }
                break;
            case 49:
                if (adapter != null) {
                    adapter.updateCharm(event.getRoomCharmAttachment());
                }
                break;
            case 20:
                if (binding.messageView != null) {
                    binding.messageView.onNewMessage();
                }
                break;
            case 36:
                getMvpPresenter().chatRoomReConnect(event.roomQueueInfo);
                break;

            case 37:
                if (AvRoomDataManager.get().isOwner(event.getAccount())) {
                    toast(R.string.crowded_down);
                }
                updateAdminButton(true);
                break;
            default:
                break;
        }
    }

    /**
     * Passes each message in a batch routed as "sendMessageReport" (any case) to handleBurstGift.
     * An empty batch is skipped, and a null entry stops the rest of the batch. The raw list is
     * read as ChatRoomMessage items without a check.
     */
    private void onChatRoomMessages(List paramObject) throws Exception {
        List<ChatRoomMessage> messageList = paramObject;
        if (messageList.size() == 0)
            return;

        for (int i = 0; i < messageList.size(); i++) {
            ChatRoomMessage imChatRoomMemberChatRoomMessage = messageList.get(i);
            if (imChatRoomMemberChatRoomMessage == null)
                return;
            String route = imChatRoomMemberChatRoomMessage.getRoute();
            if ("sendMessageReport".equalsIgnoreCase(route)) {
                IMCustomAttachment attachment = imChatRoomMemberChatRoomMessage.getAttachment();
                handleBurstGift(attachment);
            }
        }
    }

    /**
     * Called once from initiate; this fragment is passed along with the callback.
     */
    private void subscribeChatRoomMsg() {
        SocketHandleMsgManager.get().subscribeChatRoomMsgFlowable(list -> onChatRoomMessages(list), this);
    }

    public void refreshMicBtn() {
        updateMicBtn();
    }

    private void onRoomHotClick(View v) {
        RoomHotFragment.newInstance().show(getParentFragmentManager(), "roomhot");
    }

    /**
     * One tick of the PK countdown: remaining time is the end time minus now. Once negative, it
     * disposes the ticker and hides the bar; otherwise the formatter's text for the remaining
     * time, such as 65000 ms, goes into countText5.
     */
    private void updatePkCountdown(RoomPkInfoBean pkInfoBean, Long aLong) throws Exception {
        long time = pkInfoBean.getEndTime() - System.currentTimeMillis();
        if (time < 0) {
            countdownDisposable.dispose();
            binding.layoutRoot.setVisibility(View.GONE);
        } else {
            String formatTime = TimeUtils.DurationFormatter.formatDuration(time);
            binding.countText5.setText(formatTime);
        }
    }

    /**
     * Renders the PK bar. Null or status 3 hides it. Status 0 shows only the creator side with the
     * countdown and the gift image. Any other status shows both avatars and scores, but keeps the
     * bar hidden while the PK popup is showing.
     */
    private void updatePkView(RoomPkInfoBean pkInfoBean) {
        if (pkInfoBean == null || (pkInfoBean.getPkStatus() != 0 && pkInfoBean.getPkStatus() == 3)) {
            binding.layoutRoot.setVisibility(View.GONE);
        } else {
            if (pkInfoBean != null && pkInfoBean.getPkStatus() == 0) {
                binding.layoutRoot.setVisibility(View.VISIBLE);
                binding.avatarImage.setVisibility(View.INVISIBLE);
                binding.countText4.setVisibility(View.GONE);
                binding.countText3.setVisibility(View.GONE);
                binding.countText5.setVisibility(View.VISIBLE);
                binding.giftImage.setVisibility(View.VISIBLE);
            } else {
                if (pkPopup != null && pkPopup.isShowing()) {
                    binding.layoutRoot.setVisibility(View.GONE);
                } else {
                    binding.layoutRoot.setVisibility(View.VISIBLE);
                }
                binding.avatarImage.setVisibility(View.VISIBLE);
                binding.countText4.setVisibility(View.VISIBLE);
                binding.countText3.setVisibility(View.VISIBLE);
                binding.countText5.setVisibility(View.GONE);
                binding.giftImage.setVisibility(View.GONE);
                ImageLoader.loadAvatar(getContext(), pkInfoBean.getReceiverAvatar(), binding.avatarImage, true);
                binding.countText4.setText(NumberFormatter.formatFloatCompact(pkInfoBean.getReceiverScore()));
            }
            ImageLoader.loadAvatar(getContext(), pkInfoBean.getCreatorAvatar(), binding.iconImage, true);
            binding.countText3.setText(NumberFormatter.formatFloatCompact(pkInfoBean.getCreatorScore()));
            // A ticker starts only when none is live, so a running countdown keeps the bean it
            // started with until it is disposed, and later updates do not move its end time.
            if (countdownDisposable == null || countdownDisposable.isDisposed()) {
                countdownDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> updatePkCountdown(pkInfoBean, aLong));
            }
        }
    }

    /**
     * Tapping the countdown shows a tip and disables further taps; the countdown enables it again
     * when the receive dialog opens.
     */
    private void onRedPacketTipsClick(View view) {
        binding.countText6.setEnabled(false);
        ToastUtils.showShort(R.string.red_fetch_time_tips);
    }

    private void onGiftDialogDismiss(DialogInterface dialog) {
        giftDialog = null;
    }

    /**
     * 红包计时倒计时
     */
    private void updateRedPacketCountdown(int second, RedenvelopeInfo redenvelopeInfo, Long aLong) throws Exception {
        // Shows second minus the tick, so with second 5 ticks 0 to 4 show 5, 4, 3, 2 and 1. At 1
        // it opens the receive dialog with this fragment as listener, then hides the text and
        // enables it again. With second 1 the dialog opens on the very first tick.
        binding.countText6.setText((int) (second - aLong) + "");
        if ((int) (second - aLong) == 1) {
            redPacketDialog = ReceiveRedPacketDialog.newInstance(redenvelopeInfo);
            redPacketDialog.setListener(RoomActionFragment.this);
            redPacketDialog.show(getFragmentManager(), "receiveRedPacketDialog");
            binding.countText6.setVisibility(View.GONE);
            binding.countText6.setEnabled(true);
        }
    }

    /**
     * Refreshes the mic buttons and reloads the contribution avatars; runs in initiate and for
     * room events 1, 10, 11 and 12.
     */
    private void refreshRoomState() {
        updateMicState();
        fetchRoomConsume();
    }

    /**
     * Converts a pushed packet into a RedenvelopeInfo so it goes through the same countdown path
     * as a fetched one. The room id is parsed from a string, and a non-numeric value throws
     * NumberFormatException.
     */
    private RedPacketManager.RedPacketListener redPacketListener = new RedPacketManager.RedPacketListener() {
        @Override
        public void onReceive(RedPacketNewP2PAttachment redenvelopeInfo) {
            if (redenvelopeInfo != null && redenvelopeInfo.getRedenvelopeInfo() != null) {
                RedenvelopeInfo rs = new RedenvelopeInfo();
                rs.setAvater(redenvelopeInfo.getHeadImg());
                rs.setGender(redenvelopeInfo.getSex());
                rs.setNick(redenvelopeInfo.getUserName());
                rs.setRedenvelopeId(redenvelopeInfo.getRedenvelopeInfo().getId());
                rs.setReceiveStartTime(redenvelopeInfo.getReceiveStartTime());
                rs.setRoomId(Long.parseLong(redenvelopeInfo.getRedenvelopeInfo().getRoomId()));
                showRedPacket(rs);
            }
        }
    };

    /**
     * Builds the user action sheet from currentAttachment. For a single gift, isSendPerson true
     * picks the uid, nick and avatar fields and false picks the target fields; a multi gift always
     * uses its uid fields. An empty uid, or a null item list from the factory, shows nothing. The
     * host activity must be a BaseMvpActivity.
     */
    private void showGiftMemberDialog(boolean isSendPerson) {
        String uid = "";
        String nick = "";
        String avatar = "";
        if (currentAttachment instanceof GiftAttachment) {
            GiftAttachment giftAttachment = (GiftAttachment) currentAttachment;
            if (isSendPerson) {
                uid = giftAttachment.getGiftRecieveInfo().getUid() + "";
                nick = giftAttachment.getGiftRecieveInfo().getNick();
                avatar = giftAttachment.getGiftRecieveInfo().getAvatar();
            } else {
                uid = giftAttachment.getGiftRecieveInfo().getTargetUid() + "";
                nick = giftAttachment.getGiftRecieveInfo().getTargetNick();
                avatar = giftAttachment.getGiftRecieveInfo().getTargetAvatar();

            }
        } else if (currentAttachment instanceof MultiGiftAttachment) {
            MultiGiftAttachment giftAttachment = (MultiGiftAttachment) currentAttachment;
            uid = giftAttachment.getMultiGiftRecieveInfo().getUid() + "";
            nick = giftAttachment.getMultiGiftRecieveInfo().getNick();
            avatar = giftAttachment.getMultiGiftRecieveInfo().getAvatar();
        }
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        List<ActionSheetItem> items = new ArrayList<>();
        List<ActionSheetItem> actionSheetItems = ActionItemFactory.createItems(hostActivity, uid, nick, avatar, true);
        if (actionSheetItems == null) {
            return;
        }

        items.addAll(actionSheetItems);

        ((BaseMvpActivity) hostActivity).getDialogManager().showActionSheet(items, getString(R.string.loading_cancel));
    }

    /**
     * For an attachment with first code 31 that is a burst gift sent to the signed-in uid, the
     * cached gift's purse count grows by the gift count, so 3 plus 2 gives 5. Gift clients are
     * told to refresh even when the gift is not found.
     */
    private void handleBurstGift(IMCustomAttachment attachment) {
        // 暴击礼物通知
        if (attachment.getFirst() == 31 && attachment instanceof BurstGiftAttachment) {
            BurstGiftAttachment burstGiftAttachment = (BurstGiftAttachment) attachment;
            if (burstGiftAttachment.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(burstGiftAttachment.getGiftId());
                if (giftInfo != null) {
                    giftInfo.setUserGiftPurseNum(giftInfo.getUserGiftPurseNum() + burstGiftAttachment.getGiftNum());
                }
                CoreManager.notifyClients(IGiftCoreClient.class, "refreshFreeGift");
            }
        }
    }

    /**
     * For room event 8, drops the stored create member when the account is the room owner.
     */
    void clearRoomCreateMember(String account) {
        if (AvRoomDataManager.get().isRoomOwner(account)) {
            AvRoomDataManager.get().mRoomCreateMember = null;
        }
    }

    /**
     * The sticky member-list handler passes its position as the count shown in countText2. A new
     * horizontal layout manager is set on each call, and the method returns before the layout is
     * bound.
     */
    void updateMemberList(ChatRoomMessage message, int count) {
        if (binding == null) return;
        binding.countText2.setText(count + "");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(manager);
        showOnlineList(message.getMember_list());

    }

    /**
     * A new adapter is built on each update. A list over ten is copied to its first ten, so 14
     * members show 10; a shorter list is used directly.
     */
    private void showOnlineList(List<IMChatRoomMember> list) {
        onlinePeopleAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<IMChatRoomMember>(getActivity(), R.layout.item_online_people,
                list.size() > 10 ? new ArrayList<>(list.subList(0, 10)) : list) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, IMChatRoomMember member, int position) {
                ImageLoader.loadWithError(getActivity(), member.getAvatar(), (ImageView) holder.getView(R.id.iv_img),
                        R.drawable.ic_circle_avatar_default);
            }
        };
        binding.recyclerView.setAdapter(onlinePeopleAdapter);
        onlinePeopleAdapter.notifyDataSetChanged();
    }

    /**
     * After a seat is vacated, refreshes the bottom buttons, redraws that seat, then redraws seat
     * 9 and refreshes the mic button again.
     */
    void onMicDown(int micPosition) {
        updateMicState();
        updateMicBtn();
        binding.microView.getAdapter().notifyItemChanged(micPosition);
        refreshMicItemAt(9, 1);
    }

    void onUserMicChanged(int micPosition, String account) {
        // Only the signed-in user's first seat change sets the volume, with zero or less becoming
        // 255, and clears the flag so later changes leave it alone. Seat 9 and the changed seat
        // are redrawn afterwards.
        if (account.equals(String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid())) && firstRecording) {
            firstRecording = false;
            int currentVolume = CoreManager.getCore(IPlayerCore.class).getCurrentRecordingVolume();
            if (currentVolume <= 0) {
                currentVolume = 255;
            }
            RtcEngineManager.get().adjustRecordingSignalVolume(currentVolume);
        }
        updateMicState();
        updateMicBtn();
        refreshMicItemAt(9, 1);
        binding.microView.getAdapter().notifyItemChanged(micPosition);
    }

    /**
     * Positions below 10 are redrawn, so 10 or higher only refreshes the mic button.
     */
    void refreshMicItemAt(int position, int posState) {
        if (position < 10) {
            binding.microView.getAdapter().notifyItemChanged(position);
        }
        refreshMicBtn();
    }

    /**
     * Shows the hint dialog when the stored flag is true, then writes false so it shows once each
     * time the flag is set. Runs on resume and for room event 5, and needs a BaseMvpActivity host.
     */
    void showPassivityUpMicHint() {
        if ((Boolean) PreferenceUtils.get(getActivity(), "show_passivity_up_mic_hint", Boolean.FALSE)) {
            ((BaseMvpActivity) getActivity()).getDialogManager().showOkDialog(getString(R.string.tip_tips),
                    getString(R.string.embrace_on_mic), true, null);
            PreferenceUtils.put(getActivity(), "show_passivity_up_mic_hint", Boolean.FALSE);
        }
    }

    /**
     * Tapping a seat asks the presenter to unlock that position.
     */
    @Override
    public void onItemClick(int position) {
        getMvpPresenter().unLockMicroPhone(position);
    }

    /**
     * Shows the keyboard 80 ms later, after callers have made the input visible and focused it; a
     * detached fragment by then gets nothing.
     */
    public void showKeyboard() {
        binding.layoutInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = null;
                if (getActivity() != null) {
                    inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                if (inputManager == null)
                    return;
                inputManager.showSoftInput(binding.inputEdit, InputMethodManager.SHOW_FORCED);
            }
        }, 80);
    }

    /**
     * Hides the keyboard and copies any unsent text to the bottom bar's message field; it needs an
     * attached activity.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) return;
        inputManager.hideSoftInputFromWindow(binding.inputEdit.getWindowToken(), 0);
        if (!TextUtils.isEmpty(binding.inputEdit.getText())) {
            binding.bottomView.setMsg(binding.inputEdit.getText().toString());
        }
    }

    /**
     * Bottom-bar handler. Game and more open the same sheet in modes 1 and 0, settings opens the
     * room settings dialog, mic refreshes the button, gift opens the gift dialog and msg opens the
     * input bar.
     */
    private class GameEntryListener extends BottomViewListener {

        @Override
        public void onGameClick() {
            openGameDialog(1);
        }

        @Override
        public void onMoreClick() {
            openGameDialog(0);
        }

        @Override
        public void onSettingClick() {
            new RoomSettingDialog().show(getChildFragmentManager(), null);
        }

        @Override
        public void onMicClick() {
            updateMicBtn();
        }

        @Override
        public void onSendGiftClick() {
            // Moves the PK popup before showing gifts. The dialog uses the signed-in uid with the
            // nick from currentUserInfo, and nothing opens while that info is not cached. An
            // existing dialog is reused and shown only if hidden.
            if (pkPopup != null && pkPopup.isPopupShowing()) {
                pkPopup.resetPosition();
            }
            if (giftDialog == null) {
                fetchCurrentUserInfo();
                Log.e("showGiftDialog====>>", "222222222222");
                if (currentUserInfo == null) return;
                giftDialog = new GiftDialog(getContext(), currentUid, currentUserInfo.getNick(), "", false);
                giftDialog.setOnDismissListener(dialog -> onGiftDialogDismissed(dialog));
            }
            if (!giftDialog.isShowing()) {
                giftDialog.show();
            }
        }

        private void onGiftDialogDismissed(DialogInterface dialog) {
            giftDialog = null;
            if (pkPopup != null && pkPopup.isPopupShowing()) {
                pkPopup.updatePositionLower();
            }

        }

        @Override
        public void onMsgClick() {
            binding.layoutInput.setVisibility(View.VISIBLE);
            binding.inputEdit.setFocusableInTouchMode(true);
            binding.inputEdit.requestFocus();
            showKeyboard();
        }


        /**
         * Passes 1 when the room has a password and 0 when it has none, plus the mode, and routes
         * picks to onGameSelected; needs a current room.
         */
        private void openGameDialog(int mode) {
            if (AvRoomDataManager.get().mCurrentRoomInfo == null) return;
            RoomMoreFragment fragment = RoomMoreFragment.newInstance(StringUtil.isEmpty(AvRoomDataManager.get().mCurrentRoomInfo.getRoomPwd()) ? 0 : 1, mode, null, null);
            fragment.show(getChildFragmentManager(), "game");
            //监听游戏点击事件
            fragment.setActionListener(this::onGameSelected);
        }

        /**
         * The two claw types open the claw dialog with dialogType 2 or 1. "turntable" requests
         * state and opens the settings dialog on success. "music" opens the music box for the
         * cached room user. Unknown types do nothing.
         */
        private void onGameSelected(String type) {
            switch (type) {
                case "golden_machine":
                    PrizeClawDialog goldenClawDialog = PrizeClawDialog.newInstance();
                    goldenClawDialog.dialogType = 2;
                    goldenClawDialog.show(getChildFragmentManager(), null);
                    break;
                case "turntable":
                    RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    if (roomInfo == null) {
                        LogUtil.logErrorChunked(TAG, "fetchTurntableState() roomInfo==null");
                        return;
                    }
                    TurntableManager.getInstance().requestTurntableState("" + roomInfo.getUid())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<ServiceResult<TurntableState>>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(ServiceResult<TurntableState> turntableStateServiceResult) {
                                    if (turntableStateServiceResult.isSuccess()) {
                                        showTurntableSetting(turntableStateServiceResult, true);
                                    } else {
                                        LogUtil.logDebugChunked(TAG, "xxx: ");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtil.logDebugChunked(TAG, "Throwable: " + e);
                                }
                            });
                    break;
                case "music":
                    fetchCurrentUserInfo();
                    showMusicBox(currentUserInfo, true);
                    break;
                case "gift_machine":
                    PrizeClawDialog giftClawDialog = PrizeClawDialog.newInstance();
                    giftClawDialog.dialogType = 1;
                    giftClawDialog.show(getChildFragmentManager(), null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the jewel box dialog once with this fragment as its gift listener, and shows it only
     * when hidden.
     */
    public void showGameMenu() {
        if (gameMenuDialog == null) {
            gameMenuDialog = new JewelBoxDialog(getContext());
            gameMenuDialog.setListener(this);

        }
        if (!gameMenuDialog.isShowing()) {
            gameMenuDialog.show();
        }
    }

    /**
     * A null user or show false does nothing. A ViewStub can inflate only once, so the inflated
     * player is kept in musicPlayerView and reused, then shown with the user's avatar as
     * background.
     */
    public void showMusicBox(UserInfo userInfo, boolean show) {
        if (userInfo == null || !show) {
            return;
        }
        if (musicPlayerView == null) {
            musicPlayerView = (MusicPlayerRoomView) binding.extraBinding.getViewStub().inflate();
        }
        musicPlayerView.setVisibility(View.VISIBLE);
        musicPlayerView.setMusicBoxLayoutHidden(false);
        musicPlayerView.setImageBg(userInfo.getAvatar());

    }

    /**
     * Unregisters the player view when one was inflated; runs through onLeaveRoom.
     */
    public void pauseMusicBox() {
        if (musicPlayerView != null) {
            musicPlayerView.unregister();
        }
    }

    /**
     * Refreshes the player's volume on resume when one was inflated.
     */
    public void resumeMusicBox() {
        if (musicPlayerView != null) {
            musicPlayerView.refreshVolume();
        }
    }

    /**
     * @param countdown 显示倒计时时间
     */
    public void showJewelBoxDialog(Double countdown, int level, String lastSvggUrl) {
        // Skips when the host activity is finishing. Each call builds a new dialog and replaces
        // jewelBoxDialog, so callers check the old one first where two dialogs must not open
        // together.
        if (getActivity().isFinishing()) {
            Log.e("getActivity=1======>>", "isFinishing");
            return;
        }
        jewelBoxDialog = new OpenJewelBoxDialog(getContext(), countdown, level, getActivity(), lastSvggUrl);
        if (!jewelBoxDialog.isShowing()) {
            jewelBoxDialog.show();
        }

    }

    private void resetBoxLevel(int defaultLevel) {
    }

    /**
     * Shared handler for views bound through the binding's click listener, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_game_pk:
                showPkDialog(1);
                break;
            case R.id.input_send:
                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                // With the public chat switch at 1, sending is refused with a toast and the text
                // stays in the field.
                if (roomInfo != null && roomInfo.getPublicChatSwitch() == 1) {
                    toast(getString(R.string.room_ban_screen));
                    return;
                }
                String data = CoreManager.getCore(VersionsCore.class).getSensitiveWordData();
                String msg = binding.inputEdit.getText().toString().trim();
                String result = null;
                // The sensitive-word data is used as a regex, and masking runs only when the whole
                // message matches it. The word set is parsed after removing every ".*(" and ").*".
                // For the "ar" language each listed word is masked; other languages use
                // replaceSensitive with 2.
                if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(msg)) {
                    Set<String> strings = SensitiveWordFilter.parseWords(data.replace(".*(", "").replace(").*",""));
                    boolean matches = msg.matches(data);
                    if (matches) {
                        SensitiveWordFilter.init(strings);
                        if (LanguageUtils.getCurrentLanguage().equalsIgnoreCase("ar")) {
                            result = SensitiveWordFilter.maskWords(msg, "*", strings);
                        } else {
                            result = SensitiveWordFilter.replaceSensitive(msg, "*", 2);
                        }
                        Log.e("content======>>", result);
                    }
                }

                // Sends the masked text when masking ran, otherwise the trimmed input, then clears
                // the field either way.
                if (result == null) {
                    getMvpPresenter().sendTextMsg(msg);
                } else {
                    getMvpPresenter().sendTextMsg(result);
                }
                binding.inputEdit.setText("");
                break;
            case R.id.iv_jewel_box:
                showGameMenu();
                break;
            case R.id.iv_room_rank:
                Intent intent = new Intent(getActivity(), RoomRankNewActivity.class);
                startActivity(intent);
                break;
            // Same state request as the game sheet's turntable pick; success opens the settings
            // dialog.
            case R.id.ll_turntable: {
                RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
                if (room == null) {
                    LogUtil.logErrorChunked(TAG, "fetchTurntableState() roomInfo==null");
                    return;
                }
                TurntableManager.getInstance().requestTurntableState("" + room.getUid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<ServiceResult<TurntableState>>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(ServiceResult<TurntableState> turntableStateServiceResult) {
                                if (turntableStateServiceResult.isSuccess()) {
                                    showTurntableSetting(turntableStateServiceResult, true);
                                } else {
                                    LogUtil.logDebugChunked(TAG, "xxx: ");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.logDebugChunked(TAG, "Throwable: " + e);
                            }
                        });
                break;
            }

            // Opens the online users dialog only while an activity is attached.
            case R.id.tv_newonline_num: {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    OnlineUserDialog.newInstance(activity).showDialog(getChildFragmentManager());
                }
                break;
            }
            case R.id.tv_nick: {
                if (currentAttachment == null) {
                    return;
                }
                showGiftMemberDialog(true);
                break;
            }
            // Owners and admins go to the topic editor; everyone else sees the description dialog.
            case R.id.tv_room_desc:
                if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
                    RoomTopicActivity.start(getContext());
                } else {

                    new RoomDescDialog().display(getChildFragmentManager());
                }
                break;
            case R.id.tv_room_music:

                fetchCurrentUserInfo();
                showMusicBox(currentUserInfo, true);
                break;
            default:
                break;
        }
    }

    /**
     * Jewel-box gift click: same rules as the bottom gift button, but this dismiss handler only
     * clears giftDialog and does not move the PK popup.
     */
    @Override
    public void onGiftClick() {
        if (giftDialog == null) {
            fetchCurrentUserInfo();
            if (currentUserInfo == null) {
                return;
            }
            giftDialog = new GiftDialog(getContext(), currentUid, currentUserInfo.getNick(), "", false);
            giftDialog.setOnDismissListener(dialog -> onGiftDialogDismiss(dialog));
        }
        if (!giftDialog.isShowing()) {
            giftDialog.show();
        }
    }

    @Override
    public void showOwnerClickDialog(RoomMicInfo roomMicInfo, int position, long userId, boolean shouldEmbraceMic) {
        // Items are added in the order go to mic, mute toggle, lock toggle, embrace. Labels and
        // actions read the mic info at build time, so a mute or lock change after the sheet opens
        // still acts on the old state.
        List<ActionSheetItem> items = new ArrayList<>(4);

        ActionSheetItem embraceUpMic = new ActionSheetItem(getString(R.string.embrace_up_mic), new ActionSheetItem.OnItemClickListener() {
            @Override
            public void onClick() {
            }
        });

        ActionSheetItem forbidSpeak = new ActionSheetItem(getString(roomMicInfo.isMicMute() ? R.string.no_forbid_mic : R.string.forbid_mic),
                new ActionSheetItem.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        if (roomMicInfo.isMicMute()) {
                            getMvpPresenter().openMicroPhone(position);
                        } else {
                            getMvpPresenter().closeMicroPhone(position);
                        }
                    }
                });

        ActionSheetItem forbidUserMic = new ActionSheetItem(roomMicInfo.isMicLock() ? getString(R.string.unlock_mic) : getString(R.string.lock_mic),
                new ActionSheetItem.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        if (roomMicInfo.isMicLock()) {
                            getMvpPresenter().unLockMicroPhone(position);
                        } else {
                            getMvpPresenter().lockMicroPhone(position, userId);
                        }
                    }
                });
        ActionSheetItem goToMic = new ActionSheetItem(getString(R.string.room_go_to_mic), new ActionSheetItem.OnItemClickListener() {
            @Override
            public void onClick() {
                getMvpPresenter().upMicroPhone(position, userId + "", false);
            }
        });

        items.add(goToMic);
        items.add(forbidSpeak);
        items.add(forbidUserMic);
        items.add(embraceUpMic);
        getDialogManager().showActionSheet(items, getString(R.string.loading_cancel));
    }

    /**
     * User info updates only refresh the unread dot.
     */
    @CoreClient(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        updateUnreadState();
    }

    @Override
    public void showVerifiedDialog(int walletType, String bingAlipayAccount) {
        VerifiedDialog.newInstance(bingAlipayAccount, walletType).show(getChildFragmentManager(), "verifiedDialog");
    }

    @Override
    public void showMicAvatarClickDialog(List<ActionSheetItem> itemList) {
        if (CollectionUtils.isEmpty(itemList)) return;
        getDialogManager().showActionSheet(itemList, getString(R.string.loading_cancel));
    }

    @Override
    public SparseArray<ActionSheetItem> getAvatarButtonItemList(int micPosition, IMChatRoomMember member, RoomInfo roomInfo) {
        return null;
    }

    /**
     * Presenter hook: redraws every seat when an adapter exists.
     */
    @Override
    public void notifyRefresh() {
        RecyclerView.Adapter adapter = binding.microView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @CoreClient(coreClientClass = IIMMessageCoreClient.class)
    public void onReceiveRecentContactChanged(List<RecentContact> contacts) {
        updateUnreadState();
    }

    /**
     * Ignored before the presenter exists. A position other than -1 clears the open-mic flag, asks
     * the presenter to seat the user there with the given avatar string, and shows a toast.
     */
    @CoreClient(coreClientClass = IAVRoomCoreClient.class)
    public void onMicInListToUpMic(int micPosition, String avatar) {
        if (getMvpPresenter() == null) {
            return;
        }

        if (micPosition != -1) {
            AvRoomDataManager.get().mIsNeedOpenMic = false;
            getMvpPresenter().upMicroPhone(micPosition, avatar, false, true);
            toast(getString(R.string.room_has_mic));
        }
    }

    @CoreClient(coreClientClass = IAVRoomCoreClient.class)
    public void micInlistMoveToTop(int micPosition, String account, long uid) {
        if (getMvpPresenter() != null) {
            String roomId = account;
            // An empty account falls back to the current room id, which needs a current room.
            if (TextUtils.isEmpty(roomId)) {
                roomId = AvRoomDataManager.get().mCurrentRoomInfo.getRoomId() + "";
            }
            getMvpPresenter().updataQueueExBySdk(micPosition, roomId, uid);
        }
    }

    @CoreClient(coreClientClass = IAVRoomCoreClient.class)
    public void sendMsg(String msg) {
        if (getMvpPresenter() != null) {
            getMvpPresenter().sendTextMsg(msg);
        }
    }

    @CoreClient(coreClientClass = IAVRoomCoreClient.class)
    @SuppressLint("SetTextI18n")
    public void dealUserComeMsg() {
        // Runs on resume and as a core-client callback; while the flag is false and the fragment
        // is attached, it only gets the animation helper for the activity.
        if (!userComeHandled && getActivity() != null && isAdded()) {
            SvgaAnimHelper.getInstance(getActivity());
        }
    }

    /**
     * Player state feeds updateMicBtn, so play, pause and stop each refresh the mic button.
     */
    @CoreClient(coreClientClass = IPlayerCoreClient.class)
    public void onMusicPlaying(LocalMusicInfo info) {
        updateMicBtn();
    }

    @CoreClient(coreClientClass = IPlayerCoreClient.class)
    public void onMusicPause(LocalMusicInfo info) {
        updateMicBtn();
    }

    @CoreClient(coreClientClass = IPlayerCoreClient.class)
    public void onMusicStop() {
        updateMicBtn();
    }

    /**
     * After a reconnect, redraws every seat when the adapter exists.
     */
    @Override
    public void chatRoomReConnectView() {
        if (binding.microView == null)
            return;
        if (binding.microView.getAdapter() != null) {
            binding.microView.getAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public void kickDownMicroPhoneSuccess() {
        updateMicBtn();
        toast(R.string.kick_mic);
    }

    @Override
    public void showGiftDialog(IMChatRoomMember member) {
        new UserInfoDialog(getActivity(), AccountUtil.toLong(member.getAccount())).show();
    }

    @Override
    public void onItemInviteClick(int position) {
        // Tells the presenter about the click, then for a real position opens the seated member's
        // info dialog; -1 stops after the presenter call. The member account must parse as a long.
        getMvpPresenter().avatarClick(position);
        if (position != -1) {
            RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
            IMChatRoomMember member = queueInfo == null ? null : queueInfo.mChatRoomMember;
            if (member != null) {
                new UserInfoDialog(getActivity(), Long.parseLong(member.getAccount())).show();
            }
        }
    }

    @Override
    public void onItemAvatarClick(int position) {
        // Tapping a seat avatar mentions that user in the input. A banned user, no room or no
        // queue entry stops early. Position -1 with no member uses a host placeholder carrying the
        // room uid.
        if (BanChecker.isBanned(getActivity())) {
            return;
        }
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        if (roomQueueInfo == null) {
            return;
        }
        IMChatRoomMember member = roomQueueInfo.mChatRoomMember;
        RoomMicInfo micInfo = roomQueueInfo.mRoomMicInfo;
        if (member == null && position == -1) {
            member = new IMChatRoomMember();
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            member.setNick(getString(R.string.room_host));
            member.setAvatar("");
            member.setAccount(roomInfo.getUid() + "");
        }

        // Owners are never mentioned, and a seat without mic info is skipped. With the bar open
        // the mention is appended, so "hi " becomes "hi @Nick "; otherwise the bar opens holding
        // only the mention, with the cursor at its end and the keyboard shown.
        if (member != null && micInfo != null) {
            if (!AvRoomDataManager.get().isOwner(member.getAccount())) {
                String showText = "@" + member.getNick() + " ";
                if (binding.layoutInput.getVisibility() == View.VISIBLE) {
                    if (binding.inputEdit.getText() != null) {
                        showText = binding.inputEdit.getText().toString() + showText;
                    }
                    binding.inputEdit.setText(showText);
                } else {
                    binding.layoutInput.setVisibility(View.VISIBLE);
                    binding.inputEdit.setText(showText);
                    binding.inputEdit.setSelection(showText.length());
                    binding.inputEdit.setFocusable(true);
                    binding.inputEdit.setFocusableInTouchMode(true);
                    binding.inputEdit.requestFocus();
                    showKeyboard();
                }
            }
        }
    }

    @Override
    public void onItemLongClick(int position) {
        // Long press passes the position to the presenter only while a room is current.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            getMvpPresenter().microPhonePositionClick(position);
        }
    }

    @Override
    public void notifyBottomBtnState() {
        updateMicState();
    }

    @CoreClient(coreClientClass = IAVRoomCoreClient.class)
    public void onMicInListChange() {
    }

    public void setPartyCallback(ActionDialogListener callback) {
        partyCallback = callback;
    }

    public void showActionDialogs(List<ActionDialogInfo> actionDialogInfoList, int type) {
    }

    private void showGuideOnce() {
    }

    @Override
    public void showFingerGuessingGame(boolean isShow) {
    }

    /**
     * Stores the level, then draws the box. Energy that is nonzero, at least 80% of the max and
     * still below it plays the level's jitter animation in place of the image, so 80 of 100
     * animates and 100 of 100 shows the image. Status 2 hides the energy bar; otherwise the bar is
     * reset and set to energyNum out of energyMax.
     */
    private void updateJewelBox(int level, int energyMax, int energyNum, int treasureStatus) {
        Log.e("UPJewelBoxView====>>", "level==" + level + "--totalEnergy==" + energyMax + "--boxEnergy==" + energyNum);
        boxLevel = level;
        SvgaAnimHelper svgaHelper = SvgaAnimHelper.getInstance(getActivity());
        if (energyNum != 0 && (Double.valueOf(energyNum) / Double.valueOf(energyMax) >= 0.8) && (energyMax > energyNum)) {
            jewelBoxSvga.setVisibility(View.VISIBLE);
            svgaHelper.playAssetAnim(jewelBoxSvga, "jitter_jewel_box_level" + level + ".svga", 9999);
            jewelBoxImage.setVisibility(View.GONE);
        } else {
            jewelBoxImage.setVisibility(View.VISIBLE);
            // The mipmap is found by name, so level 3 gives ic_room_jewel_box_level3; a name that
            // does not exist yields id 0.
            int idDrawable = getContext().getResources().getIdentifier("ic_room_jewel_box_level" + level, "mipmap", getContext().getPackageName());
            jewelBoxImage.setImageResource(idDrawable);
            jewelBoxSvga.setVisibility(View.GONE);
        }
        if (treasureStatus == 2) {
            energyView.setVisibility(View.GONE);
        } else {
            if (((level == 5 && (energyMax <= energyNum)))) { //等级5后为满级，隐藏progress
                energyView.setVisibility(View.GONE);
            } else {
                energyView.setVisibility(View.VISIBLE);
                energyView.reset();
                energyView.setMaxProgress(energyMax);
                energyView.setEmptyVisibility(View.GONE);
                energyView.setProgress(energyNum);
            }
        }
    }

    /**
     * Sticky handler for box socket JSON. 631 redraws the box from energy data with status 0. 641
     * opens the box dialog only when the pushed room id equals the current room's, then schedules
     * the banner. The sticky event is removed afterwards so a later registration does not replay
     * it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void JewelBoxEvent(JewelBoxEvent event) {
        event.getType();
        String json = event.getJson();
        JSONObject jsonObject = JSON.parseObject(json);
        int second = jsonObject.getInteger("second");
        LogUtil.logInfoChunked(TAG, ": second=" + second);
        JSONObject data = jsonObject.getJSONObject("data");
        switch (second) {
            case 631:
                EnergyChangesModel energyChangesModel = JSON.toJavaObject(data, EnergyChangesModel.class);
                if (energyChangesModel != null) {
                    updateJewelBox(energyChangesModel.getBoxLevel(), energyChangesModel.getTotalEnergy(),
                            energyChangesModel.getBoxEnergy(), 0);
                }

                break;
            case 641:
                OpenJewelBoxModel openJewelBoxModel = JSON.toJavaObject(data, OpenJewelBoxModel.class);
                if (openJewelBoxModel != null && AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().mCurrentRoomInfo.getRoomId() == openJewelBoxModel.getRoomId()) {
                    showJewelBoxDialog(energyRatio, openJewelBoxModel.getBoxLevel(), openJewelBoxModel.getRateSvggUrl());
                    if (openJewelBoxModel.getRateSvggUrl() != null) {
                        // The banner animation starts 15 s after the dialog. The post is
                        // cancelled when the view goes away.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.bannerSvga.setVisibility(View.VISIBLE);
                                SvgaAnimHelper.getInstance(getActivity()).playUrlAnim(hostActivity, binding.bannerSvga, openJewelBoxModel.getRateSvggUrl());
                            }
                        }, 15 * 1000);
                    }

                }
                break;
            default:
                break;
        }
        EventBus.getDefault().removeStickyEvent(JewelBoxEvent.class);
    }

    /**
     * 首次进入房间 更新数值
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EnterRoomJewelBoxMessageEvent(EnterRoomJewelBoxONEvent event) {
        // Applies the box state at room entry. A nonzero issue time less than 15 s old opens the
        // dialog, unless one is showing, with elapsed seconds over 19 as its countdown value, so 5
        // s gives about 0.263. A null room only removes the sticky event.
        RoomInfo roomInfo = event.getRoomInfo();
        if (roomInfo == null) {
            EventBus.getDefault().removeStickyEvent(EnterRoomJewelBoxONEvent.class);
            return;
        }
        updateJewelBox(roomInfo.getBoxLevel(), roomInfo.getTotalEnergy(), roomInfo.getBoxEnergy(), roomInfo.getTreasureStatus());
        Log.e("Event====>>", DateUtil.secondsSince(roomInfo.getTreasureIssureTime()) + "S");
        if (roomInfo.getTreasureIssureTime() != 0 && DateUtil.secondsSince(roomInfo.getTreasureIssureTime()) < jewelThreshold) {
            Double threshold = Double.valueOf(DateUtil.secondsSince(roomInfo.getTreasureIssureTime())) / 19.0;
            Log.e("percentage====>>", threshold + "S");
            if (jewelBoxDialog == null || jewelBoxDialog.isShowing() == false) {
                showJewelBoxDialog(threshold, roomInfo.getBroadCastBoxLevel(), roomInfo.getRareSvggUrl());
            }
            if (roomInfo.getRareSvggUrl() != null) {
                // The banner starts 17 s after the issue time. For example, issued 5 s ago gives a
                // 12000 ms delay. The post is cancelled when the view goes away.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.bannerSvga.setVisibility(View.VISIBLE);
                        SvgaAnimHelper.getInstance(getActivity()).playUrlAnim(hostActivity, binding.bannerSvga, roomInfo.getRareSvggUrl());
                    }
                }, (17 - DateUtil.secondsSince(roomInfo.getTreasureIssureTime())) * 1000);
            }
        }
        EventBus.getDefault().removeStickyEvent(EnterRoomJewelBoxONEvent.class);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ExchangeMicEven(RoomEventCode event) {
        // The event code is the seat index to redraw; the sticky event is removed so it is not
        // replayed.
        int code = event.getCode();
        binding.microView.getAdapter().notifyItemChanged(code);
        EventBus.getDefault().removeStickyEvent(RoomEventCode.class);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MeberlistEven(RoomMessageEvent event) {
        ChatRoomMessage message;
        message = event.getMessage();
        int position = event.getPosition();
        updateMemberList(message, position);
        EventBus.getDefault().removeStickyEvent(RoomMessageEvent.class);
    }

    //@
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TextEvent textEvent) {
        // Non-sticky mention request using the same append-or-open logic as a seat avatar tap,
        // with the event text as the name; null text is ignored.
        Log.e("Event=========>>", "okokokoko--" + textEvent.getText());
        if (textEvent.getText() == null) {
            return;
        }
        String showText = "@" + textEvent.getText() + " ";
        if (binding.layoutInput.getVisibility() == View.VISIBLE) {
            if (binding.inputEdit.getText() != null) {
                showText = binding.inputEdit.getText().toString() + showText;
            }
            binding.inputEdit.setText(showText);
        } else {
            binding.layoutInput.setVisibility(View.VISIBLE);
            binding.inputEdit.setText(showText);
            binding.inputEdit.setSelection(showText.length());
            binding.inputEdit.setFocusable(true);
            binding.inputEdit.setFocusableInTouchMode(true);
            binding.inputEdit.requestFocus();
            showKeyboard();
        }
    }

    @Override
    public void onRedPacketClick() {
    }


}
