/*
 * Wires a SignInDialog to its layout. It looks up the recycler view and two text views by id and
 * stores them in the dialog's fields. It also sends taps on the task-center and close views to the
 * dialog's onClick through debouncing listeners. unbind reverses all of this once; a second call
 * throws IllegalStateException.
 */
package com.vellador.xxm.ui.sign.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class SignInDialog_ViewBinding implements Unbinder {
  private SignInDialog target;

  private View taskCenterView;

  private View closeView;

  public SignInDialog_ViewBinding(SignInDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the quoted text names the
    // field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvSignInCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_count, "field 'tvSignInCount'", TextView.class);
    target.tvAddValue = Utils.findRequiredViewAsType(source, R.id.tv_add_value, "field 'tvAddValue'", TextView.class);
    taskCenterView = Utils.findRequiredView(source, R.id.sign_in_task_center, "method 'onClick'");
    // The debouncing listener drops a tap that arrives right after another, so one quick double
    // tap calls onClick once.
    taskCenterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null)   throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSignInCount = null;
    target.tvAddValue = null;

	// Removes each listener before dropping the view reference, so the views stop calling back
	// into the dialog.
	taskCenterView.setOnClickListener(null);
    taskCenterView = null;
	closeView.setOnClickListener(null);
    closeView = null;
  }
}
