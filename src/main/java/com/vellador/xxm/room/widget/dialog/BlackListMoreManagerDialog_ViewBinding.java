/*
 * Connects BlackListMoreManagerDialog to its inflated layout. It looks up the list, the title text
 * and the OK button, stores them in the dialog's fields, and sends OK clicks to onViewClicked
 * through a debouncing listener. unbind reverses all of this once.
 */
package com.vellador.xxm.room.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class BlackListMoreManagerDialog_ViewBinding implements Unbinder {
  private BlackListMoreManagerDialog target;

  private View tvOkView;

  public BlackListMoreManagerDialog_ViewBinding(final BlackListMoreManagerDialog target,
      View source) {
    this.target = target;

    target.rv_select_button = Utils.findRequiredViewAsType(source, R.id.rv_select_button, "field 'rv_select_button'", RecyclerView.class);
    target.tv_title_tips = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'tv_title_tips'", TextView.class);
    View view;
    // A single lookup serves both the tv_ok field and the click method, and the description names
    // both in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    // Kept so unbind can detach the listener after the target's field has been cleared.
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BlackListMoreManagerDialog target = this.target;
    // Calling unbind twice fails here, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rv_select_button = null;
    target.tv_title_tips = null;
    target.tv_ok = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
