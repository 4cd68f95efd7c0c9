/*
 * Runs a room's spin-wheel game as a dialog fragment. onCreateView reads the caller's role and
 * join state, binds the views and sets up the WheelSurfView from TurntableManager's participant
 * list. Tapping the wheel goes through the rotate listener to startTurntable for the organizer, or
 * to joinTurntable and then requestJoin for other users. Both paths turn off the start control
 * until the server answers. onTurnResult spins the wheel to a given position, and refreshState
 * redraws the counters. When a spin ends, onPositionChange either shows a toast about another
 * player or opens TurntableResultDialog. The shared disposable holds the latest request and is
 * released in onDestroyView.
 */
package com.vellador.xxm.room.game.Turntable;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.vellador.xxm.VelnoNexApplication;
import com.vellador.xxm.api.ActivityApi;
import com.vellador.xxm.base.dialog.LevelDialogFragment;
import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.room.game.Turntable.view.TurntableAnimCallback;
import com.vellador.xxm.room.game.Turntable.view.WheelSurfView;
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom;
import com.vellador.xxm.utils.UserNavigator;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.SvgaAnimHelper;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.ui.page.room.event.TimeHolder;
import com.velnonex.live.utils.LogUtils;
import com.velnonex.live.utils.ToastHelper;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The views are bound by TurntableDialog_ViewBinding through ButterKnife.bind in onCreateView.
 * They are set to null again by unbind in onDestroyView, so code that may run later checks
 * wsvTurntable for null first.
 */
public class TurntableDialog extends LevelDialogFragment {

    @BindView(R.id.tv_turntable_total)
    TextView tvTurntableTotal;
    @BindView(R.id.tv_turntable_person_num)
    TextView tvTurntablePersonNum;
    @BindView(R.id.tv_turntable_person_num1)
    TextView tv_turntable_person_num1;
    @BindView(R.id.wsv_turntable)
    WheelSurfView wsvTurntable;
    @BindView(R.id.iv_turntable_close)
    ImageView ivClose;
    @BindView(R.id.iv_turntable_mini)
    ImageView ivMini;
    @BindView(R.id.iv_turntable_bg)
    ImageView ivTurntableBg;

    /**
     * Holds the last result dialog shown, so onTurnResult can close its window before the next
     * spin.
     */
    private TurntableResultDialog resultDialog;
    /**
     * The three tip strings are loaded in onCreateView, and onPositionChange wraps a player's
     * nickname in them: wishTips + nick + winTips, or nick + lostTips.
     */
    private String lostTips;
    private String winTips;
    private String wishTips;
    private Unbinder unbinder;
    private SvgaAnimHelper screenHelper;
    /**
     * Starts as true but onCreateView always replaces it with TurntableManager.isOwner(). It
     * decides whether a wheel tap starts or joins the game, and whether the close button shows.
     */
    private boolean isOrganizer = true;
    /**
     * Only the latest subscription is kept, so starting a new request replaces the reference to an
     * older one. onDestroyView disposes whichever request is current.
     */
    private Disposable disposable;
    /**
     * Read from the "joinState" argument in onCreateView, before initTurntable passes it to the
     * wheel.
     */
    private boolean joinState;

