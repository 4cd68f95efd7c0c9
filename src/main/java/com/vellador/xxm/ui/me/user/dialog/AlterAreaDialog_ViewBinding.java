/*
 * Wires the ll_determine view of an AlterAreaDialog layout to the dialog's onViewClicked. unbind
 * detaches the listener and drops both references. A second unbind call fails.
 */
package com.vellador.xxm.ui.me.user.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class AlterAreaDialog_ViewBinding implements Unbinder {
  private AlterAreaDialog target;

  private View determineView;

  public AlterAreaDialog_ViewBinding(final AlterAreaDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_determine, "method 'onViewClicked'");
    determineView = view;
    // The debouncing listener drops extra taps that arrive while one tap is still being handled,
    // so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a repeated call is rejected rather than touching
    // the cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    determineView.setOnClickListener(null);
    determineView = null;
  }
}
