package com.zalbevia.manager;

/**
 * RoomEvent codes, as the room screens switch on them.
 */
public final class RoomEventCode {

    /** 进房成功 */
    public static final int ENTER_ROOM = 1;
    /** 被踢出房间 */
    public static final int KICK_OUT_ROOM = 2;
    /** 下麦 */
    public static final int DOWN_MIC = 6;
    /** 麦位状态变化 */
    public static final int MIC_POS_STATE = 7;
    /** 有人离开房间 */
    public static final int EXIT_ROOM = 8;
    /** 上麦 */
    public static final int UP_MIC = 9;
    /** 收到新消息 */
    public static final int RECEIVE_MSG = 20;

    private RoomEventCode() {
    }
}
