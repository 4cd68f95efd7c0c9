/*
 * Confirm listener that pairs a LuDoDialogFragment with a ServiceResult captured at construction.
 * Confirming passes both to JoinGameObserver.enterRoomStatic, and cancelling forwards this
 * listener to DialogCallbackHelper.dispatchAction.
 */
package com.velnonex.live.ui.page.room.main.dialog;

import com.vellador.xxm.ui.common.widget.dialog.DialogCallbackHelper;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

public final class LuDoResultDetailCallback implements DialogManager.ConfirmListener {
    public final LuDoDialogFragment dialog;
    /**
     * Stored as passed in, so confirming acts on the response held when the prompt was built, not
     * on any later one.
     */
    public final ServiceResult result;

    public LuDoResultDetailCallback(LuDoDialogFragment dialog, ServiceResult result) {
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public final void onConfirm() {
        LuDoDialogFragment.JoinGameObserver.enterRoomStatic(dialog, result);
    }

    @Override
    public void onCancel() { DialogCallbackHelper.dispatchAction(this); }
}
