/*
 * Adds callbacks for whether the user has a bound phone to the wallet view callbacks.
 */
package com.vellador.xxm.ui.wallet.view;

public interface BindPhoneView extends WalletView {
    void hasBindPhone();

    void hasBindPhoneFail(String message);
}
