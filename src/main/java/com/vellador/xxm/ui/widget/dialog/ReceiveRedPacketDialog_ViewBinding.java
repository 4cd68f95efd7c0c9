/*
 * Binds the six views that ReceiveRedPacketDialog uses from its inflated layout, and clears them
 * on unbind. Each id is looked up in source and cast to the field's type; the lookup fails with
 * the field name if the view is missing or of another type. unbind nulls the fields and drops the
 * target, so a repeated call throws.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class ReceiveRedPacketDialog_ViewBinding implements Unbinder {
  private ReceiveRedPacketDialog target;

  public ReceiveRedPacketDialog_ViewBinding(ReceiveRedPacketDialog target, View source) {
    this.target = target;

    // Here iv_close must be a RelativeLayout to match ReceiveRedPacketDialog's field; the other
    // dialogs bind the same id as an ImageView.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.rlPacketBg = Utils.findRequiredViewAsType(source, R.id.rl_packet_bg, "field 'rlPacketBg'", RelativeLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReceiveRedPacketDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivOpen = null;
    target.rlPacketBg = null;
    target.ivSex = null;
  }
}
