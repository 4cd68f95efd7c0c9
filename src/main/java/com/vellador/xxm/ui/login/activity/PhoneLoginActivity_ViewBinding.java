/*
 * Connects PhoneLoginActivity to its inflated layout. The constructor finds each view by id, casts
 * it and writes it straight into the activity's fields, so those fields must not be private. Three
 * of the views also get click listeners that call onViewClicked. unbind reverses this, clearing
 * the fields and listeners so the views no longer reach the activity.
 */
package com.vellador.xxm.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PhoneLoginActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the listener after clearing
   * that field.
   */
  private View viewSignIn;

  private View viewForgetPhone;

  private View viewForgetPwd;

  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with this field description when the id is missing or the view
    // has another type, so every bound view must exist in the layout.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register_new, "field 'tvRegister'", TextView.class);
    target.tvForgetPw = Utils.findRequiredViewAsType(source, R.id.tv_forget_pw, "field 'tvForgetPw'", TextView.class);
    target.llUserProtocol = Utils.findRequiredViewAsType(source, R.id.ll_user_protocol, "field 'llUserProtocol'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    target.ivIsShow = Utils.findRequiredViewAsType(source, R.id.iv_is_show, "field 'ivIsShow'", ImageView.class);
    target.tbLoginPwd = Utils.findRequiredViewAsType(source, R.id.tb_login_pwd, "field 'tbLoginPwd'", AppToolBar.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    // Found once as a plain View because the same object is needed for the cast field and for the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    viewSignIn = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released, which guards against a quick double tap opening SignupActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forget_phone, "field 'ivForgetPhone' and method 'onViewClicked'");
    target.ivForgetPhone = Utils.castView(view, R.id.iv_forget_phone, "field 'ivForgetPhone'", ImageView.class);
    viewForgetPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forget_pwd, "field 'ivForgetPwd' and method 'onViewClicked'");
    target.ivForgetPwd = Utils.castView(view, R.id.iv_forget_pwd, "field 'ivForgetPwd'", ImageView.class);
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.tvRegister = null;
    target.tvForgetPw = null;
    target.llUserProtocol = null;
    target.etPhone = null;
    target.etPw = null;
    target.ivIsShow = null;
    target.tbLoginPwd = null;
    target.tvCountryName = null;
    target.tvAreaCode = null;
    target.tvSignIn = null;
    target.ivForgetPhone = null;
    target.ivForgetPwd = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewForgetPhone.setOnClickListener(null);
    viewForgetPhone = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
  }
}
