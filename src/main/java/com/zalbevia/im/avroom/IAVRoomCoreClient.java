package com.zalbevia.im.avroom;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IAVRoomCoreClient extends ICoreClient {
    String METHOD_DEAL_USER_COME_MSG = "dealUserComeMsg";
    String METHOD_MIC_INLIST_MOVE_TO_TOP = "micInlistMoveToTop";
    String METHOD_ON_MIC_IN_LIST_CHANGE = "onMicInListChange";
    String METHOD_ON_MIC_IN_LIST_TO_UP_MIC = "onMicInListToUpMic";
    String METHOD_SEND_MSG = "sendMsg";
}
