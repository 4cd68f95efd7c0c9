/*
 * Looks up the five views of a LotteryGiftAdapter.ViewHolder in the given root view and stores
 * them in the holder's fields; unbind clears those fields again. Every lookup is required, so a
 * missing id or a view of the wrong type fails at bind time with a message naming the field.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class LotteryGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LotteryGiftAdapter.ViewHolder target;

  public LotteryGiftAdapter$ViewHolder_ViewBinding(LotteryGiftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_lottery_dialog_gift_icon, "field 'ivGiftIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_dialog_gift_name, "field 'tvName'", TextView.class);
    target.tvGiftInfo = Utils.findRequiredViewAsType(source, R.id.tv_lottery_dialog_gift_info, "field 'tvGiftInfo'", TextView.class);
    target.relativeLayout = Utils.findRequiredView(source, R.id.rl_prize_item, "field 'relativeLayout'");
    target.tvLotteryNum = Utils.findRequiredViewAsType(source, R.id.tv_lottery_num, "field 'tvLotteryNum'", TextView.class);
  }

  @Override
  public void unbind() {
    LotteryGiftAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGiftIcon = null;
    target.tvName = null;
    target.tvGiftInfo = null;
    target.relativeLayout = null;
    target.tvLotteryNum = null;
  }
}
