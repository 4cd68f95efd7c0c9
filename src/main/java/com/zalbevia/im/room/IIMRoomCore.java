package com.zalbevia.im.room;

import com.pelridor.xchat_framework.coremanager.ICore;
import com.zalbevia.bean.ChatRoomMessage;

/**
 * 房间消息: sends a message to everyone in the current room.
 */
public interface IIMRoomCore extends ICore {

    void sendMessage(ChatRoomMessage message);
}
