package com.vellador.xxm.ui.widget.dialog;

/**
 * Hears a tap on the room's red packet entry.
 */
public interface RedPacketDialogListener {
    void onRedPacketClick();
}
