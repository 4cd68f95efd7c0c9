/*
 * Connects the activity's annotated fields to the views in its content layout and sends back-row
 * taps to onViewClicked. unbind clears those fields and the listener again.
 */
package com.vellador.xxm.ui.me.visitors.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;

public class VisitorsActivity_ViewBinding implements Unbinder {
  private VisitorsActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been cleared.
   */
  private View llBlackView;

  public VisitorsActivity_ViewBinding(VisitorsActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_visitors, "field 'rv'", RecyclerView.class);
    target.srlBlack = Utils.findRequiredViewAsType(source, R.id.srl_black, "field 'srlBlack'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_balck, "field 'll_balck' and method 'onViewClicked'");
    target.ll_balck = view;
    llBlackView = view;
    // DebouncingOnClickListener drops a second tap that comes right after the first, so finish is
    // not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorsActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srlBlack = null;
    target.tv_title = null;
    target.ll_balck = null;

    llBlackView.setOnClickListener(null);
    llBlackView = null;
  }
}
