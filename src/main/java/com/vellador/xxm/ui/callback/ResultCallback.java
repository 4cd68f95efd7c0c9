/*
 * Callback contract with one success path and one failure path, each carrying a single string.
 */
package com.vellador.xxm.ui.callback;

public interface ResultCallback {
    void onSuccess(String result);

    void onFailure(String reason);
}
