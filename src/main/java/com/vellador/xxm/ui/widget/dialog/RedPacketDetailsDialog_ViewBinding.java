/*
 * Binds RedPacketDetailsDialog's close view and attaches its click handler, then undoes both on
 * unbind. The view is kept in closeView so unbind can still remove the listener after the target's
 * field has been nulled.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class RedPacketDetailsDialog_ViewBinding implements Unbinder {
  private RedPacketDetailsDialog target;

  private View closeView;

  public RedPacketDetailsDialog_ViewBinding(final RedPacketDetailsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketDetailsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
