/*
 * Pairs a RoomMicInfo with an IMChatRoomMember in two public fields set by the only constructor;
 * toString prints both, showing null for an unset one.
 */
package com.zalbevia.bean;

public class RoomQueueInfo {
    public IMChatRoomMember mChatRoomMember;
    public RoomMicInfo mRoomMicInfo;

    public RoomQueueInfo(RoomMicInfo mRoomMicInfo, IMChatRoomMember mChatRoomMember) {
        this.mRoomMicInfo = mRoomMicInfo;
        this.mChatRoomMember = mChatRoomMember;
    }

    @Override
    public String toString() {
        return "RoomQueueInfo{mRoomMicInfo=" + this.mRoomMicInfo + ", mChatRoomMember=" + this.mChatRoomMember + '}';
    }
}
