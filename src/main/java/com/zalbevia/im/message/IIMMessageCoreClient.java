package com.zalbevia.im.message;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IIMMessageCoreClient extends ICoreClient {
    String METHOD_ON_RECEIVE_PERSONAL_MESSAGES = "onReceivePersonalMessages";
    String METHOD_ON_RECEIVE_RECENT_CONTACT_CHANGED = "onReceiveRecentContactChanged";
}
