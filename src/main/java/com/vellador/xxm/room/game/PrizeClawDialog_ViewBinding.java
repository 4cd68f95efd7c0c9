/*
 * Wires a PrizeClawDialog to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the matching dialog field. It then gives each of ten clickable
 * views a listener that forwards to the dialog's onClick. unbind undoes both steps: it clears the
 * dialog's view fields and detaches the listeners. Fields can be used only between construction
 * and unbind, and unbind may be called once.
 */
package com.vellador.xxm.room.game;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import android.widget.LinearLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.vellador.xxm.room.egg.StaggeredGridRecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

/**
 * Binds the views of PrizeClawDialog from its inflated layout, and its buttons to onClick.
 */
public class PrizeClawDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private PrizeClawDialog target;

  /**
   * Holds the views that got listeners, so unbind can detach them.
   */
  private View[] clickViews;

  /**
   * Every lookup is required. If a view is missing or has the wrong type, ButterKnife throws, and
   * the quoted description names the field or method in that message.
   */
  public PrizeClawDialog_ViewBinding(final PrizeClawDialog target, View source) {
    this.target = target;

    target.tvGameRule = Utils.findRequiredViewAsType(source, R.id.tv_game_rule, "field 'tvGameRule'", TextView.class);
    target.tvGameGet = Utils.findRequiredViewAsType(source, R.id.tv_game_get, "field 'tvGameGet'", TextView.class);
    target.tvGameGoOn = Utils.findRequiredViewAsType(source, R.id.tv_game_go_on, "field 'tvGameGoOn'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.svgNomal = Utils.findRequiredViewAsType(source, R.id.svg_nomal, "field 'svgNomal'", SVGAImageView.class);
    target.tvGameRecord = Utils.findRequiredViewAsType(source, R.id.tv_game_record, "field 'tvGameRecord'", TextView.class);
    target.tvGameRanking = Utils.findRequiredViewAsType(source, R.id.tv_game_ranking, "field 'tvGameRanking'", TextView.class);
    // The field clGiftResult is bound to the view with id iv_gift_result_bg.
    target.clGiftResult = Utils.findRequiredViewAsType(source, R.id.iv_gift_result_bg, "field 'clGiftResult'", ConstraintLayout.class);
    target.gGiftResultContainer = Utils.findRequiredViewAsType(source, R.id.iv_result_container, "field 'gGiftResultContainer'", Group.class);
    target.rvLotteryDialog = Utils.findRequiredViewAsType(source, R.id.rv_lottery_dialog, "field 'rvLotteryDialog'", StaggeredGridRecyclerView.class);
    target.prizeClawContainer = Utils.findRequiredViewAsType(source, R.id.fl_game_container, "field 'prizeClawContainer'", ConstraintLayout.class);
    target.tvOneGold = Utils.findRequiredViewAsType(source, R.id.tv_one_gold, "field 'tvOneGold'", TextView.class);
    target.tvOneText = Utils.findRequiredViewAsType(source, R.id.tv_one_text, "field 'tvOneText'", TextView.class);
    target.tvTwoGold = Utils.findRequiredViewAsType(source, R.id.tv_two_gold, "field 'tvTwoGold'", TextView.class);
    target.tvTwoText = Utils.findRequiredViewAsType(source, R.id.tv_two_text, "field 'tvTwoText'", TextView.class);
    target.tvThreeGold = Utils.findRequiredViewAsType(source, R.id.tv_three_gold, "field 'tvThreeGold'", TextView.class);
    target.tvThreeText = Utils.findRequiredViewAsType(source, R.id.tv_three_text, "field 'tvThreeText'", TextView.class);
    target.mTvFetchGiftNote = Utils.findRequiredViewAsType(source, R.id.fetch_gift_tip, "field 'mTvFetchGiftNote'", TextView.class);
    target.tvGamePool = Utils.findRequiredViewAsType(source, R.id.tv_game_pool, "field 'tvGamePool'", TextView.class);
    target.tvGameNum = Utils.findRequiredViewAsType(source, R.id.tv_game_num, "field 'tvGameNum'", TextView.class);
    // These ten ids all route to the same onClick, which tells them apart by the view it receives.
    // tvGameNum and several other bound fields are not in this list, so they get no listener here.
    int[] ids = {R.id.tv_game_rule, R.id.tv_game_ranking, R.id.tv_game_get, R.id.tv_game_go_on, R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.tv_game_record, R.id.iv_gift_result_bg, R.id.tv_game_pool};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i] = view;
      // The debouncing listener drops a click that arrives while an earlier one is still being
      // handled, so fast repeated taps reach onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    PrizeClawDialog target = this.target;
    // A second call to unbind fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest ensures a re-entrant or repeated call cannot run the
    // teardown twice.
    this.target = null;

    // Nulling each field leaves the dialog holding no references to the destroyed views.
    target.tvGameRule = null;
    target.tvGameGet = null;
    target.tvGameGoOn = null;
    target.llOne = null;
    target.llTwo = null;
    target.llThree = null;
    target.svgNomal = null;
    target.tvGameRecord = null;
    target.tvGameRanking = null;
    target.clGiftResult = null;
    target.gGiftResultContainer = null;
    target.rvLotteryDialog = null;
    target.prizeClawContainer = null;
    target.tvOneGold = null;
    target.tvOneText = null;
    target.tvTwoGold = null;
    target.tvTwoText = null;
    target.tvThreeGold = null;
    target.tvThreeText = null;
    target.mTvFetchGiftNote = null;
    target.tvGamePool = null;
    target.tvGameNum = null;

    // Removing the listeners drops their references back to the dialog.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
