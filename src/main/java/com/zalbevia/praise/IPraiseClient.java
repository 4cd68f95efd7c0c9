package com.zalbevia.praise;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IPraiseClient extends ICoreClient {
    String METHOD_ON_CANCELED_PRAISE = "onCanceledPraise";
    String METHOD_ON_PRAISE = "onPraise";
    String METHOD_ON_PRAISE_FAITH = "onPraiseFaith";
}
