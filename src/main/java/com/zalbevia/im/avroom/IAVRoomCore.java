package com.zalbevia.im.avroom;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * 语音房间设置
 */
public interface IAVRoomCore extends IBaseCore {

    /**
     * 公屏开关: filter 1 closes the room's public messages, 0 opens them. Only the owner or a
     * manager may change it.
     */
    void changeRoomMsgFilter(boolean isRoomOwner, int filter, String ticket, long uid);
}
