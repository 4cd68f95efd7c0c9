/*
 * Binds UserInfoMoreManagerDialog's list, title and OK views from its layout, sends debounced OK
 * clicks to onViewClicked, and clears them again in unbind. Every view is required, so a layout
 * lacking any of the three ids makes binding throw.
 */
package com.vellador.xxm.room.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class UserInfoMoreManagerDialog_ViewBinding implements Unbinder {
  private UserInfoMoreManagerDialog target;

  private View tvOkView;

  public UserInfoMoreManagerDialog_ViewBinding(final UserInfoMoreManagerDialog target,
      View source) {
    this.target = target;

    View view;
    target.rv_select_button = Utils.findRequiredViewAsType(source,
        R.id.rv_select_button, "field 'rv_select_button'", RecyclerView.class);
    target.tv_title_tips = Utils.findRequiredViewAsType(source,
        R.id.tv_title_tips, "field 'tv_title_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoMoreManagerDialog target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_select_button = null;
    target.tv_title_tips = null;
    target.tv_ok = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
