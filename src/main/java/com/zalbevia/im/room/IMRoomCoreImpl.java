package com.zalbevia.im.room;

import android.text.TextUtils;

import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;

/**
 * 房间消息: a custom message goes to the room through the room server, which hands it back to
 * every member (this one included).
 */
public class IMRoomCoreImpl extends AbstractBaseCore implements IIMRoomCore {

    @Override
    public void sendMessage(ChatRoomMessage message) {
        if (message == null) {
            return;
        }
        String roomId = message.getRoom_id();
        if (TextUtils.isEmpty(roomId) && AvRoomDataManager.get().mCurrentRoomInfo != null) {
            roomId = String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId());
        }
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        if (message.getAttachment() != null) {
            SocketActionManager.get().sendCustomMsg(roomId, message.getAttachment(), null);
        } else {
            SocketActionManager.get().sendTextMsg(message.getContent());
        }
    }
}
