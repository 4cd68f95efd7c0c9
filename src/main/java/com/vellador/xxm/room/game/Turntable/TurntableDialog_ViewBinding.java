/*
 * Connects TurntableDialog's view fields to their layout ids and sends clicks on the close, mini
 * and rule views to its onViewClicked through debouncing listeners. unbind reverses this by
 * setting the fields and listeners to null.
 */
package com.vellador.xxm.room.game.Turntable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellador.xxm.room.game.Turntable.view.WheelSurfView;
import com.pelridor.erban.R;

/**
 * Keeps the three clickable views so unbind can remove their listeners after the dialog's own
 * fields are cleared.
 */
public class TurntableDialog_ViewBinding implements Unbinder {
  private TurntableDialog target;

  private View closeView;

  private View miniView;

  private View ruleView;

  /**
   * Each lookup throws if its id is missing from the layout. The description string names the
   * field or method that needed that view.
   */
  public TurntableDialog_ViewBinding(TurntableDialog target, View source) {
    this.target = target;

    target.tvTurntableTotal = Utils.findRequiredViewAsType(source, R.id.tv_turntable_total, "field 'tvTurntableTotal'", TextView.class);
    target.tvTurntablePersonNum = Utils.findRequiredViewAsType(source, R.id.tv_turntable_person_num, "field 'tvTurntablePersonNum'", TextView.class);
    target.tv_turntable_person_num1 = Utils.findRequiredViewAsType(source, R.id.tv_turntable_person_num1, "field 'tv_turntable_person_num1'", TextView.class);
    target.wsvTurntable = Utils.findRequiredViewAsType(source, R.id.wsv_turntable, "field 'wsvTurntable'", WheelSurfView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_turntable_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_turntable_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_turntable_mini, "field 'ivMini' and method 'onViewClicked'");
    target.ivMini = Utils.castView(view, R.id.iv_turntable_mini, "field 'ivMini'", ImageView.class);
    miniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTurntableBg = Utils.findRequiredViewAsType(source, R.id.iv_turntable_bg, "field 'ivTurntableBg'", ImageView.class);
    // The rule view only gets a click listener; no dialog field holds it.
    view = Utils.findRequiredView(source, R.id.iv_turntable_rule, "method 'onViewClicked'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. After unbinding, the dialog's view fields are
   * null, which the null checks in refreshPersonNum and refreshState rely on.
   */
  @Override
  public void unbind() {
    TurntableDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTurntableTotal = null;
    target.tvTurntablePersonNum = null;
    target.tv_turntable_person_num1 = null;
    target.wsvTurntable = null;
    target.ivClose = null;
    target.ivMini = null;
    target.ivTurntableBg = null;

    closeView.setOnClickListener(null);
    closeView = null;
    miniView.setOnClickListener(null);
    miniView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
