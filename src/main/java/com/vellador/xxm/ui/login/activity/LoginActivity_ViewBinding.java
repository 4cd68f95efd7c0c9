/*
 * Connects six login-screen views to LoginActivity.onViewClicked. The constructor looks up each
 * view by id, keeps a reference to it and installs a listener that forwards the clicked view.
 * unbind removes every listener and drops the references, and a second call throws.
 */
package com.vellador.xxm.ui.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and doubles as the marker that the bindings have
     * been cleared.
     */
    private LoginActivity target;
    private View viewLoginGoogle;
    private View viewLoginFacebook;
    private View viewLoginText;
    private View viewLoginService;
    private View viewLogin;
    private View viewLoginPrivacy;

    public LoginActivity_ViewBinding(LoginActivity activity, View source) {
        this.target = activity;
        // findRequiredView fails when the id is absent from source, so all six ids must be
        // present. The description string is used in the resulting error message.
        View loginGoogle = Utils.findRequiredView(source, R.id.bt_login_google, "method 'onViewClicked'");
        this.viewLoginGoogle = loginGoogle;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // reset, so a quick double tap reaches onViewClicked once.
        loginGoogle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View loginFacebook = Utils.findRequiredView(source, R.id.bt_login_facebook, "method 'onViewClicked'");
        this.viewLoginFacebook = loginFacebook;
        loginFacebook.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View login = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        this.viewLogin = login;
        login.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View loginPrivacy = Utils.findRequiredView(source, R.id.tv_login_privacy, "method 'onViewClicked'");
        this.viewLoginPrivacy = loginPrivacy;
        loginPrivacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View loginText = Utils.findRequiredView(source, R.id.tv_login_text, "method 'onViewClicked'");
        this.viewLoginText = loginText;
        loginText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View loginService = Utils.findRequiredView(source, R.id.tv_login_service, "method 'onViewClicked'");
        this.viewLoginService = loginService;
        loginService.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is cleared before the views are released, so a repeated call finds it null and
        // reaches the throw.
        LoginActivity target = this.target;
        if (target != null) {
            this.target = null;
            this.viewLoginGoogle.setOnClickListener(null);
            this.viewLoginGoogle = null;
            this.viewLoginFacebook.setOnClickListener(null);
            this.viewLoginFacebook = null;
            this.viewLogin.setOnClickListener(null);
            this.viewLogin = null;
            this.viewLoginPrivacy.setOnClickListener(null);
            this.viewLoginPrivacy = null;
            this.viewLoginText.setOnClickListener(null);
            this.viewLoginText = null;
            this.viewLoginService.setOnClickListener(null);
            this.viewLoginService = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
