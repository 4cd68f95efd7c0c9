/*
 * Holds typed references to a form of four EditText inputs with their icon views, a
 * DrawableTextView button, a TextView button, a toolbar, and area-code and country labels, plus a
 * click listener variable. A subclass such as LoginBindingImpl maps each view and passes it to the
 * protected constructor. Field types follow the layout rather than the names; ivLoginAreaCode, for
 * example, is a TextView.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.hncxco.library_ui.widget.DrawableTextView;

public abstract class LoginBinding extends ViewDataBinding {

    public final DrawableTextView btnGetCode;

    public final TextView btnModify;

    public final EditText etCode;

    public final EditText etPassword;

    public final EditText etPassword2;

    public final EditText etPhone;

    public final LinearLayout flOne;

    public final LinearLayout flTwo;

    public final ImageView ivForgetCode;

    public final ImageView ivForgetPhone;

    public final ImageView ivForgetPwd;

    public final ImageView ivForgetPwd2;

    public final TextView ivLoginAreaCode;

    public final ImageView ivPwIsShow;

    public final ImageView ivPwIsShow2;

    public final LinearLayout llLogin;

    public final AppToolBar tbLoginPwd;

    public final TextView tvForgetCountryName;

    /**
     * Set through a subclass setter such as LoginBindingImpl.setClickListener, and null until
     * then.
     */
    protected View.OnClickListener clickListener;

    /**
     * Parameters come in alphabetical field order, not layout order. LoginBindingImpl picks each
     * one from its numbered slot, for example btnGetCode from slot 10 and tbLoginPwd from slot 1.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawableTextView btnGetCode, TextView btnModify, EditText etCode, EditText etPassword, EditText etPassword2, EditText etPhone, LinearLayout flOne, LinearLayout flTwo, ImageView ivForgetCode, ImageView ivForgetPhone, ImageView ivForgetPwd, ImageView ivForgetPwd2, TextView ivLoginAreaCode, ImageView ivPwIsShow, ImageView ivPwIsShow2, LinearLayout llLogin, AppToolBar tbLoginPwd, TextView tvForgetCountryName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetCode = btnGetCode;
        this.btnModify = btnModify;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etPassword2 = etPassword2;
        this.etPhone = etPhone;
        this.flOne = flOne;
        this.flTwo = flTwo;
        this.ivForgetCode = ivForgetCode;
        this.ivForgetPhone = ivForgetPhone;
        this.ivForgetPwd = ivForgetPwd;
        this.ivForgetPwd2 = ivForgetPwd2;
        this.ivLoginAreaCode = ivLoginAreaCode;
        this.ivPwIsShow = ivPwIsShow;
        this.ivPwIsShow2 = ivPwIsShow2;
        this.llLogin = llLogin;
        this.tbLoginPwd = tbLoginPwd;
        this.tvForgetCountryName = tvForgetCountryName;
    }
}
