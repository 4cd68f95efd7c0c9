package com.zalbevia.user;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface AttentionCoreClient extends ICoreClient {
    String METHOD_ON_GET_ATTENTION_LIST = "onGetAttentionList";
    String METHOD_ON_GET_ATTENTION_LIST_FAIL = "onGetAttentionListFail";
}
