/*
 * Connects a RedPacketRoomNewDialog to its inflated view. The constructor looks up seventeen views
 * by id and stores them in the dialog's fields, then attaches a debounced click listener to eight
 * of them that forwards to the dialog's onViewClicked. unbind reverses both steps, clearing the
 * fields and removing the listeners, and may be called only once per instance.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.vellador.xxm.ui.widget.LevelView;

/**
 * Binds the views of RedPacketRoomNewDialog from its inflated layout, and its clicks to
 * onViewClicked.
 */
public class RedPacketRoomNewDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private RedPacketRoomNewDialog target;

  /**
   * The views that got click listeners, kept so unbind can detach them without looking them up
   * again.
   */
  private View[] clickViews;

  public RedPacketRoomNewDialog_ViewBinding(final RedPacketRoomNewDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type;
    // the quoted name identifies the field in that error.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", TextView.class);
    target.tvSendRedMonkey = Utils.findRequiredViewAsType(source, R.id.tv_send_red_monkey, "field 'tvSendRedMonkey'", TextView.class);
    target.tvRedCharge = Utils.findRequiredViewAsType(source, R.id.tv_red_charge, "field 'tvRedCharge'", TextView.class);
    target.tvGold01 = Utils.findRequiredViewAsType(source, R.id.tv_gold_01, "field 'tvGold01'", TextView.class);
    target.tvGold02 = Utils.findRequiredViewAsType(source, R.id.tv_gold_02, "field 'tvGold02'", TextView.class);
    target.tvGold03 = Utils.findRequiredViewAsType(source, R.id.tv_gold_03, "field 'tvGold03'", TextView.class);
    target.tvGold04 = Utils.findRequiredViewAsType(source, R.id.tv_gold_04, "field 'tvGold04'", TextView.class);
    target.tvRedTips = Utils.findRequiredViewAsType(source, R.id.tv_red_tips, "field 'tvRedTips'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.svgaMedalType = Utils.findRequiredViewAsType(source, R.id.svga_medal_type, "field 'svgaMedalType'", TextView.class);
    target.lvMonkey = Utils.findRequiredViewAsType(source, R.id.lv_monkey, "field 'lvMonkey'", LevelView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvUserMonkey = Utils.findRequiredViewAsType(source, R.id.tv_user_monkey, "field 'tvUserMonkey'", TextView.class);
    target.svgaRed = Utils.findRequiredViewAsType(source, R.id.svga_red, "field 'svgaRed'", SVGAImageView.class);
    target.tvRedTips03 = Utils.findRequiredViewAsType(source, R.id.tv_red_tips_03, "field 'tvRedTips03'", TextView.class);
    // All eight are also bound as fields above. One handler, onViewClicked, serves them all and
    // tells them apart by the clicked view.
    int[] ids = {R.id.iv_close, R.id.tv_red_charge, R.id.ll_send, R.id.tv_details, R.id.tv_gold_01, R.id.tv_gold_02, R.id.tv_gold_03, R.id.tv_gold_04};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a
      // fast double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    RedPacketRoomNewDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.llSend = null;
    target.tvSendRedMonkey = null;
    target.tvRedCharge = null;
    target.tvGold01 = null;
    target.tvGold02 = null;
    target.tvGold03 = null;
    target.tvGold04 = null;
    target.tvRedTips = null;
    target.tvDetails = null;
    target.ivHeader = null;
    target.svgaMedalType = null;
    target.lvMonkey = null;
    target.tvNick = null;
    target.tvUserMonkey = null;
    target.svgaRed = null;
    target.tvRedTips03 = null;

    // Removing the listeners stops clicks from reaching the dialog after its fields have been
    // nulled.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
