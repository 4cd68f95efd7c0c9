package com.zalbevia.im.room;

import com.pelridor.xchat_framework.coremanager.IBaseCore;
import com.zalbevia.bean.ChatRoomMessage;

/**
 * 房间消息: sends a message to everyone in the current room.
 */
public interface IIMRoomCore extends IBaseCore {

    void sendMessage(ChatRoomMessage message);
}
