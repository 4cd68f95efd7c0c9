/*
 * Shows an OpenRedPacketDialog's inflated views in its fields and clears them again. The
 * constructor finds each required id in the source view and casts it to the field's type. unbind
 * then nulls the same fields so the dialog no longer holds its views. The constructor must run
 * before the fields are read, and unbind can run only once per binding.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class OpenRedPacketDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a repeated unbind call is detected and
   * rejected.
   */
  private OpenRedPacketDialog target;

  public OpenRedPacketDialog_ViewBinding(OpenRedPacketDialog target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from source or the view
    // has a different type, so the layout must contain all nine ids.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvGetNum = Utils.findRequiredViewAsType(source, R.id.tv_get_num, "field 'tvGetNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rec_get_packet, "field 'recyclerView'", RecyclerView.class);
    target.llPacketList = Utils.findRequiredViewAsType(source, R.id.ll_packet_list, "field 'llPacketList'", LinearLayout.class);
    target.rlPacketBg = Utils.findRequiredViewAsType(source, R.id.rl_packet_bg, "field 'rlPacketBg'", RelativeLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpenRedPacketDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCoin = null;
    target.tvGetNum = null;
    target.recyclerView = null;
    target.llPacketList = null;
    target.rlPacketBg = null;
    target.ivSex = null;
  }
}
