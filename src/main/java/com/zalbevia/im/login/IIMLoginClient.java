package com.zalbevia.im.login;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IIMLoginClient extends ICoreClient {
    String METHOD_ON_IM_LOGIN_FAITH = "onImLoginFaith";
    String METHOD_ON_IM_LOGIN_SUCCESS = "onImLoginSuccess";
    String METHOD_ON_KICKED_OUT = "onKickedOut";
}
