/*
 * Answers the room-entry dialog from a turntable banner. Either button closes the dialog, and
 * confirm opens the banner's room by its room uid.
 */
package com.vellador.xxm.utils;

import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.velnonex.live.navigation.Navigator;

class TurntableDialogCallback implements EnterRoomDialog.OnDialogClickListener {
    private final EnterRoomDialog msgDialog;
    final TurntableClickListener outer;

    public TurntableDialogCallback(TurntableClickListener turntableClickListener, EnterRoomDialog msgDialog) {
        this.outer = turntableClickListener;
        this.msgDialog = msgDialog;
    }

    @Override
    public void onConfirm() {
        msgDialog.dismiss();
        Navigator.INSTANCE.openRoom(outer.activity, outer.attachment.getRoomUid(), null);
    }

    @Override
    public void onCancel() {
        msgDialog.dismiss();
    }
}
