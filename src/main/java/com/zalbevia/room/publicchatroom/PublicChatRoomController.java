package com.zalbevia.room.publicchatroom;

/**
 * 公聊大厅: the lobby room that the friend lists leave out.
 */
public class PublicChatRoomController {

    /** 测试环境大厅房间 id */
    public static long devRoomId = 0;

    /** 正式环境大厅房间 id */
    public static long formalRoomId = 0;
}
