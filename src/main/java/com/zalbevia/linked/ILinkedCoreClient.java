package com.zalbevia.linked;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface ILinkedCoreClient extends ICoreClient {
    String METHOD_ON_LINKED_INFO_UPDATE = "onLinkedInfoUpdate";
    String METHOD_ON_LINKED_INFO_UPDATE_NOT_LOGIN = "onLinkedInfoUpdateNotLogin";
}
