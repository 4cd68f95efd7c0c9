/*
 * Finds the title text, the swipe-menu list and the submit button of MicInListDialog in the given
 * view, and stores them in the dialog's fields. unbind clears those fields exactly once.
 */
package com.vellador.xxm.room.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.erban.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MicInListDialog_ViewBinding implements Unbinder {
  private MicInListDialog target;

  /**
   * Each required lookup fails with the quoted field description if the id is missing or the view
   * has another type.
   */
  public MicInListDialog_ViewBinding(MicInListDialog target, View source) {
    this.target = target;

    target.tvMicInListDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_mic_in_list_dialog_title, "field 'tvMicInListDialogTitle'", TextView.class);
    target.rvMicInListDialog = Utils.findRequiredViewAsType(source, R.id.rv_mic_in_list_dialog, "field 'rvMicInListDialog'", SwipeMenuRecyclerView.class);
    target.buMicInListDialogSubmit = Utils.findRequiredViewAsType(source, R.id.bu_mic_in_list_dialog_submit, "field 'buMicInListDialogSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    MicInListDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any later unbind call reach the exception above.
    this.target = null;

    target.tvMicInListDialogTitle = null;
    target.rvMicInListDialog = null;
    target.buMicInListDialogSubmit = null;
  }
}
