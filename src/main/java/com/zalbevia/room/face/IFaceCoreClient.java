package com.zalbevia.room.face;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IFaceCoreClient extends ICoreClient {
}
