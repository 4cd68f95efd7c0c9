/*
 * Final holder of one static method that accepts a DialogManager.ConfirmListener; its body runs no
 * statements.
 */
package com.vellador.xxm.ui.common.widget.dialog;

public final class DialogCallbackHelper {

    public static void dispatchAction(DialogManager.ConfirmListener listener) {

    }
}
