package com.zalbevia.pay;

import com.pelridor.xchat_framework.coremanager.IBaseCore;
import com.zalbevia.pay.bean.DianDianCoinInfo;
import com.zalbevia.pay.bean.WalletInfo;

/**
 * 钱包: gold and diamond balance, and the coin (mcoin) purse.
 */
public interface IPayCore extends IBaseCore {

    /** 请求钱包; answers with IPayCoreClient.onGetWalletInfo / onWalletInfoUpdate */
    void getWalletInfo(long uid);

    WalletInfo getCurrentWalletInfo();

    void setCurrentWalletInfo(WalletInfo walletInfo);

    void loadDianDianCoinInfos();

    DianDianCoinInfo getDianDianCoinInfo();
}
