package com.vellador.xxm.ui.widget.dialog;

/**
 * Set on the grab dialog by whoever opens it; the dialog keeps it but tells it nothing yet.
 */
public interface OnReceiveListener {
}
