/*
 * Confirm listener for a LuDoDialogFragment prompt. Confirming calls
 * LuDoDialogFragment.invokeLeaveSeat with the held dialog, and cancelling forwards this listener
 * to DialogCallbackHelper.dispatchAction.
 */
package com.velnonex.live.ui.page.room.main.dialog;

import com.vellador.xxm.ui.common.widget.dialog.DialogCallbackHelper;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;

public final class LuDoOkCallback implements DialogManager.ConfirmListener {
    public final LuDoDialogFragment dialog;

    public LuDoOkCallback(LuDoDialogFragment dialog) { this.dialog = dialog; }

    @Override
    public final void onConfirm() {
        LuDoDialogFragment.invokeLeaveSeat(dialog);
    }

    @Override
    public void onCancel() { DialogCallbackHelper.dispatchAction(this); }
}
