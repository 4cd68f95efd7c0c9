/*
 * Answers the room-entry dialog from a PK-result banner. Either button closes the dialog, and
 * confirm opens the winning room.
 */
package com.vellador.xxm.utils;

import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.velnonex.live.navigation.Navigator;

class PkWinDialogCallback implements EnterRoomDialog.OnDialogClickListener {
    private final EnterRoomDialog msgDialog;
    final PkWinClickListener outer;

    public PkWinDialogCallback(PkWinClickListener pkWinClickListener, EnterRoomDialog msgDialog) {
        this.outer = pkWinClickListener;
        this.msgDialog = msgDialog;
    }

    @Override
    public void onConfirm() {
        // Navigation happens only for a positive uid, so 0 and negative values just close the
        // dialog.
        msgDialog.dismiss();
        // 0 去掉跳转
        if (outer.attachment.getPkWinRoomUid() > 0) {
            // 直接通过房间Id跳转房间
            Navigator.INSTANCE.openRoom(outer.activity, outer.attachment.getPkWinRoomUid(), null);
        }
    }

    @Override
    public void onCancel() {
        msgDialog.dismiss();
    }
}
