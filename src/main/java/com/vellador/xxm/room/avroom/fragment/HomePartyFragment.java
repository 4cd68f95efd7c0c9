/*
 * Drives the header and background of a live audio room screen from the current room held by
 * AvRoomDataManager, and hosts a RoomActionFragment child that receives this fragment's arguments,
 * activity results and new intents. Setup runs through the base-class hooks: onFindViews binds the
 * views, onSetListener wires clicks, and initiate attaches the child, subscribes to chat-room
 * events, draws the room and reads the favourite state, so initiate depends on views already being
 * bound. refreshRoomView is the central redraw, run at start and on events 1 and 10; it refreshes
 * charm data, loads avatar and background and publishes event 53. The favourite button keeps
 * isCollected in step with its icon after each successful server call, and the operate button
 * opens a role-dependent menu whose choices quit, minimise, report, switch public messages or open
 * management screens.
 */
package com.vellador.xxm.room.avroom.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.vellador.xxm.room.AVRoomActivity;
import com.vellador.xxm.room.avroom.activity.RoomManagerListActivity;
import com.vellador.xxm.room.avroom.activity.RoomPlayTipActivity;
import com.vellador.xxm.room.avroom.widget.GiftV2View;
import com.vellador.xxm.room.avroom.widget.dialog.RoomFunctionDialog;
import com.vellador.xxm.room.game.Turntable.TurntableManager;
import com.vellador.xxm.room.widget.dialog.OnlineUserDialog;
import com.vellador.xxm.room.widget.dialog.RoomInfoDialog;
import com.vellador.xxm.ui.common.permission.PermissionActivity;
import com.vellador.xxm.utils.ImageLoader;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.FileLogger;
import com.zalbevia.Constants;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.im.avroom.IAVRoomCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.RoomEvent;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.redpacket.bean.ActionDialogInfo;
import com.zalbevia.room.bean.RoomFunctionBean;
import com.zalbevia.room.bean.RoomFunctionEnum;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.model.RoomSettingModel;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.XBaseApplication;
import com.velnonex.live.room.RoomCollectModel;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.ui.page.room.main.RoomMainActivity;
import com.velnonex.live.viewmodel.main.MainViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * <p> AV 房间主界面 </p>
 *
 */
public class HomePartyFragment extends RoomRankBase implements View.OnClickListener, RoomActionFragment.ActionDialogListener, RoomInfoDialog.RoomInfoListener {

    /**
     * Child that fills fm_content; created in initiate, and setActionDialogs and onNewIntent check
     * it for null before forwarding to it.
     */
    private RoomActionFragment actionFragment;
    private ImageView lockIcon;
    private TextView roomIdText;
    private TextView onlineNumText;
    private LinearLayout operateLayout;
    private LinearLayout shareLayout;
    private ImageView backButton;

    private GiftV2View giftView;
    private RelativeLayout bgLayout;
    private ImageView avatarView;
    private RelativeLayout roomInfoLayout;
    private ImageView attentionIcon;
    /**
     * Created in initiate only if absent; refreshCharm returns without a request while it is null.
     */
    private RoomSettingModel roomSettingModel;
    /**
     * Last non-empty background URL seen; kept across redraws so a room update carrying an empty
     * URL does not drop the current background.
     */
    private String backPicUrl;
    private RoomCollectModel collectModel;
    /**
     * Mirrors the favourite icon and decides the tag sent on click: true sends 0 to remove the
     * favourite, false sends 1 to add it.
     */
    private boolean isCollected = false;
    private TextView titleText;
    /**
     * Cached profile of the room owner, looked up by room uid in refreshRoomView; null when the
     * profile is not cached, in which case the room's own number is shown.
     */
    private UserInfo anchorInfo;
    /**
     * Built on first use and reused for later taps.
     */
    private RoomInfoDialog roomInfoDialog;
    /**
     * Activity-scoped view model; onResume compares its room avatar with the one drawn.
     */
    private MainViewModel viewModel;

