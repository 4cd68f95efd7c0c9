package com.netease.nim.uikit.session.module;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Told when the user accepts a fans invitation in a chat: rid is the uid of the room to join.
 */
public interface IShareFansCoreClient extends ICoreClient {

    void onShareFansJoin(long rid);
}
