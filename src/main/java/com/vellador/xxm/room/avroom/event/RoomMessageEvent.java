/*
 * Pairs a chat room message with an int position, both read only through getters.
 */
package com.vellador.xxm.room.avroom.event;

public class RoomMessageEvent {
    private com.zalbevia.bean.ChatRoomMessage message;
    private int position;

    public RoomMessageEvent() {}

    public com.zalbevia.bean.ChatRoomMessage getMessage() { return message; }
    public int getPosition() { return position; }
}
