package com.zalbevia.manager;

/**
 * 事件: the fields its callers read and write.
 */
public class RoomEvent implements java.io.Serializable {

    public int currentMicPosition;

    public int currentMicStreamLevel;

    public String event;

    public String account;

    public String chatRoomMessage;

    public java.util.List<Object> micPositionList;

    public RoomEvent() {
    }

    public int getCurrentMicPosition() {
        return currentMicPosition;
    }

    public void setCurrentMicPosition(int currentMicPosition) {
        this.currentMicPosition = currentMicPosition;
    }

    public int getCurrentMicStreamLevel() {
        return currentMicStreamLevel;
    }

    public void setCurrentMicStreamLevel(int currentMicStreamLevel) {
        this.currentMicStreamLevel = currentMicStreamLevel;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getChatRoomMessage() {
        return chatRoomMessage;
    }

    public void setChatRoomMessage(String chatRoomMessage) {
        this.chatRoomMessage = chatRoomMessage;
    }

    public java.util.List<Object> getMicPositionList() {
        return micPositionList;
    }

    public void setMicPositionList(java.util.List<Object> micPositionList) {
        this.micPositionList = micPositionList;
    }
}
