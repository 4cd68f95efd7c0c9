/*
 * Carries one room happening to the room screens: an event code plus whichever fields that code
 * uses. Each setter assigns one field and returns the same instance, so an event is built and sent
 * in one chained expression, as SocketActionManager does with new
 * RoomEvent().setEvent(RoomEventCode.ENTER_ROOM). Fields left unset keep Java defaults (0, 0f,
 * false, null). Nothing here checks that the filled fields fit the code.
 */
package com.zalbevia.manager;

/**
 * 房间事件, sent through SocketHandleMsgManager's event stream. The setters return the event, so
 * one can be built in a single expression.
 */
public class RoomEvent {

    /** 事件类型 */
    public int event;

    /** 相关成员 */
    public String account;

    /** 麦位 */
    public int micPosition;

    /** 麦位状态 */
    public int posState;

    /** 被踢原因 */
    public int reason_no;

    /** 房间消息 */
    public com.zalbevia.bean.ChatRoomMessage chatRoomMessage;

    /** 魅力值 */
    public com.zalbevia.im.custom.bean.RoomCharmAttachment roomCharmAttachment;

    /** 魅力值开关 */
    public int roomCharmSwitch;

    /** 操作是否成功 */
    public boolean success;

    /** 正在说话的麦位 */
    public int currentMicPosition;

    /** 音量 */
    public float currentMicStreamLevel;

    /** 正在说话的麦位列表 */
    public java.util.List<Integer> micPositionList;

    /** 麦位信息 */
    public com.zalbevia.bean.RoomQueueInfo roomQueueInfo;

    public int getEvent() {
        return event;
    }

    /**
     * Any int is accepted, not only the RoomEventCode constants; readers switch on this code to
     * learn which other fields hold meaning.
     */
    public RoomEvent setEvent(int event) {
        this.event = event;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public RoomEvent setAccount(String account) {
        this.account = account;
        return this;
    }

    public int getMicPosition() {
        return micPosition;
    }

    /**
     * Position 0 is a real seat, since SocketActionManager creates seats 0 to 9. An event that
     * never set this still reads as seat 0, so the event code must be checked before the position
     * is trusted.
     */
    public RoomEvent setMicPosition(int micPosition) {
        this.micPosition = micPosition;
        return this;
    }

    public int getPosState() {
        return posState;
    }

    public RoomEvent setPosState(int posState) {
        this.posState = posState;
        return this;
    }

    public int getReason_no() {
        return reason_no;
    }

    public RoomEvent setReason_no(int reason_no) {
        this.reason_no = reason_no;
        return this;
    }

    public com.zalbevia.bean.ChatRoomMessage getChatRoomMessage() {
        return chatRoomMessage;
    }

    public RoomEvent setChatRoomMessage(com.zalbevia.bean.ChatRoomMessage chatRoomMessage) {
        this.chatRoomMessage = chatRoomMessage;
        return this;
    }

    public com.zalbevia.im.custom.bean.RoomCharmAttachment getRoomCharmAttachment() {
        return roomCharmAttachment;
    }

    public RoomEvent setRoomCharmAttachment(com.zalbevia.im.custom.bean.RoomCharmAttachment roomCharmAttachment) {
        this.roomCharmAttachment = roomCharmAttachment;
        return this;
    }

    public int getRoomCharmSwitch() {
        return roomCharmSwitch;
    }

    public RoomEvent setRoomCharmSwitch(int roomCharmSwitch) {
        this.roomCharmSwitch = roomCharmSwitch;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * An event built without calling this reads as a failed operation, because the field defaults
     * to false.
     */
    public RoomEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public int getCurrentMicPosition() {
        return currentMicPosition;
    }

    public RoomEvent setCurrentMicPosition(int currentMicPosition) {
        this.currentMicPosition = currentMicPosition;
        return this;
    }

    public float getCurrentMicStreamLevel() {
        return currentMicStreamLevel;
    }

    public RoomEvent setCurrentMicStreamLevel(float currentMicStreamLevel) {
        this.currentMicStreamLevel = currentMicStreamLevel;
        return this;
    }

    public java.util.List<Integer> getMicPositionList() {
        return micPositionList;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through this
     * event; null is stored as given.
     */
    public RoomEvent setMicPositionList(java.util.List<Integer> micPositionList) {
        this.micPositionList = micPositionList;
        return this;
    }

    public com.zalbevia.bean.RoomQueueInfo getRoomQueueInfo() {
        return roomQueueInfo;
    }

    public RoomEvent setRoomQueueInfo(com.zalbevia.bean.RoomQueueInfo roomQueueInfo) {
        this.roomQueueInfo = roomQueueInfo;
        return this;
    }

}
