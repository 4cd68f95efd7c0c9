/*
 * Binds its views with ButterKnife, checks the three password fields locally, then calls
 * MinePresenter.updatePassword behind a progress dialog. The presenter replies through two reused
 * GuildView callbacks, onQuitSuccess and showKickError, which both close the dialog. Every other
 * GuildView callback goes to GuildViewHelper. The forget link opens ForgetPswActivity on top of
 * this page.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.guild.GuildView;
import com.vellador.xxm.ui.guild.GuildViewHelper;
import com.vellador.xxm.ui.login.activity.ForgetPswActivity;
import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.vellador.xxm.ui.mine.MinePresenter;
import com.zalbevia.user.bean.UserInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Changes the password: the current one, the new one twice. MinePresenter.updatePassword answers
 * through onQuitSuccess (changed: the page closes) or showKickError.
 */
@PresenterBinding(MinePresenter.class)
public class SetPasswordActivity extends BaseMvpActivity<GuildView, MinePresenter> implements GuildView {
    /**
     * Fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.tv_current_pw_title)
    TextView tvCurrentPwTitle;
    @BindView(R.id.toolbar)
    AppToolBar mToolBar;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.oldPassword)
    TextInputLayout pwContent;
    @BindView(R.id.oldPw)
    EditText oldPassword;
    @BindView(R.id.newPw)
    EditText newPassword;
    @BindView(R.id.confirmNewPw)
    EditText confirmPassword;
    @BindView(R.id.btnSave)
    Button btnSave;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // Must run after setContentView, since it looks the ids up in the inflated layout. The
        // listeners below use the bound fields.
        ButterKnife.bind(this);
        // Attached before the save button can call the presenter, so its reply reaches this view.
        getMvpPresenter().attachMvpView(this);
        mToolBar.setOnBackBtnListener(view -> finish());
        forget.setOnClickListener(view -> startActivity(new Intent(this, ForgetPswActivity.class)));
        btnSave.setOnClickListener(view -> save());
    }

    /**
     * All three values are trimmed, so " 123456 " counts as "123456".
     */
    private void save() {
        String oldPw = oldPassword.getText().toString().trim();
        String newPw = newPassword.getText().toString().trim();
        String confirmPw = confirmPassword.getText().toString().trim();
        // An empty current password gets the same too-short message as a new password under six
        // characters: "12345" fails and "123456" passes.
        if (TextUtils.isEmpty(oldPw) || newPw.length() < 6) {
            toast(getString(R.string.start_password_short));
            return;
        }
        // Compared after trimming. "123456" against "123457" shows the mismatch toast and sends
        // nothing.
        if (!newPw.equals(confirmPw)) {
            toast(getString(R.string.start_password_differ));
            return;
        }
        getDialogManager().showProgressDialog(this);
        // The confirmation is passed along with the new password, though the two are already known
        // to match.
        getMvpPresenter().updatePassword(oldPw, newPw, confirmPw);
    }

    /**
     * Reused as the password-changed callback: it closes the dialog, shows a toast and leaves the
     * page.
     */
    @Override
    public void onQuitSuccess() {
        getDialogManager().dismissDialog();
        toast(getString(R.string.enter_new_password_tips1));
        finish();
    }

    /**
     * Failure path: shows the server text, or a fixed reset-failed message when that text is empty
     * or null.
     */
    @Override
    public void showKickError(String msg) {
        getDialogManager().dismissDialog();
        toast(TextUtils.isEmpty(msg) ? getString(R.string.start_password_reset_fail) : msg);
    }

    /**
     * The remaining GuildView callbacks play no part in the password change and are forwarded to
     * GuildViewHelper.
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
    public void onGuildJoined() {
        GuildViewHelper.onGuildJoined(this);
    }

    @Override
    public void onGuildLoaded(GuildBean data) {
        GuildViewHelper.onGuildLoaded(this, data);
    }

    @Override
    public void onBinderPhone() {
        GuildViewHelper.onBinderPhone(this);
    }

    @Override
    public void onBinderPhoneFail(String msg) {
        GuildViewHelper.onBinderPhoneFail(this, msg);
    }

    @Override
    public void showMessage(String msg) {
        GuildViewHelper.showMessage(this, msg);
    }
}
