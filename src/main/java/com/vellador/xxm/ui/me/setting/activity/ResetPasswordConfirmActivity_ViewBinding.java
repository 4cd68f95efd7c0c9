/*
 * Wires the activity's annotated views and click handler. The constructor finds the password field
 * and the confirm and back views in source, stores them on the target or in its own fields, and
 * routes both clicks to onViewClicked through debouncing listeners. unbind reverses this once,
 * clearing the target's fields and both listeners.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class ResetPasswordConfirmActivity_ViewBinding implements Unbinder {
  private ResetPasswordConfirmActivity target;

  /**
   * Kept so unbind can detach the listener after the target's field has been nulled.
   */
  private View accountBindPhoneBoxView;

  private View backView;

  public ResetPasswordConfirmActivity_ViewBinding(final ResetPasswordConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    target.newPw = Utils.findRequiredViewAsType(source, R.id.newPw, "field 'newPw'", EditText.class);
    // Throws if the id is absent from source, using this description in the message.
    view = Utils.findRequiredView(source, R.id.account_bind_phone_box, "field 'accountBindPhoneBox' and method 'onViewClicked'");
    target.accountBindPhoneBox = Utils.castView(view, R.id.account_bind_phone_box, "field 'accountBindPhoneBox'", TextView.class);
    accountBindPhoneBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view has no field on the target, so only backView holds it for unbind.
    view = Utils.findRequiredView(source, R.id.ll_balck, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * <p>Reset target fields to {@code null} and remove listeners.</p>
   */
  @Override
  public void unbind() {
    ResetPasswordConfirmActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.newPw = null;
    target.accountBindPhoneBox = null;

    accountBindPhoneBoxView.setOnClickListener(null);
    accountBindPhoneBoxView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
