/*
 * Connects the withdraw confirmation dialog to its activity: confirming calls the activity's
 * onExchangeConfirmed, which starts the gold transfer, and cancelling is passed to
 * DialogCallbackHelper.
 */
package com.vellador.xxm.ui.find.activity;

import com.vellador.xxm.ui.common.widget.dialog.DialogCallbackHelper;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;

public final class InviteExitConfirmListener implements DialogManager.ConfirmListener {
    public final InviteAwardActivity activity;

    public InviteExitConfirmListener(InviteAwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        this.activity.onExchangeConfirmed();
    }

    // Falls back to the listener interface's default cancel handling.
    @Override
    public void onCancel() {
        DialogCallbackHelper.dispatchAction(this);
    }
}
