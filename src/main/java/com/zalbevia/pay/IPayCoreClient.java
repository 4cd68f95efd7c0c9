package com.zalbevia.pay;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IPayCoreClient extends ICoreClient {
    String METHOD_ON_DIAN_DIAN_COIN_INFO_UPDATE = "onDianDianCoinInfoUpdate";
    String METHOD_ON_GET_DIAN_DIAN_COIN_INFO = "onGetDianDianCoinInfo";
    String METHOD_ON_GET_WALLET_INFO = "onGetWalletInfo";
    String METHOD_ON_WALLET_INFO_UPDATE = "onWalletInfoUpdate";
}
