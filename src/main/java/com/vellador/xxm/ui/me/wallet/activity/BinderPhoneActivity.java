/*
 * Collects a phone number and an SMS code, starts a 60-second countdown when a code is requested,
 * and hands the pair to MinePresenter. The presenter is attached in onCreate, before any tap, so
 * its answers reach this page. A progress dialog opened at submit is closed by either bind
 * callback. The other GuildView callbacks are not handled here and go to GuildViewHelper.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.countdown.CodeCountDownTimer;
import com.vellador.xxm.ui.guild.GuildView;
import com.vellador.xxm.ui.guild.GuildViewHelper;
import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.vellador.xxm.ui.mine.MinePresenter;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.bean.UserInfo;

/**
 * Binds a phone number to the account with an SMS code (opened from tasks and from the invite
 * page's gold transfer). MinePresenter.bindPhone answers through onBinderPhone or
 * onBinderPhoneFail; on success the page closes.
 */
@PresenterBinding(MinePresenter.class)
public class BinderPhoneActivity extends BaseMvpActivity<GuildView, MinePresenter> implements GuildView, View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private TextView btnGetCode;
    /**
     * Created for each code request and kept so onDestroy can cancel it.
     */
    private CodeCountDownTimer countDownTimer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BinderPhoneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binder_phone);
        // Attach the view right after the layout is set, before any click can call the presenter.
        getMvpPresenter().attachMvpView(this);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        btnGetCode = findViewById(R.id.btn_get_code);
        btnGetCode.setOnClickListener(this);
        findViewById(R.id.account_bind_phone_box).setOnClickListener(this);
        findViewById(R.id.ll_balck).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancel so the remaining ticks no longer update the button after the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed on every tap, so input of only spaces counts as empty.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        switch (v.getId()) {
            case R.id.ll_balck:
                finish();
                break;
            case R.id.btn_get_code:
                if (phone.isEmpty()) {
                    toast(getString(R.string.login_input_phone_num_tip));
                    return;
                }
                // 60 000 ms in total with 1 000 ms ticks gives about 60 updates on btnGetCode. The
                // countdown starts before the SMS request is made and does not depend on its
                // outcome.
                countDownTimer = new CodeCountDownTimer(btnGetCode, 60 * 1000L, 1000L);
                countDownTimer.start();
                // The code request goes straight to IAuthCore, not through the presenter.
                CoreManager.getCore(IAuthCore.class).requestSMSCode(phone, 3, "");
                break;
            case R.id.account_bind_phone_box:
                // Binding needs both a phone and a code. Each missing field has its own toast and
                // sends nothing.
                if (phone.isEmpty()) {
                    toast(getString(R.string.login_input_phone_num_tip));
                    return;
                }
                if (code.isEmpty()) {
                    toast(getString(R.string.input_sms_code));
                    return;
                }
                // Stays up until onBinderPhone or onBinderPhoneFail dismisses it.
                getDialogManager().showProgressDialog(this, getString(R.string.task_binder_phone_tips_06));
                getMvpPresenter().bindPhone(phone, code);
                break;
        }
    }

    /**
     * Success closes the page after the toast. Failure keeps the page open and shows the server's
     * text, so the user can retry.
     */
    @Override
    public void onBinderPhone() {
        getDialogManager().dismissDialog();
        toast(getString(R.string.task_binder_phone_tips_07));
        finish();
    }

    @Override
    public void onBinderPhoneFail(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    /**
     * From here on, each GuildView callback this page does not use is forwarded to GuildViewHelper
     * with this activity.
     */
    @Override
    public void getModifyPhoneSMSCodeFail(String msg) {
        GuildViewHelper.getModifyPhoneSMSCodeFail(this, msg);
    }

    @Override
    public void getModifyPhoneSMSCodeSuccess() {
        GuildViewHelper.getModifyPhoneSMSCodeSuccess(this);
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        GuildViewHelper.onUserInfoLoaded(this, userInfo);
    }

    @Override
    public void showKickError(String msg) {
        GuildViewHelper.showKickError(this, msg);
    }

    @Override
    public void onKickSuccess() {
        GuildViewHelper.onKickSuccess(this);
    }

    @Override
    public void onGuildCreated() {
        GuildViewHelper.onGuildCreated(this);
    }

    @Override
    public void showQuitError(String msg) {
        GuildViewHelper.showQuitError(this, msg);
    }

    @Override
    public void showJoinError(String msg) {
        GuildViewHelper.showJoinError(this, msg);
    }

    @Override
    public void showApplyError(String msg) {
        GuildViewHelper.showApplyError(this, msg);
    }

    @Override
    public void onQuitSuccess() {
        GuildViewHelper.onQuitSuccess(this);
    }

    @Override
    public void onGuildJoined() {
        GuildViewHelper.onGuildJoined(this);
    }

    @Override
    public void onGuildLoaded(GuildBean data) {
        GuildViewHelper.onGuildLoaded(this, data);
    }

    @Override
    public void showMessage(String msg) {
        GuildViewHelper.showMessage(this, msg);
    }
}
