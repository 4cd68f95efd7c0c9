package com.zalbevia.count;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IChargeClient extends ICoreClient {
    String METHOD_CHARGE_ACTION = "chargeAction";
}
