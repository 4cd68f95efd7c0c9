/*
 * Wires ModifyPhoneNumberActivity's fields to its layout views and routes their clicks. The
 * constructor looks up each required view by id in source and casts it into the matching activity
 * field. For the four clickable views it also keeps a reference and sets a
 * DebouncingOnClickListener that calls onViewClicked. unbind reverses this once: it nulls the
 * fields, clears the listeners, and throws if it is called again.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;

public class ModifyPhoneNumberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ModifyPhoneNumberActivity target;

  /**
   * These four fields hold the clickable views so unbind can clear their listeners, including
   * ll_balck, which has no field in the activity.
   */
  private View viewLlCountry;

  private View viewBtnGetCode;

  private View viewAccountBindPhoneBox;

  private View viewLlBalck;

  public ModifyPhoneNumberActivity_ViewBinding(final ModifyPhoneNumberActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_country, "field 'llCountry' and method 'onViewClicked'");
    target.llCountry = Utils.castView(view, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    viewLlCountry = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views take no clicks, so a single call finds and casts each one.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", DrawableTextView.class);
    viewBtnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_bind_phone_box, "field 'accountBindPhoneBox' and method 'onViewClicked'");
    target.accountBindPhoneBox = Utils.castView(view, R.id.account_bind_phone_box, "field 'accountBindPhoneBox'", TextView.class);
    viewAccountBindPhoneBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvForgetCountryName = Utils.findRequiredViewAsType(source, R.id.tv_forget_country_name, "field 'tvForgetCountryName'", TextView.class);
    target.ivLoginAreaCode = Utils.findRequiredViewAsType(source, R.id.iv_login_area_code, "field 'ivLoginAreaCode'", TextView.class);
    // ll_balck is bound only for its click, since the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ll_balck, "method 'onViewClicked'");
    viewLlBalck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneNumberActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCountry = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.accountBindPhoneBox = null;
    target.tvForgetCountryName = null;
    target.ivLoginAreaCode = null;

    // Clearing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    viewLlCountry.setOnClickListener(null);
    viewLlCountry = null;
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewAccountBindPhoneBox.setOnClickListener(null);
    viewAccountBindPhoneBox = null;
    viewLlBalck.setOnClickListener(null);
    viewLlBalck = null;
  }
}
