/*
 * ButterKnife-style binding for PrivateChatDialog. The constructor looks up the four TextViews in
 * the inflated layout, stores them in the dialog's fields, and sends clicks on both buttons to the
 * dialog's onClick through debouncing listeners. unbind reverses all of this, and it can run only
 * once.
 */
package com.netease.nim.uikit.session.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class PrivateChatDialog_ViewBinding implements Unbinder {
  private PrivateChatDialog target;

  private View btnOpenVipView;
  private View btnCancelView;

  public PrivateChatDialog_ViewBinding(final PrivateChatDialog target, View source) {
    this.target = target;

    View view;
    // These lookups throw an exception naming the field when the id is absent or belongs to a view
    // of another type.
    target.tvPacketTop = Utils.findRequiredViewAsType(source, R.id.tv_packet_top, "field 'tvPacketTop'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_vip, "field 'btnOpenVip' and method 'onClick'");
    target.btnOpenVip = Utils.castView(view, R.id.btn_open_vip, "field 'btnOpenVip'", TextView.class);
    btnOpenVipView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start
    // OpenMemberActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivateChatDialog target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPacketTop = null;
    target.tvDetails = null;
    target.btnOpenVip = null;
    target.btnCancel = null;

    btnOpenVipView.setOnClickListener(null);
    btnOpenVipView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
