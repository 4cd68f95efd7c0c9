package com.vellador.xxm.room.giftdialog;

import com.vellador.xxm.ui.common.widget.dialog.DialogManager;

/**
 * The gift dialog's "balance too short" confirm: OK opens the recharge (or, in roomMode 2, the
 * task) page.
 */
public class RechargeConfirmListener implements DialogManager.OkCancelDialogListener {

    private final GiftDialog giftDialog;

    public RechargeConfirmListener(GiftDialog giftDialog) {
        this.giftDialog = giftDialog;
    }

    @Override
    public void onOk() {
        giftDialog.openRechargeCenter();
    }
}
