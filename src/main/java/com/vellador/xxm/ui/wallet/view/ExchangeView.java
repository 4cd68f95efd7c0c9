/*
 * Wallet view callbacks for the exchange screen: coin balance, exchange result, award type and
 * details, a notice, and typed exchange errors.
 */
package com.vellador.xxm.ui.wallet.view;

import com.zalbevia.pay.bean.ExchangeAwardInfo;
import com.zalbevia.pay.bean.WalletInfo;

public interface ExchangeView extends WalletView {
    void showCoinBalance(long balance);
    void showExchangeResult(long amount,String wallet);

    void showWalletInfo2(WalletInfo walletInfo);

    void showAwardType(int awardType);

    void showAwardInfo(ExchangeAwardInfo exchangeAwardInfo);

    void showNotice(String notice);

    void showExchangeError(int type,String info);
}