    private void initTurntable() {
        List<TurntableBean> turntableList = TurntableManager.getInstance().getTurntableList();
        LogUtil.logInfoChunked("TurntableDialog", ":initTurntable ");
        // One block per participant, with at most 9. For example, 4 entries draw 4 blocks,
        // matching the "4/9" shown by refreshPersonNum and the limit of 9 checked in
        // joinTurntable.
        int mhWidth = turntableList.size();
        wsvTurntable.setJoinState(joinState);
        WheelSurfView.ConfigBuilder config = new WheelSurfView.ConfigBuilder()
                .setMode(1)
                .setBlockCount(mhWidth)
                .setMaxBlockCount(9)
                .build();
        wsvTurntable.setConfig(config);
        wsvTurntable.setRotateListener(new TurntableAnimCallback() {

            @Override
            public void onImageBind(ImageView view) {
                // The wheel reports a tap on its center image through onImageBind, so this
                // callback acts as the start/join button.
                if (isOrganizer) { //主持人开始转盘
                    startTurntable();
                } else {//其他用户加入转盘
                    joinTurntable();
                }
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }

            @Override
            public void onPositionChange(int num, int size1) {
                // size1 == 1 only makes the background image visible; the result handling below
                // runs for every size1.
                if (size1 == 1) {
                    ivTurntableBg.setVisibility(View.VISIBLE);
                }
                LogUtils.log("======转盘结果=====rotateEnd===");
                final UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
                // The manager's position picks which text is used. Above 2, with a logged-in user,
                // the toasts are built from resource strings; otherwise the else branch uses fixed
                // text.
                int turntableListSize = TurntableManager.getInstance().getPosition();
                LogUtils.log("======转盘结果=====turntableListSize===" + turntableListSize);
                TurntableBean resultBean = TurntableManager.getInstance().getResultBean();
                if (turntableListSize > 2 && userInfo != null) {
                    TurntableBean currentBean = TurntableManager.getInstance().getCurrentBean();
                    String state = TurntableManager.getInstance().resultState;

                    // While the manager reports spinning, the toast-and-return path is taken only
                    // if the local user is neither the current player nor the result player. When
                    // not spinning, only the current player is checked.
                    if (TurntableManager.getInstance().spinning) {
                        if (currentBean.getUid() != userInfo.getUid() && resultBean.getUid() != userInfo.getUid()) {
                            // The state string decides the outcome. "win" shows a toast, posts
                            // TimeHolder(3) and closes this dialog. "time" only shows a toast and
                            // leaves the dialog open. Any other state falls through to the result
                            // dialog below.
                            if (state.equalsIgnoreCase("win")) {
                                ToastHelper.show(VelnoNexApplication.getContext(), wishTips + currentBean.getNick() + winTips);
                                EventBus.getDefault().post(new TimeHolder(3));
                                dismiss();
                                return;
                            } else if (state.equalsIgnoreCase("time")) {
                                ToastHelper.show(VelnoNexApplication.getContext(), currentBean.getNick() + lostTips);
                                return;
                            }
                        }
                    } else {
                        if (currentBean.getUid() != userInfo.getUid()) {//非当前用户提示
                            if (state.equalsIgnoreCase("win")) {
                                ToastHelper.show(VelnoNexApplication.getContext(), wishTips + currentBean.getNick() + winTips);
                                EventBus.getDefault().post(new TimeHolder(3));
                                dismiss();
                                return;
                            } else if (state.equalsIgnoreCase("time")) {
                                ToastHelper.show(VelnoNexApplication.getContext(), currentBean.getNick() + lostTips);
                                return;
                            }
                        }
                    }

                } else {
                    // Same win/time routing as above, with fixed text in place of the resource
                    // strings.
                    TurntableBean currentBean = TurntableManager.getInstance().getCurrentBean();
                    String state = TurntableManager.getInstance().resultState;
                    if (currentBean.getUid() != userInfo.getUid() && resultBean.getUid() != userInfo.getUid()) {
                        if (state.equalsIgnoreCase("win")) {
                            ToastHelper.show(VelnoNexApplication.getContext(), "恭喜" + currentBean.getNick() + "获得胜利!");
                            EventBus.getDefault().post(new TimeHolder(3));
                            dismiss();
                            return;
                        } else if (state.equalsIgnoreCase("time")) {
                            ToastHelper.show(VelnoNexApplication.getContext(), currentBean.getNick() + "被淘汰啦!");
                            return;
                        }
                    }
                }
                // Reached when the local user is the current or result player, or when the state
                // matched neither case. A new result dialog is created each time and replaces the
                // held reference.
                resultDialog = TurntableResultDialog.newInstance();
                resultDialog.show(getChildFragmentManager(), "result");
                resultDialog.setListener(new TurntableResultDialog.ResultListener() {
                    @Override
                    public void onResult(String result) {
                        // "countdown" closes only the result fragment's Dialog window, not the
                        // fragment itself.
                        if ("countdown".equals(result)) {
                            LogUtil.logDebugChunked("TurntableDialog", ": CLICK_COUNTDOWN");
                            resultDialog.getDialog().dismiss();
                        } else if ("close".equals(result)) {
                            // "close" sets stateCode to "over" before asking for the result. After
                            // that, onViewClicked and refreshState no longer treat the game as
                            // "create". Then it posts TimeHolder(0) and closes this dialog.
                            resultDialog.dismiss();
                            RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                            if (mCurrentRoomInfo == null) {
                                LogUtil.logErrorChunked("TurntableDialog", "fetchTurntableState() roomInfo==null");
                                return;
                            }
                            TurntableManager.getInstance().stateCode = "over";
                            TurntableManager.getInstance().requestTurntableResult(mCurrentRoomInfo.getUid());
                            EventBus.getDefault().post(new TimeHolder(0));
                            dismiss();
                        }
                    }
                });
            }
        });
    }
    private void joinTurntable() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;

