/*
 * Answers the room-entry dialog from a gift banner. Either button closes the dialog, and confirm
 * opens the gift's room.
 */
package com.vellador.xxm.utils;

import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.pelridor.xchat_framework.util.util.AccountUtil;
import com.velnonex.live.navigation.Navigator;

class GiftDialogCallback implements EnterRoomDialog.OnDialogClickListener {
    private final EnterRoomDialog msgDialog;
    final GiftClickListener outer;

    public GiftDialogCallback(GiftClickListener giftClickListener, EnterRoomDialog msgDialog) {
        this.outer = giftClickListener;
        this.msgDialog = msgDialog;
    }

    @Override
    public void onConfirm() {
        msgDialog.dismiss();
        // The room id is converted with AccountUtil.toLong before openRoom. The other banner
        // callbacks pass their uid as read.
        Navigator.INSTANCE.openRoom(outer.activity, AccountUtil.toLong(outer.info.getRoomId()), null);
    }

    @Override
    public void onCancel() {
        msgDialog.dismiss();
    }
}
