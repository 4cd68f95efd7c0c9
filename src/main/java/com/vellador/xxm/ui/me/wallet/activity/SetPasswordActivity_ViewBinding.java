/*
 * Binds the password screen's views to fields of a SetPasswordActivity and later clears them. The
 * constructor looks up each view by id in the given root and stores it in the matching activity
 * field. unbind() nulls the same fields and works only once: a second call finds target null and
 * throws.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;

    /**
     * Every lookup is required, so a missing id or a view of another type makes Utils throw and
     * the activity cannot bind; the layout must hold all eight views.
     */
    public SetPasswordActivity_ViewBinding(SetPasswordActivity setPasswordActivity, View view) {
        this.target = setPasswordActivity;
        setPasswordActivity.tvCurrentPwTitle = Utils.findRequiredViewAsType(view, R.id.tv_current_pw_title, "field 'tvCurrentPwTitle'", TextView.class);
        setPasswordActivity.mToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolBar'", AppToolBar.class);
        setPasswordActivity.forget = Utils.findRequiredViewAsType(view, R.id.forget, "field 'forget'", TextView.class);
        // The TextInputLayout field takes id oldPassword, while the EditText named oldPassword
        // below takes id oldPw, so keep these two ids apart when editing the layout.
        setPasswordActivity.pwContent = Utils.findRequiredViewAsType(view, R.id.oldPassword, "field 'pwContent'", TextInputLayout.class);
        setPasswordActivity.oldPassword = Utils.findRequiredViewAsType(view, R.id.oldPw, "field 'oldPassword'", EditText.class);
        setPasswordActivity.newPassword = Utils.findRequiredViewAsType(view, R.id.newPw, "field 'newPassword'", EditText.class);
        setPasswordActivity.confirmPassword = Utils.findRequiredViewAsType(view, R.id.confirmNewPw, "field 'confirmPassword'", EditText.class);
        setPasswordActivity.btnSave = Utils.findRequiredViewAsType(view, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        SetPasswordActivity setPasswordActivity = this.target;
        if (setPasswordActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields so a repeated unbind hits the check above instead of
        // nulling fields again.
        this.target = null;
        setPasswordActivity.tvCurrentPwTitle = null;
        setPasswordActivity.mToolBar = null;
        setPasswordActivity.forget = null;
        setPasswordActivity.pwContent = null;
        setPasswordActivity.oldPassword = null;
        setPasswordActivity.newPassword = null;
        setPasswordActivity.confirmPassword = null;
        setPasswordActivity.btnSave = null;
    }
}
