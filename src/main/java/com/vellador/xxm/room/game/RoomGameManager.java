package com.vellador.xxm.room.game;

import com.velnonex.live.data.bean.RedenvelopeInfo;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;

/**
 * 房间玩法: where the room games hear of the pushes the banners carry. A red packet becomes the
 * active one and goes to the room screens listening for packets.
 */
public class RoomGameManager {

    private static final RoomGameManager INSTANCE = new RoomGameManager();

    private RoomGameManager() {
    }

    public static RoomGameManager getInstance() {
        return INSTANCE;
    }

    public void onRedPacket(RedPacketNewP2PAttachment attachment) {
        if (attachment == null || attachment.getRedenvelopeInfo() == null) {
            return;
        }
        RedenvelopeInfo info = new RedenvelopeInfo();
        info.setAvater(attachment.getHeadImg());
        info.setGender(attachment.getSex());
        info.setNick(attachment.getUserName());
        info.setRedenvelopeId(attachment.getRedenvelopeInfo().getId());
        info.setReceiveStartTime(attachment.getReceiveStartTime());
        try {
            info.setRoomId(Long.parseLong(attachment.getRedenvelopeInfo().getRoomId()));
        } catch (NumberFormatException e) {
            return;
        }
        RedPacketGameManager.getInstance().redPacketInfo = info;
        RedPacketManager.getInstance().onReceive(attachment);
    }
}