    /**
     * Requests audio recording only when the host is RoomMainActivity; under any other host no
     * request is made, and a grant triggers no further step here.
     */
    private void requestRecordPermission() {
        if (getActivity() instanceof RoomMainActivity) {
            ((RoomMainActivity) getActivity()).checkPermission(new PermissionActivity.PermissionCallback() {
                @Override
                public void onGranted() {
                }
            }, com.pelridor.erban.R.string.ask_storage_audio, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Handler for the chat-room event stream subscribed in initiate. A null event or any code
     * other than 1 and 10 is ignored, which also keeps the event 53 that refreshRoomView publishes
     * on the same stream from starting another redraw.
     */
    private void onRoomEvent(RoomEvent roomEvent) throws Exception {
        if (roomEvent == null) {
            return;
        }
        switch (roomEvent.getEvent()) {
            case 1:
            case 10:
                refreshRoomView();
                break;
            default:
                break;
        }
    }

    /**
     * Packs the room uid under "ROOM_UID" and the minimise flag under "mini"; initiate hands this
     * same bundle on to the RoomActionFragment child.
     */
    public static HomePartyFragment newInstance(long roomUid, boolean isMinimize) {
        Log.e("onNewIntent", "HomePartyFragment - newInstance");
        HomePartyFragment fragment = new HomePartyFragment();
        Bundle args = new Bundle();
        args.putLong("ROOM_UID", roomUid);
        args.putBoolean("mini", isMinimize);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Picks the displayed number in order: owner profile number, else the room's number when above
     * 0, else blank. Example: no cached profile and a room number of 0 gives an empty label.
     * Nothing changes at all while no room is current.
     */
    private void refreshRoomInfo(UserInfo userInfo, int onlineNum) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        if (userInfo != null) {
            roomIdText.setText(userInfo.getErbanNo() + "");
        } else if (roomInfo.getErbanNo() > 0) {
            roomIdText.setText(roomInfo.getErbanNo() + "");
        } else {
            roomIdText.setText("");
        }

        // The count comes from the static Constants.onlineNum, followed by a space and the
        // localised label.
        onlineNumText.setText(Constants.onlineNum + " " + getString(com.pelridor.erban.R.string.room_people_online_num));
    }

    /**
     * Menu dialog from the latest open; replaced by a new instance on each tap.
     */
    RoomFunctionDialog functionMenu = null;

    private void showFunctionMenu() {
        // Stays -1 for a user who is neither owner nor admin; the owner check runs first, so an
        // owner who also has admin rights gets 0.
        int type = -1;
        // The uid is passed as a string because isRoomOwner and isRoomAdmin are called with one
        // here.
        String uid = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        if (AvRoomDataManager.get().isRoomOwner(uid)) {
            type = 0;       //房主
        } else if (AvRoomDataManager.get().isRoomAdmin(uid)) {
            type = 1;        //admin
        }
        functionMenu = RoomFunctionDialog.newInstance(type);
        functionMenu.setCallback(new FunctionMenuListener());
        functionMenu.show(getChildFragmentManager(), "function");
    }

    /**
     * Forwards the list, starting at index 0, only while the child exists and is attached;
     * otherwise the list is dropped.
     */
    @Override
    public void setActionDialogs(List<ActionDialogInfo> dialogInfos) {
        if (actionFragment != null) {
            if (actionFragment.isAdded()) {
                actionFragment.showActionDialogs(dialogInfos, 0);
            }
        }
    }

    /**
     * Maps a menu choice to its action; the quit, minimise and report items each come in two
     * variants that run the same branch.
     */
    private class FunctionMenuListener implements RoomFunctionDialog.RoomFunctionCallback {

        @Override
        public void onFunctionSelected(RoomFunctionBean function) {
            if (function.getFunctionType() == RoomFunctionEnum.ROOM_QUIT ||
                    function.getFunctionType() == RoomFunctionEnum.ROOM_QUIT_NORMAL) {
                // When the current user owns the turntable game, its result is requested for this
                // room before exitRoom runs.
                if (TurntableManager.getInstance().isOwner()) {
                    RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    if (currentRoomInfo != null)
                        TurntableManager.getInstance().requestTurntableResult(currentRoomInfo.getUid());
                }
                // The cast expects the host to be an AVRoomActivity; a detached fragment skips the
                // exit.
                if (getActivity() != null) {
                    ((AVRoomActivity) getActivity()).exitRoom();
                }
            } else if (function.getFunctionType() == RoomFunctionEnum.ROOM_MINIMIZE ||
                    function.getFunctionType() == RoomFunctionEnum.ROOM_MINIMIZE_NORMAL) {
                // The flag is set before onBackPressed so it is already in place when back
                // handling runs.
                AvRoomDataManager.get().setMinimize(true);
                ((AVRoomActivity) getActivity()).onBackPressed();
            } else if (function.getFunctionType() == RoomFunctionEnum.ROOM_SETTING) {
            } else if (function.getFunctionType() == RoomFunctionEnum.ROOM_REPORT ||
                    function.getFunctionType() == RoomFunctionEnum.ROOM_REPORT_NORMAL) {
                // Reports the current room by uid as a string, or an empty string when no room is
                // current.
                Navigator.INSTANCE.openReport(getContext(),
                        AvRoomDataManager.get().mCurrentRoomInfo == null ? "" : (AvRoomDataManager.get().mCurrentRoomInfo.getUid() + ""), null);
            } else if (function.getFunctionType() == RoomFunctionEnum.ROOM_PUBLIC_CLOSE) {
                // Filter value 1 closes public messages and 0 below opens them; the toast follows
                // the call directly without waiting on any result, and nothing happens when the
                // auth core is missing.
                IAuthCore core = CoreManager.getCore(IAuthCore.class);
                if (core != null) {
                    String ticket = core.getTicket();
                    long uid = core.getCurrentUid();
                    CoreManager.getCore(IAVRoomCore.class).changeRoomMsgFilter(AvRoomDataManager.get().isRoomOwner(),
                            1, ticket, uid);
                    ToastUtils.showShort(com.pelridor.erban.R.string.room_close_success_toast);
                }
            } else if (function.getFunctionType() == RoomFunctionEnum.ROOM_PUBLIC_OPEN) {
                IAuthCore core = CoreManager.getCore(IAuthCore.class);
                if (core != null) {
                    String ticket = core.getTicket();
                    long uid = core.getCurrentUid();
                    CoreManager.getCore(IAVRoomCore.class).changeRoomMsgFilter(AvRoomDataManager.get().isRoomOwner(),
                            0, ticket, uid);
                    ToastUtils.showShort(com.pelridor.erban.R.string.room_start_success_toast);
                }
            } else if (function.getFunctionType() == RoomFunctionEnum.ROOM_ANMIN_MANAGER) {
                // Opens the room manager list screen for the host activity.
                RoomManagerListActivity.start(getActivity());
            } else if (function.getFunctionType() == RoomFunctionEnum.ROOM_ENTER_HINT) {
                RoomPlayTipActivity.start(getActivity());
            }
        }
    }


    /**
     * auto true, as used by refreshRoomView and onResume, suppresses the result toasts; auto false
     * shows a success toast or the server's message. Errors and null responses stay silent, but a
     * missing room shows a toast even when auto is true.
     */
    public void refreshCharm(boolean auto) {
        RoomSettingModel roomSettingModel;
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;

        if (roomInfo == null) {
            ToastUtils.showShort(com.pelridor.erban.R.string.room_info_empty);
            return;
        }
        // Reads the field into a local and stops when the model has not been created yet.
        if ((roomSettingModel = this.roomSettingModel) == null) {
            return;
        }
        roomSettingModel.refreshCharm(roomInfo, new OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>>() {
            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                if (!auto) {
                    if (response != null && response.isSuccess()) {
                        ToastUtils.showShort(com.pelridor.erban.R.string.room_refresh_success_toast);
                    } else if (null != response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Creates the dialog once with this fragment as listener; the isShowing check keeps repeated
     * taps from opening it twice.
     */
    public void showRoomInfoDialog() {
        if (roomInfoDialog == null) {
            roomInfoDialog = new RoomInfoDialog(mContext);
            roomInfoDialog.setListener(this);
        }
        if (!roomInfoDialog.isShowing()) {
            roomInfoDialog.show();
        }
    }

    @Override
    public int getRootLayoutId() {
        return com.pelridor.erban.R.layout.fragment_chatroom_game_main;
    }

    @Override
    public void initiate() {
        // A new child is built on each call and replace swaps out any earlier one;
        // commitAllowingStateLoss lets the transaction commit even after state has been saved.
        actionFragment = new RoomActionFragment();
        Bundle bundle = getArguments();
        if (bundle != null) {
            actionFragment.setArguments(bundle);
        }
        actionFragment.setParentListener(this);
        getChildFragmentManager().beginTransaction().replace(com.pelridor.erban.R.id.fm_content, actionFragment)
                .commitAllowingStateLoss();

        // Subscribing before the first redraw lets events 1 and 10 trigger redraws from here on.
        SocketHandleMsgManager.get().subscribeChatRoomEventObservable(roomEvent -> onRoomEvent(roomEvent), this);
        initRoomListeners();
        // This first redraw runs before roomSettingModel is created below, so its refreshCharm
        // call returns without a request.
        refreshRoomView();

        if (roomSettingModel == null) {
            roomSettingModel = new RoomSettingModel();
        }

        requestRecordPermission();

        // collectModel must exist before the two calls below, which both use it.
        collectModel = new RoomCollectModel();
        checkCollectState();
        // Tag 2 goes to the server like the others, but on success neither icon branch matches, so
        // the icon and isCollected keep what checkCollectState sets.
        toggleCollect(2);
    }


    /**
     * Tag 0 removes the favourite and 1 adds it, as the success handling shows. No request is made
     * when no room is current or the viewer owns the room. The icon is disabled for the request's
     * duration so repeat taps cannot fire overlapping calls, and both success and error re-enable
     * it; only a successful result changes the icon and isCollected.
     */
    public void toggleCollect(final int tag) {
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo != null) {
            long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
            if (currentUid == currentRoomInfo.getUid()) {
                return;
            }
            attentionIcon.setEnabled(false);
            collectModel.collectRoom(tag + "", currentRoomInfo.getUid() + "")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ServiceResult>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(ServiceResult data) {
                            if (data.isSuccess()) {
                                if (tag == 0) {
                                    attentionIcon.setImageResource(com.pelridor.erban.R.mipmap.ic_room_not_collect);
                                    isCollected = false;
                                    ToastUtils.showShort(com.pelridor.erban.R.string.cancel_collect_success);
                                } else if (tag == 1) {
                                    attentionIcon.setImageResource(com.pelridor.erban.R.mipmap.ic_room_collected);
                                    isCollected = true;
                                    ToastUtils.showShort(com.pelridor.erban.R.string.collect_success);
                                }
                            }
                            getDialogManager().dismissDialog();
                            attentionIcon.setEnabled(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            getDialogManager().dismissDialog();
                            attentionIcon.setEnabled(true);
                        }
                    });

        }
    }

    /**
     * Owners get no favourite button at all. Otherwise a true result marks the room collected; a
     * false result sets only the icon, leaving isCollected as it was, and an error also shows the
     * not-collected icon.
     */
    public void checkCollectState() {
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo != null) {
            long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
            if (currentUid == currentRoomInfo.getUid()) {
                attentionIcon.setVisibility(View.GONE);
                return;
            }
            collectModel.isRoomCollected(currentRoomInfo.getUid())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ServiceResult<Boolean>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(ServiceResult<Boolean> result) {
                            if (result.isSuccess() && result.getData() != null) {
                                if (result.getData()) {
                                    isCollected = true;
                                    attentionIcon.setImageResource(com.pelridor.erban.R.mipmap.ic_room_collected);
                                } else {
                                    attentionIcon.setImageResource(com.pelridor.erban.R.mipmap.ic_room_not_collect);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            attentionIcon.setImageResource(com.pelridor.erban.R.mipmap.ic_room_not_collect);
                        }
                    });
        }
    }

    /**
     * Redraws from the current room and does nothing when none is set.
     */
    public void refreshRoomView() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            refreshCharm(true);
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(roomInfo.getUid());
            anchorInfo = userInfo;
            titleText.setText(roomInfo.getTitle());
            // The avatar URL is stored as the view's tag so onResume can tell whether a newer
            // avatar needs loading.
            avatarView.setTag(roomInfo.getAvatar());
            ImageLoader.loadUrl(BasicConfig.INSTANCE.getAppContext(),roomInfo.getAvatar(), avatarView);
            // A non-empty room password shows the lock icon.
            if (!StringUtil.isEmpty(roomInfo.getRoomPwd())) {
                lockIcon.setVisibility(View.VISIBLE);
            } else {
                lockIcon.setVisibility(View.GONE);
            }
            // The room's URL is taken when none is held, and otherwise only when it is non-empty.
            // Example: holding A, an update with an empty URL keeps A, while one with B switches
            // to B.
            if (TextUtils.isEmpty(backPicUrl)) {
                backPicUrl = roomInfo.getBackPicUrl();
            } else if (!TextUtils.isEmpty(roomInfo.getBackPicUrl())) {
                backPicUrl = roomInfo.getBackPicUrl();
            }
            if (!TextUtils.isEmpty(backPicUrl)) {
                FileLogger.debug("BackPicUrl", backPicUrl);
                // A failed load or a null bitmap falls back to the bg_live_room drawable, as does
                // the branch with no URL.
                Glide.with(getActivity())
                        .asBitmap()
                        .load(backPicUrl)
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                bgLayout.setBackgroundResource(com.pelridor.erban.R.drawable.bg_live_room);
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                if(bitmap != null) {
                                    Drawable drawable = new BitmapDrawable(bitmap);
                                    bgLayout.setBackground(drawable);
                                }
                                else {
                                    bgLayout.setBackgroundResource(com.pelridor.erban.R.drawable.bg_live_room);
                                }
                            }
                        });
            } else {
                bgLayout.setBackgroundResource(com.pelridor.erban.R.drawable.bg_live_room);
            }
            // Publishes the room's charm switch as event 53 on the shared stream; onRoomEvent
            // ignores that code, so this does not re-enter the redraw.
            SocketHandleMsgManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(53).setRoomCharmSwitch(roomInfo.charmOpen));
            // Passes the owner profile looked up above, which may be null.
            refreshRoomInfo(anchorInfo,roomInfo.onlineNum);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the child after the base handling; the child is created in
        // initiate.
        actionFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.pelridor.erban.R.id.tv_online_num:
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    //展示在线人数
                    OnlineUserDialog.newInstance(activity).showDialog(getChildFragmentManager());
                }
                break;
            case com.pelridor.erban.R.id.iv_room_operate:
                showFunctionMenu();
                break;
            case com.pelridor.erban.R.id.iv_go_back:
                Activity activity1 = getActivity();
                if (activity1 != null) {
                    // Back finishes the host activity outright; minimising goes through the menu
                    // instead.
                    activity1.finish();
                }
                break;
            case com.pelridor.erban.R.id.tv_room_master_attention:
                // The tag follows the current state: collected sends 0, not collected sends 1.
                if (isCollected) {
                    toggleCollect(0);
                } else {
                    toggleCollect(1);
                }
                break;
            default:
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so onResume can read the room info; the provider comes from the application
        // and is keyed on the host activity.
        viewModel = ((XBaseApplication) getContext().getApplicationContext()).getViewModelProvider(getActivity()).get(MainViewModel.class);
    }

    @Override
    public void onDestroy() {
        // The gift view is released before the base teardown; it is bound in onFindViews.
        giftView.release();
        super.onDestroy();
    }

    @Override
    public void onFindViews() {
        lockIcon = mView.findViewById(com.pelridor.erban.R.id.iv_room_lock);
        roomIdText = mView.findViewById(com.pelridor.erban.R.id.room_id);
        onlineNumText = mView.findViewById(com.pelridor.erban.R.id.tv_online_num);
        operateLayout = mView.findViewById(com.pelridor.erban.R.id.iv_room_operate);
        shareLayout = mView.findViewById(com.pelridor.erban.R.id.iv_room_share);
        attentionIcon = mView.findViewById(com.pelridor.erban.R.id.tv_room_master_attention);
        titleText = mView.findViewById(com.pelridor.erban.R.id.room_title);
        backButton = mView.findViewById(com.pelridor.erban.R.id.iv_go_back);

        giftView = mView.findViewById(com.pelridor.erban.R.id.gift_view);
        bgLayout = mView.findViewById(com.pelridor.erban.R.id.rl_parthome_bg);
        avatarView = mView.findViewById(com.pelridor.erban.R.id.iv_room_top_avatar);

        roomInfoLayout = mView.findViewById(com.pelridor.erban.R.id.rl_room_info);
        // The room info area has its own listener and is not routed through onClick.
        roomInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoomInfoDialog();
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The child gets the new intent first, then the view model is fetched again from the same
        // provider.
        if (actionFragment != null) {
            actionFragment.onNewIntent(intent);
        }
        viewModel = ((XBaseApplication) getContext().getApplicationContext()).getViewModelProvider(getActivity()).get(MainViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Silent charm refresh on every resume; the owner branch below reloads the avatar only
        // when the view model's URL is non-empty and differs from the tag set in refreshRoomView.
        // Example: tag A and view model B loads B; a null tag skips the reload. The tag is not
        // updated here.
        refreshCharm(true);
        if (AvRoomDataManager.get().isRoomOwner()) {
            RoomInfo roomInfo = viewModel.roomInfo.getValue();
            if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getAvatar()) && avatarView.getTag() != null && !roomInfo.getAvatar().equals(avatarView.getTag().toString())) {
                ImageLoader.loadUrl(BasicConfig.INSTANCE.getAppContext(),roomInfo.getAvatar(), avatarView);
            }
        }
    }

    @Override
    public void onRoomOnlineNumberSuccess(int onLineNumber) {
        super.onRoomOnlineNumberSuccess(onLineNumber);
        // getString needs an attached context, so the update is skipped once the fragment is
        // detached.
        if (isAdded()) {
            onlineNumText.setText(Constants.onlineNum + getString(com.pelridor.erban.R.string.room_people_online_num));
        }
    }

    @Override
    public void onSetListener() {
        // All these views route to onClick; they must be bound by onFindViews first.
        backButton.setOnClickListener(this);
        onlineNumText.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        operateLayout.setOnClickListener(this);
        attentionIcon.setOnClickListener(this);

    }

    @Override
    public void onShare() {

    }

    @Override
    public void onReport() {

    }

    private void initRoomListeners() {
    }
}
