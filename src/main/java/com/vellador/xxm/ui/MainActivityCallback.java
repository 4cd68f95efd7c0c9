package com.vellador.xxm.ui;

/**
 * What the main screen does when one of its confirm dialogs is confirmed.
 */
public interface MainActivityCallback {
    void onDialogConfirmed();
}
