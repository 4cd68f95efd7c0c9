package com.zalbevia.common;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface ICommonClient extends ICoreClient {
    String METHOD_ON_RECEIVE_FRUIT_MSG = "onReceiveFruitMsg";
    String METHOD_ON_RECIEVE_NEED_RECHARGE = "onRecieveNeedRecharge";
    String METHOD_ON_RECIEVE_NEED_REFRESH_WEB_VIEW = "onRecieveNeedRefreshWebView";
}
