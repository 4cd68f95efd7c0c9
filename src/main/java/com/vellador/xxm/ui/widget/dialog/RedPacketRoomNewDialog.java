/*
 * Bottom-sheet dialog for sending a red packet in the current voice room. onCreateView binds the
 * layout and fetches the four gold amounts behind a progress dialog. It also fills the user's
 * avatar, nick, balance, medal and level, plus a countdown until the active packet can be
 * received. Tapping an amount highlights it and copies it into goldNum, and Send posts goldNum
 * with the user and room ids. onDestroyView clears the subscriptions in compositeDisposable before
 * the bindings are released.
 */
package com.vellador.xxm.ui.widget.dialog;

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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.vellador.xxm.api.ActivityApi;
import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.room.game.RedPacketGameManager;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatter;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.SvgaAnimHelper;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.data.bean.RedenvelopeInfo;
import com.velnonex.live.utils.UiUtilsKt;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * <p> 语音房内发红包</p>
 *
 */
public class RedPacketRoomNewDialog extends BaseDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    //红包及充值
    @BindView(R.id.ll_send)
    TextView llSend;
    @BindView(R.id.tv_send_red_monkey)
    TextView tvSendRedMonkey;
    @BindView(R.id.tv_red_charge)
    TextView tvRedCharge;
    //红包选择及提示
    @BindView(R.id.tv_gold_01)
    TextView tvGold01;
    @BindView(R.id.tv_gold_02)
    TextView tvGold02;
    @BindView(R.id.tv_gold_03)
    TextView tvGold03;
    @BindView(R.id.tv_gold_04)
    TextView tvGold04;
    @BindView(R.id.tv_red_tips)
    TextView tvRedTips;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    //用户信息
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.svga_medal_type)
    TextView svgaMedalType;
    @BindView(R.id.lv_monkey)
    LevelView lvMonkey;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_user_monkey)
    TextView tvUserMonkey;
    @BindView(R.id.svga_red)
    SVGAImageView svgaRed;
    @BindView(R.id.tv_red_tips_03)
    TextView tvRedTips03;

    private int selectedIndex = 0;
    /**
     * The amount sendRedPacket posts. It is set from the first option once the option list loads
     * or fails, then from each tapped option. It is parsed from the option's text, so that text
     * must be a plain integer.
     */
    private int goldNum = 0;

    /**
     * Created on the first load and reused; it is dismissed when the options arrive or fail, and
     * again in onDestroyView.
     */
    private DialogManager loadingDialog;
    Unbinder unbinder;
    /**
     * onDestroyView's clear() disposes every subscription added during this view's life. Unlike
     * dispose, it leaves the container usable.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static RedPacketRoomNewDialog newInstance(String s) {
        RedPacketRoomNewDialog fragment = new RedPacketRoomNewDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", s);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.iv_close, R.id.tv_red_charge, R.id.ll_send, R.id.tv_details, R.id.tv_gold_01, R.id.tv_gold_02, R.id.tv_gold_03, R.id.tv_gold_04})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_red_charge://充值入口
                WalletActivity.start(getContext());

                break;
            case R.id.ll_send:
                // Disabled before the request so a second tap can't send twice. A failed result
                // re-enables it, while success or an error closes the dialog.
                llSend.setEnabled(false);
                sendRedPacket();
                break;
            case R.id.tv_details://详情
                // Shown on top of this dialog, which stays open underneath.
                RedPacketDetailsDialog.newInstance().show(getFragmentManager(), "redPacketDetailsDialog");
                break;
            case R.id.tv_gold_01:
                // The four cases differ only in which option is highlighted. For example, tapping
                // tv_gold_03 while it shows 500 sets goldNum to 500 and the send label to "500".
                setGoldOptionSelected(tvGold01, true);
                setGoldOptionSelected(tvGold02, false);
                setGoldOptionSelected(tvGold03, false);
                setGoldOptionSelected(tvGold04, false);
                goldNum = Integer.parseInt(tvGold01.getText().toString());
                tvSendRedMonkey.setText(goldNum + "");
                break;
            case R.id.tv_gold_02:
                setGoldOptionSelected(tvGold01, false);
                setGoldOptionSelected(tvGold02, true);
                setGoldOptionSelected(tvGold03, false);
                setGoldOptionSelected(tvGold04, false);
                goldNum = Integer.parseInt(tvGold02.getText().toString());
                tvSendRedMonkey.setText(goldNum + "");
                break;
            case R.id.tv_gold_03:
                setGoldOptionSelected(tvGold01, false);
                setGoldOptionSelected(tvGold02, false);
                setGoldOptionSelected(tvGold03, true);
                setGoldOptionSelected(tvGold04, false);
                goldNum = Integer.parseInt(tvGold03.getText().toString());
                tvSendRedMonkey.setText(goldNum + "");
                break;
            case R.id.tv_gold_04:
                setGoldOptionSelected(tvGold01, false);
                setGoldOptionSelected(tvGold02, false);
                setGoldOptionSelected(tvGold03, false);
                setGoldOptionSelected(tvGold04, true);
                goldNum = Integer.parseInt(tvGold04.getText().toString());
                tvSendRedMonkey.setText(goldNum + "");
                break;
        }
    }

    private void loadUserData() {
        //SVGA红包背景
        SvgaAnimHelper svgaAnimHelper = SvgaAnimHelper.getInstance(getActivity());
        // The "ar" language code picks a separate asset file; both calls pass the same third
        // argument.
        if (LanguageUtils.getCurrentLanguage().equals("ar")) {
            svgaAnimHelper.playAssetAnim(svgaRed, "redpcket_ar.svga", 9999);
        } else {
            svgaAnimHelper.playAssetAnim(svgaRed, "redpcket.svga", 9999);
        }
        //个人信息
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // A zero uid or a missing cached user stops here, leaving the balance, medal, level and
        // countdown unset.
        if (currentUid == 0L) return;
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(currentUid, true);
        if (userInfo == null) return;
        ImageLoader.loadAvatar(this.getContext(), userInfo.getAvatar(), ivHeader, true);
        tvNick.setText(userInfo.getNick());
        //余额
        WalletInfo walletInfo = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
        // The balance is shown only if a wallet is cached; otherwise the layout's text stays.
        if (walletInfo != null) tvUserMonkey.setText(NumberFormatter.formatInteger(walletInfo.getGoldNum()));
        //个人勋章
        UiUtilsKt.setMedalText(svgaMedalType, userInfo.getMedalImgStr());
        lvMonkey.setExperLevel(userInfo.getExperLevel());
        //距可领取时间的倒计时
        RedenvelopeInfo redPacketInfo = RedPacketGameManager.getInstance().redPacketInfo;
        // No countdown unless RedPacketGameManager reports an active packet; its redPacketInfo
        // supplies the receive start time.
        if (!RedPacketGameManager.getInstance().isRedPacketActive()) return;
        // Seconds until receiving opens. The millisecond gap is cast to int and then divided, so a
        // start 12500 ms away gives 12. A time already passed gives zero or less, which skips the
        // timer.
        int receiveStartTime = (int) (redPacketInfo.getReceiveStartTime() - System.currentTimeMillis()) / 1000;
        // interval emits 0, 1, 2 and so on, starting at once and one per second, and take stops it
        // after receiveStartTime ticks. For 12, the label reads Send (12s) down to Send (2s).
        if (receiveStartTime > 0)
            compositeDisposable.add(Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .take(receiveStartTime)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        llSend.setText("Send (" + (int) (receiveStartTime - tick) + "s)");
                        // Each tick repaints the button dimmed. On the last tick, when 1 second
                        // remains, the confirm style and the plain Send label are restored, one
                        // second before the start time.
                        llSend.setBackground(getResources().getDrawable(R.drawable.shape_send_red_packet_pressed));
                        llSend.setTextColor(getResources().getColor(R.color.color_80ffffff));
                        if ((int) (receiveStartTime - tick) == 1) {
                            llSend.setBackground(getResources().getDrawable(R.drawable.shape_white_box_confirm));
                            llSend.setTextColor(getResources().getColor(R.color.color_7960FE));
                            llSend.setText("Send");
                        }
                    }));
    }

    private void loadGoldOptions() {
        if (loadingDialog == null) loadingDialog = new DialogManager(getContext());
        loadingDialog.showProgressDialog(getContext(), getString(R.string.loading_toast_02));

        // Only default params are sent; the reply's data is a comma-separated list of amounts.
        Map<String, String> param = CommonParams.getDefaultParams();
        ActivityApi.getInstance().getService().getRedEnvelopeMoney(param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ServiceResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that onDestroyView disposes a pending request and its callbacks
                // never reach released views.
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(ServiceResult<String> serviceResult) {
                // The first four comma-separated values go to the four options in order, so
                // "100,500,1000,5000" puts 100 in tv_gold_01. An empty or unsuccessful result
                // keeps the layout's own texts.
                if (serviceResult.isSuccess() && !TextUtils.isEmpty(serviceResult.getData())) {
                    String str = serviceResult.getData();
                    String[] split = str.split(",");
                    tvGold01.setText(split[0]);
                    tvGold02.setText(split[1]);
                    tvGold03.setText(split[2]);
                    tvGold04.setText(split[3]);
                }

                // Whatever the result, the first option becomes the default amount, read back from
                // its text.
                goldNum = Integer.parseInt(tvGold01.getText().toString());
                tvSendRedMonkey.setText(goldNum + "");
                if (loadingDialog != null) loadingDialog.dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                // On error, the first option's text from the layout is used as the amount.
                goldNum = Integer.parseInt(tvGold01.getText().toString());
                tvSendRedMonkey.setText(goldNum + "");
                if (loadingDialog != null) loadingDialog.dismissDialog();
            }
        });
    }

    /**
     * 发红包
     */
    private void sendRedPacket() {
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // mCurrentRoomInfo must be set, because the room id is read from it directly.
        long roomId = AvRoomDataManager.get().mCurrentRoomInfo.getRoomId();
        Map<String, String> param = CommonParams.getDefaultParams();
        LogUtil.logInfoChunked("RedPacketRoomNewDialog", "sendredenvelope: " + goldNum);
        param.put("sendUid", currentUid + "");
        param.put("goldNum", goldNum + "");
        param.put("sendNum", 20 + "");//红包个数
        param.put("roomId", roomId + "");
        param.put("type", "1");
        param.put("remark", getString(R.string.red_packet_tips_09));

        ActivityApi.getInstance().getService().sendRedEnvelope(param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ServiceResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ServiceResult serviceResult) {
                LogUtil.logInfoChunked("RedPacketRoomNewDialog", ": " + serviceResult);
                // On success it shows a toast and closes. A failed result re-enables Send and
                // shows the server's error message, keeping the chosen amount for a retry.
                if (serviceResult.isSuccess()) {
                    ToastUtils.showShort(R.string.red_packet_tips_10);
                    dismiss();
                    return;
                }

                if (llSend != null) llSend.setEnabled(true);
                ToastUtils.showShort(serviceResult.getErrorMessage());
            }

            @Override
            public void onError(Throwable throwable) {
                // A transport error closes the dialog instead of re-enabling Send.
                ToastUtils.showShort(R.string.red_send_fail);
                dismiss();
            }
        });
    }

    /**
     * A selected option gets the confirm box and color_7960FE text; the others get the plain box
     * and white text. The click handler calls this for all four options, so exactly one is
     * highlighted.
     */
    public void setGoldOptionSelected(TextView tx, boolean ck) {
        if (ck) {
            tx.setBackground(getResources().getDrawable(R.drawable.shape_white_box_confirm));
            tx.setTextColor(getResources().getColor(R.color.color_7960FE));
        } else {
            tx.setBackground(getResources().getDrawable(R.drawable.shape_white_box));
            tx.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A full-width window that is as tall as its content, pinned to the bottom, with a
        // transparent background.
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_new_red_packet, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        unbinder = ButterKnife.bind(this, view);

        // The options request starts before loadUserData. Send is enabled here; the countdown only
        // changes its text and colors.
        loadGoldOptions();
        llSend.setEnabled(true);
        loadUserData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing before unbind stops the countdown and option callbacks from writing to fields
        // that unbind is about to null.
        compositeDisposable.clear();
        unbinder.unbind();
        // Closes the progress dialog if the view goes away while the options request is still
        // pending.
        if (loadingDialog != null) loadingDialog.dismissDialog();
    }
}
