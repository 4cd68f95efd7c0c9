package com.zalbevia.home;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IHomeCoreClient extends ICoreClient {
    String METHOD_ON_AUTO_JUMP = "onAutoJump";
}
