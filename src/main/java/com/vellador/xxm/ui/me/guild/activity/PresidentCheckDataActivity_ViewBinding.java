/*
 * Connects PresidentCheckDataActivity to its layout: it fills the list, refresh and title fields
 * and sends clicks on the back and search controls to onViewClicked. unbind reverses all of this
 * and may be called only once.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class PresidentCheckDataActivity_ViewBinding implements Unbinder {
  private PresidentCheckDataActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View flashDataView;

  public PresidentCheckDataActivity_ViewBinding(final PresidentCheckDataActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecylcerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecylcerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_balck, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener forwards a click to doClick only when it is not a rapid repeat, so
    // a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flash_data, "method 'onViewClicked'");
    flashDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PresidentCheckDataActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecylcerView = null;
    target.swipeRefreshLayout = null;
    target.tvTitle = null;

    // Removing the listeners drops their references to the activity before the views are released.
    backView.setOnClickListener(null);
    backView = null;
    flashDataView.setOnClickListener(null);
    flashDataView = null;
  }
}
