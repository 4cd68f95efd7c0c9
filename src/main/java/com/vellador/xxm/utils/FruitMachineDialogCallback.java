/*
 * Answers the room-entry dialog raised by FruitMachineClickListener. Either button closes the
 * dialog, and confirm then opens the banner's room through Navigator.
 */
package com.vellador.xxm.utils;

import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.velnonex.live.navigation.Navigator;

/**
 * Confirm callback for fruit-machine and fishing banners. The type passed to openRoomWithPosition
 * follows FruitMachineClickListener: 1 when getFirst is 81, otherwise 0.
 */
class FruitMachineDialogCallback implements EnterRoomDialog.OnDialogClickListener {
    /**
     * The same dialog instance the click listener created and showed, closed on either button.
     */
    private final EnterRoomDialog msgDialog;
    final FruitMachineClickListener outer;

    public FruitMachineDialogCallback(FruitMachineClickListener fruitMachineClickListener, EnterRoomDialog msgDialog) {
        this.outer = fruitMachineClickListener;
        this.msgDialog = msgDialog;
    }

    @Override
    public void onConfirm() {
        msgDialog.dismiss();
        int type = (outer.attachment.getFirst() == 81) ? 1 : 0;
        Navigator.INSTANCE.openRoomWithPosition(outer.activity, outer.attachment.getRoomUid(), null, type);
    }

    @Override
    public void onCancel() {
        msgDialog.dismiss();
    }
}
