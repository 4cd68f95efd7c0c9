/*
 * Wallet view callbacks for recharging, with separate error paths for payment, charge info and
 * order failures, plus hiding the loading state.
 */
package com.vellador.xxm.ui.wallet.view;

import com.zalbevia.pay.bean.ChargeInfoBean;

public interface WalletChargeView extends WalletView {

    void hideLoading();

    void showChargeInfo(ChargeInfoBean chargeInfoBean);

    void showPayError(String message);

    void showChargeError(String message);

    void showOrderError(String message);
}
