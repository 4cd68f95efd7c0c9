/*
 * Holds the ButterKnife bindings for CreatRoomModeDialog. The constructor looks up the list and
 * the create button in the inflated view, failing if either id is missing, and routes button
 * clicks to onViewClicked. unbind reverses both steps and may run only once.
 */
package com.vellador.xxm.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class CreatRoomModeDialog_ViewBinding implements Unbinder {
  private CreatRoomModeDialog target;

  private View createButtonView;

  public CreatRoomModeDialog_ViewBinding(final CreatRoomModeDialog target, View source) {
    this.target = target;

    View view;
    target.rvRoomMode = Utils.findRequiredViewAsType(source, R.id.rv_room_mode, "field 'rvRoomMode'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_create, "method 'onViewClicked'");
    createButtonView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CreatRoomModeDialog target = this.target;
    // Nulling target right after this check makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoomMode = null;

    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
