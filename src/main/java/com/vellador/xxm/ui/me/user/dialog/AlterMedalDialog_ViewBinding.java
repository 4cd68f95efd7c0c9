/*
 * Wires the ll_determine view of an AlterMedalDialog layout to the dialog's onViewClicked through
 * a debouncing click listener. unbind removes that listener and clears both references. Calling
 * unbind a second time fails.
 */
package com.vellador.xxm.ui.me.user.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class AlterMedalDialog_ViewBinding implements Unbinder {
  private AlterMedalDialog target;

  private View determineView;

  public AlterMedalDialog_ViewBinding(final AlterMedalDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_determine, "method 'onViewClicked'");
    determineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each accepted tap hands the tapped view to onViewClicked, which switches on its id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target shows unbind already ran, so a repeated call throws instead of clearing an
    // already released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    determineView.setOnClickListener(null);
    determineView = null;
  }
}
