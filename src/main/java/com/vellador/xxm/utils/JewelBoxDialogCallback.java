/*
 * Answers the room-entry dialog from a jewel-box banner. Either button closes the dialog, and
 * confirm opens the box's room by its room uid.
 */
package com.vellador.xxm.utils;

import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.velnonex.live.navigation.Navigator;

class JewelBoxDialogCallback implements EnterRoomDialog.OnDialogClickListener {
    private final EnterRoomDialog msgDialog;
    final JewelBoxClickListener outer;

    public JewelBoxDialogCallback(JewelBoxClickListener jewelBoxClickListener, EnterRoomDialog msgDialog) {
        this.outer = jewelBoxClickListener;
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
