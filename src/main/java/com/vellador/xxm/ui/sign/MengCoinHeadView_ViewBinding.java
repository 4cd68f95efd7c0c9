/*
 * Connects a MengCoinHeadView to its layout: the constructor finds the required recycler and
 * coin-value views and stores them in the target's fields, then wires three views to the target's
 * muliteClick through debouncing listeners. unbind undoes this once, nulling the fields and
 * detaching the listeners; a second call throws IllegalStateException.
 */
package com.vellador.xxm.ui.sign;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class MengCoinHeadView_ViewBinding implements Unbinder {

  private MengCoinHeadView target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View pkView;

  private View luckyView;

  private View taskRuleView;

  public MengCoinHeadView_ViewBinding(MengCoinHeadView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvDianDianCoinValue = Utils.findRequiredViewAsType(source, R.id.tv_dian_dian_coin_value, "field 'tvDianDianCoinValue'", TextView.class);
    View view;
    // The description string names the bound method in the error that findRequiredView raises if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_pk, "method 'muliteClick'");
    pkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.muliteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lucky, "method 'muliteClick'");
    luckyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.muliteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_center_rule, "method 'muliteClick'");
    taskRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.muliteClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MengCoinHeadView target = this.target;
    // Nulling target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvDianDianCoinValue = null;

    pkView.setOnClickListener(null);
    pkView = null;
    luckyView.setOnClickListener(null);
    luckyView = null;
    taskRuleView.setOnClickListener(null);
    taskRuleView = null;
  }
}
