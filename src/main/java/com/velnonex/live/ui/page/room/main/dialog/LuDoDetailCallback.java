/*
 * Adapts a LuDoDialogFragment to DialogManager's confirm listener. Confirming hands the held
 * dialog to JoinGameObserver.queueForFreeMicStatic, and cancelling forwards this listener to
 * DialogCallbackHelper.dispatchAction.
 */
package com.velnonex.live.ui.page.room.main.dialog;

import com.vellador.xxm.ui.common.widget.dialog.DialogCallbackHelper;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;

public final class LuDoDetailCallback implements DialogManager.ConfirmListener {
    public final LuDoDialogFragment dialog;

    public LuDoDetailCallback(LuDoDialogFragment dialog) { this.dialog = dialog; }

    @Override
    public final void onConfirm() {
        LuDoDialogFragment.JoinGameObserver.queueForFreeMicStatic(dialog);
    }

    @Override
    public void onCancel() { DialogCallbackHelper.dispatchAction(this); }
}
