/*
 * Relays dialog results: confirming forwards to the owner's onDialogConfirmed, while cancelling
 * never reaches the owner and instead passes this listener itself to
 * DialogCallbackHelper.dispatchAction.
 */
package com.vellador.xxm.ui;

import com.vellador.xxm.ui.common.widget.dialog.DialogCallbackHelper;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;

public final class MainActivityDialogListener implements DialogManager.ConfirmListener {

  public final MainActivityCallback owner;

  public MainActivityDialogListener(MainActivityCallback owner) {
    this.owner = owner;
  }

  @Override
  public final void onConfirm() {
    owner.onDialogConfirmed();
  }

  @Override
  public void onCancel() {
    DialogCallbackHelper.dispatchAction(this);
  }
}
