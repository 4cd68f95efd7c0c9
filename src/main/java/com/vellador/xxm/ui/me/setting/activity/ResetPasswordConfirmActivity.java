/*
 * Collects a new password for an account whose phone number and SMS code came in the launching
 * Intent, and submits all three to the presenter's verifyPhoneCode with the reset-password URI.
 * onCreate binds the views and attaches this activity as the presenter's view. It then reads the
 * extras and installs a watcher that toggles the confirm button. Of the GuildView callbacks, only
 * onGuildJoined and showJoinError close the progress dialog shown on submit. Each other callback
 * is passed straight to a GuildViewHelper method.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.vellador.xxm.ui.mine.MinePresenter;
import com.vellador.xxm.ui.guild.GuildView;
import com.vellador.xxm.ui.guild.GuildViewHelper;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.zalbevia.UriProvider;
import com.zalbevia.user.bean.UserInfo;

/**
 * @Description: 修改密码-输入新密码页面
 */
@PresenterBinding(MinePresenter.class)
public class ResetPasswordConfirmActivity extends BaseMvpActivity<GuildView, MinePresenter> implements GuildView {

    @BindView(R.id.newPw)
    EditText newPw;
    @BindView(R.id.account_bind_phone_box)
    TextView accountBindPhoneBox;

    /**
     * Null if the Intent lacked the extra; it is passed to the presenter unchanged.
     */
    private String phone;
    private String smsCode;

    /**
     * Must run after ButterKnife.bind because it dereferences newPw, which is why onCreate calls
     * it last.
     */
    private void loadIntentExtras() {
        phone = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("smsCode");
        PasswordTextWatcher passwordTextWatcher = new PasswordTextWatcher();
        newPw.addTextChangedListener(passwordTextWatcher);
    }

    @Override
    public void showJoinError(String error) {
        // Closes the progress dialog opened in onViewClicked before showing the error text.
        getDialogManager().dismissDialog();
        toast(error);
    }

    @Override
    public void onGuildJoined() {
        getDialogManager().dismissDialog();
        // Success path: opens AccountActivity, shows the tip and finishes, so Back does not return
        // to this page.
        startActivity(new Intent(this, AccountActivity.class));
        toast(getResources().getString(R.string.enter_new_password_tips1));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_confirm);
        ButterKnife.bind(this);
        // Attached before any click can reach getMvpPresenter().verifyPhoneCode.
        getMvpPresenter().attachMvpView(this);
        loadIntentExtras();
    }

    @OnClick({R.id.account_bind_phone_box, R.id.ll_balck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_bind_phone_box:
                // Trimmed, so input of only spaces such as "   " is rejected here even though the
                // watcher enables the button for it.
                if (newPw.getText().toString().trim().isEmpty()) {
                    toast(getResources().getString(R.string.enter_new_password_tips));
                } else {
                    getDialogManager().showProgressDialog(this, getString(R.string.task_binder_phone_tips_06));
                    // The trimmed text is what gets submitted, so " abc " is sent as "abc".
                    getMvpPresenter().verifyPhoneCode(phone, newPw.getText().toString().trim(), smsCode, UriProvider.resetPassword());
                }
                break;
            // The back control closes the page without submitting anything.
            case R.id.ll_balck:
                finish();
                break;
        }
    }


    /** Enables the confirm button only while a new password has been entered. */
    private class PasswordTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Untrimmed length, so any character, including a single space, enables the button.
            if (newPw.getText().toString().length() > 0) {
                accountBindPhoneBox.setTextColor(getResources().getColor(R.color.white));
                accountBindPhoneBox.setBackgroundResource(R.drawable.bind_phone_box);
                accountBindPhoneBox.setEnabled(true);
            } else {
                accountBindPhoneBox.setTextColor(getResources().getColor(R.color.color_333333));
                accountBindPhoneBox.setBackgroundResource(R.drawable.shape_eeeeee_50);
                // A disabled button does not deliver clicks, so onViewClicked's submit branch
                // cannot run while the field is empty.
                accountBindPhoneBox.setEnabled(false);
            }
        }
    }

    /**
     * Like every callback below, this forwards to GuildViewHelper with this activity and touches
     * neither the dialog nor the fields here.
     */
    @Override
    public void onGuildCreated() {
        GuildViewHelper.onMemberRemoved(this);
    }

    @Override
    public void showMessage(String error) {
        GuildViewHelper.showApplyError(this, error);
    }

    @Override
    public void onGuildLoaded(GuildBean guildBean) {
        GuildViewHelper.showGuildInfo(this, guildBean);
    }

    @Override
    public void getModifyPhoneSMSCodeFail(String error) {
        GuildViewHelper.showCreateError(this, error);
    }

    @Override
    public void getModifyPhoneSMSCodeSuccess() {
        GuildViewHelper.onApplyCancelled(this);
    }

    @Override
    public void onBinderPhone() {
        GuildViewHelper.onQuitSuccess(this);
    }

    @Override
    public void onBinderPhoneFail(String error) {
        GuildViewHelper.showQuitError(this, error);
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        GuildViewHelper.showMemberInfo(this, userInfo);
    }

    @Override
    public void showQuitError(String error) {
        GuildViewHelper.showSearchError(this, error);
    }

    @Override
    public void showKickError(String error) {
        GuildViewHelper.showKickError(this, error);
    }

    @Override
    public void onQuitSuccess() {
        GuildViewHelper.onKickSuccess(this);
    }

    @Override
    public void onKickSuccess() {
        GuildViewHelper.onGuildDismissed(this);
    }

    /**
     * Note that this maps to GuildViewHelper.showMemberError, not to the helper method of the same
     * name.
     */
    @Override
    public void showApplyError(String error) {
        GuildViewHelper.showMemberError(this, error);
    }
}
