/*
 * Singleton confirm listener for DialogManager: confirming forwards to the static
 * FirstCounrtyRoomActivity.DialogHandler.onConfirm, and cancelling hands this same listener to
 * DialogCallbackHelper.dispatchAction.
 */
package com.velnonex.live.ui.page.home.find.activity;

import com.vellador.xxm.ui.common.widget.dialog.DialogCallbackHelper;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;

public final class DialogCallbackListener implements DialogManager.ConfirmListener {
    public static final DialogCallbackListener INSTANCE = new DialogCallbackListener();

    private DialogCallbackListener() {
    }

    @Override
    public final void onConfirm() {
        FirstCounrtyRoomActivity.DialogHandler.onConfirm();
    }

    @Override
    public void onCancel() {
        DialogCallbackHelper.dispatchAction(this);
    }
}
