package com.zalbevia.redpacket;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IRedPacketCoreClient extends ICoreClient {
    String METHOD_ON_GET_ACTION_DIALOG = "onGetActionDialog";
    String METHOD_ON_RECEIVE_NEW_PACKET = "onReceiveNewPacket";
    String METHOD_ON_SHARE_VIEW_RED_ERROR = "onShareViewRedError";
    String METHOD_ON_SHARE_WEB_VIEW = "onShareWebView";
    String METHOD_ON_SHARE_WEB_VIEW_CANLE = "onShareWebViewCanle";
    String METHOD_ON_SHARE_WEB_VIEW_ERROR = "onShareWebViewError";
}
