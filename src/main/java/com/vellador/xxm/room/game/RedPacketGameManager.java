package com.vellador.xxm.room.game;

import com.velnonex.live.data.bean.RedenvelopeInfo;

/**
 * 红包玩法: the packet last sent in a room, which the send sheet counts down to while it is not
 * yet open for grabbing.
 */
public class RedPacketGameManager {

    private static final RedPacketGameManager INSTANCE = new RedPacketGameManager();

    public RedenvelopeInfo redPacketInfo;

    private RedPacketGameManager() {
    }

    public static RedPacketGameManager getInstance() {
        return INSTANCE;
    }

    /** A packet is active until its grabbing opens. */
    public boolean isRedPacketActive() {
        return redPacketInfo != null && redPacketInfo.getReceiveStartTime() > System.currentTimeMillis();
    }
}
