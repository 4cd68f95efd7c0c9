package com.zalbevia.im.friend;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IIMFriendCoreClient extends ICoreClient {
    String METHOD_ON_FRIEND_LIST_UPDATE = "onFriendListUpdate";
}
