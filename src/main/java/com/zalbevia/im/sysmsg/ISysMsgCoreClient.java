/*
 * Callback contract for system-message events: one method receives a SystemMessage, the other an
 * unread count, and each constant spells one method's name.
 */
package com.zalbevia.im.sysmsg;

import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.pelridor.xchat_framework.coremanager.ICoreClient;

public interface ISysMsgCoreClient extends ICoreClient {
    public static final String METHOD_ON_RECEIVE_SYSTEM_MSG = "onReceiveSystemMsg";
    public static final String METHOD_ON_UNREAD_COUNT_CHANGE = "onUnreadCountChange";

    void onReceiveSystemMsg(SystemMessage msg);

    void onUnreadCountChange(Integer count);
}