        // A missing room or participant list ends the join attempt without any message to the
        // user.
        if (roomInfo == null || TurntableManager.getInstance().getTurntableList() == null) {
            LogUtil.logErrorChunked("TurntableDialog", "fetchTurntableState() roomInfo==null");
            return;
        }

        // The wheel holds at most 9 players (maxBlockCount), so a full list is refused before any
        // cost is shown.
        if (TurntableManager.getInstance().getTurntableList().size() == 9) {
            ToastUtils.showShort(R.string.cannot_join_tb_tips);
            return;
        }
        // The entry cost in the confirmation text comes from the gold number of the first entry in
        // the list.
        List list = TurntableManager.getInstance().getTurntableList();
        ChargeEnterRoom chargeDialog = ChargeEnterRoom.newInstance();
        chargeDialog.showWithLevel(getActivity().getSupportFragmentManager(), "chargeEnterRoom", 1);
        chargeDialog.setContent(getString(R.string.join_tb_tips01) + ((TurntableBean) list.get(0)).getGoldNum() + getString(R.string.join_tb_tips02), getString(R.string.join));
        // The confirmation dialog stays open until requestJoin's response or error closes it.
        chargeDialog.setOnConfirmListener(() -> requestJoin(roomInfo, chargeDialog));

    }
    private void requestJoin(RoomInfo roomInfo, ChargeEnterRoom chargeDialog) {
        // Turned off to block repeated join taps. Only the failure paths turn it back on, so after
        // a successful join it stays off.
        if (wsvTurntable != null) wsvTurntable.setStartEnabled(false);
        // Sends the room owner's uid through getTurntableList. On success the returned list is not
        // used here.
        ActivityApi.getInstance().getTurntableList(roomInfo.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<List<TurntableBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                    }
                    @Override
                    public void onSuccess(ServiceResult<List<TurntableBean>> t) {
                        // If the fragment has left its activity, nothing happens at all, and the
                        // confirmation dialog is not closed.
                        if (!isAdded()) return;
                        chargeDialog.dismiss();
                        if (t.isSuccess()) {
                            //不用操作
                        } else if (t.getCode() == 2103) {//余额不足
                            // Insufficient balance turns start back on and replaces the closed
                            // confirmation with a recharge prompt. The local chargeDialog hides
                            // the parameter of the same name.
                            wsvTurntable.setStartEnabled(true);
                            //show 充值弹框
                            ChargeEnterRoom chargeDialog = ChargeEnterRoom.newInstance();
                            chargeDialog.showWithLevel(getActivity().getSupportFragmentManager(), "chargeEnterRoom", 1);
                            chargeDialog.setContent(getString(R.string.charm_gold_tips), getString(R.string.recharge));
                            chargeDialog.setOnConfirmListener(() -> gotoRecharge());
                        } else {
                            LogUtil.logInfoChunked("TurntableDialog", ": ");
                            wsvTurntable.setStartEnabled(true);
                            // Uses the server's message when one is present, otherwise a fixed
                            // string.
                            if (TextUtils.isEmpty(t.getMessage())) {
                                ToastUtils.showShort(R.string.join_turntable_fail);
                            } else
                                ToastUtils.showShort(t.getMessage());

                        }
                    }

                    private void gotoRecharge() {
                        UserNavigator.openRecharge(getContext());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logInfoChunked("TurntableDialog", "e: " + e);
                        // The error is logged before the isAdded check, so failures are recorded
                        // even after the fragment has left its activity.
                        if (!isAdded()) return;
                        ToastUtils.showShort(R.string.join_turntable_fail);
                        chargeDialog.dismiss();
                        wsvTurntable.setStartEnabled(true);
                    }
                });
    }
    /**
     * Runs only after the organizer or room owner confirms close during the "create" state. It
     * clears the "turntableSuccess" preference, requests the room's result and closes the dialog.
     */
    private void closeTurntable() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            LogUtil.logErrorChunked("TurntableDialog", "fetchTurntableState() roomInfo==null");
            return;
        }
        SPUtils.getInstance().put("turntableSuccess", false);
        TurntableManager.getInstance().requestTurntableResult(roomInfo.getUid());
        dismiss();
    }

    /**
     * joinState goes through the arguments Bundle, which Android keeps when it rebuilds the
     * fragment. onCreateView reads it back from there.
     */
    public static TurntableDialog newInstance(boolean joinState) {
        Bundle args = new Bundle();
        args.putBoolean("joinState", joinState);
        TurntableDialog fragment = new TurntableDialog();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Needs at least 2 participants; with 1 the user only sees a toast. The background overlay is
     * shown and start is turned off before the request (quitRoom with the room uid). Success hides
     * the close button. Failure turns start back on and shows the server's message or a fixed one.
     */
    private void startTurntable() {
        if (TurntableManager.getInstance().getTurntableList().size() < 2) {
            ToastUtils.showShort(R.string.start_tb_tips);
            return;
        }
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            LogUtil.logErrorChunked("TurntableDialog", "fetchTurntableState() roomInfo==null");
            return;
        }
        ivTurntableBg.setVisibility(View.VISIBLE);
        wsvTurntable.setStartEnabled(false);
        ActivityApi.getInstance()   .quitRoom(roomInfo.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult result) {
                        if (!isAdded()) return;
                        if (result.isSuccess()) {
                            ivClose.setVisibility(View.INVISIBLE);
                        } else {
                            wsvTurntable.setStartEnabled(true);
                            if (TextUtils.isEmpty(result.getMessage())) {
                                ToastUtils.showShort(R.string.start_turntable_fail);
                            } else
                                ToastUtils.showShort(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isAdded()) return;
                        LogUtil.logInfoChunked("TurntableDialog", "e: " + e);
                        ToastUtils.showShort(R.string.start_turntable_fail);
                        wsvTurntable.setStartEnabled(true);
                    }
                });
    }

    /**
     * @param isSwitchMic true 时同时刷新 uidText 的显示
     */
    private void refreshPersonNum(boolean isSwitchMic) {
        // Skipped once the views have been unbound. For example, 5 participants update the wheel
        // to 5 blocks and the counter to "5/9". With isSwitchMic set, both text fields also show
        // the manager's uidText.
        if(wsvTurntable!=null){
            int size = TurntableManager.getInstance().getTurntableList().size();
            wsvTurntable.updateBlockCount(size);
            tvTurntablePersonNum.setText(size + "/9");
            if(isSwitchMic){
                tvTurntableTotal.setText(TurntableManager.getInstance().uidText);
                tv_turntable_person_num1.setText(TurntableManager.getInstance().uidText);
            }
        }

    }

    /**
     * Closes any result window left from the previous spin, then rotates the wheel to position
     * with rotateNum turns.
     */
    public void onTurnResult(int position, int rotateNum) {
        if (resultDialog!=null&&resultDialog.getDialog()!=null){
            resultDialog.getDialog().dismiss();
        }
        wsvTurntable.startRotate(position, rotateNum);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog window gets a transparent background, full width, no animation and center
        // gravity. The layout is inflated against the content view only for its layout params, not
        // attached to it.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(false);
        ViewGroup viewGroup = window.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.turntable_dialog_v1, viewGroup, false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.NoAnimationDialog);
        window.setGravity(Gravity.CENTER);
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // Role comes from the manager and join state from the arguments. Both must be set before
        // initTurntable, which uses them.
        isOrganizer = TurntableManager.getInstance().isOwner();

        if (arguments != null) joinState = arguments.getBoolean("joinState");
        LogUtil.logInfoChunked("TurntableDialog", "TurntableDialog:joinState=" + " " + joinState);
        boolean isRoomOwner = AvRoomDataManager.get().isRoomOwner();
        LogUtil.logInfoChunked("TurntableDialog", ": isOrganizer=" + isOrganizer);
        ivMini.setVisibility(View.VISIBLE);
        // Only the organizer sees the close button at first; startTurntable hides it again once
        // the game starts.
        if (!isOrganizer) {//加入者显示隐藏
            ivClose.setVisibility(View.INVISIBLE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }
        lostTips = getResources().getString(R.string.lost);
        winTips = getResources().getString(R.string.win);
        wishTips = getResources().getString(R.string.wish);

        screenHelper = SvgaAnimHelper.getInstance(getActivity());
        // initTurntable has to run after the binding, because it configures wsvTurntable and
        // attaches the tap listener.
        initTurntable();
        refreshPersonNum(true);
        tvTurntableTotal.setText(TurntableManager.getInstance().uidText);
        tv_turntable_person_num1.setText(TurntableManager.getInstance().uidText);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Disposing the pending request stops its callbacks from touching views that unbind has
        // just set to null.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (wsvTurntable != null) wsvTurntable.setRotateListener(null);
    }

    /**
     * Close with confirmation only applies when the user is the organizer or room owner and
     * stateCode is "create"; in every other case close just dismisses. Mini always dismisses, and
     * rule opens the rule dialog as a child fragment.
     */
    @OnClick({R.id.iv_turntable_close, R.id.iv_turntable_mini,R.id.iv_turntable_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_turntable_rule:{
                TurntableRuleDialog dialog = TurntableRuleDialog.newInstance();
                dialog.show(getChildFragmentManager(), null);
                break;
            }
            case R.id.iv_turntable_close:
                boolean roomOwner = AvRoomDataManager.get().isRoomOwner();
                if ((isOrganizer || roomOwner) && "create".equals(TurntableManager.getInstance().stateCode)) {
                    ChargeEnterRoom chargeDialog = ChargeEnterRoom.newInstance();
                    chargeDialog.showWithLevel(getActivity().getSupportFragmentManager(), "chargeEnterRoom", 1);
                    chargeDialog.setContent(getString(R.string.close_turntable_tips), getString(R.string.close_text));
                    chargeDialog.setOnConfirmListener(() -> closeTurntable());
                } else dismiss();

                break;
            case R.id.iv_turntable_mini:
                dismiss();

                break;
        }
    }

    /**
     * Returns early when the views are unbound or the fragment has left its activity. Otherwise it
     * refreshes the counts, asks the wheel to lay out again and turns the wheel view off. In the
     * "create" state it swaps in the close icon for the organizer or room owner.
     */
    public void refreshState(boolean isSwitchMic) {
        if (wsvTurntable==null)return;
        if (!isAdded()) return;
        refreshPersonNum(isSwitchMic);
        wsvTurntable.requestLayout();
        wsvTurntable.setEnabled(false);
        boolean roomOwner = AvRoomDataManager.get().isRoomOwner();
        if ((isOrganizer || roomOwner) && "create".equals(TurntableManager.getInstance().stateCode)) //创建状态下显示关闭按钮
        ivClose.setImageResource(R.mipmap.ic_turntable_close);
    }
}
