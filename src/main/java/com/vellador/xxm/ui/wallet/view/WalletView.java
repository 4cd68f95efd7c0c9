/*
 * Base view callbacks for showing loaded wallet info or an error message.
 */
package com.vellador.xxm.ui.wallet.view;

import com.pelridor.erban.libcommon.base.MvpView;
import com.zalbevia.pay.bean.WalletInfo;

public interface WalletView extends MvpView {
    void showWalletInfo(WalletInfo walletInfo);

    void showError(String message);
}
