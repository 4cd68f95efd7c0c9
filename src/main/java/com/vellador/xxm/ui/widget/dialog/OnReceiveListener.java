package com.vellador.xxm.ui.widget.dialog;

/**
 * The party told when a red packet has been received (see ReceiveRedPacketDialog).
 */
public interface OnReceiveListener {
}
