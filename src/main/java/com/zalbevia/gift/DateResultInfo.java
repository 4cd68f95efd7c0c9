/*
 * Serializable data holder for a paired invitation in a room. It stores the gift receiver's or
 * inviter's uid, the room's uid and the inviter's mic position, together with the invitee's uid
 * and mic position. Each field is read and written only through its plain getter and setter, with
 * no validation, so unset numbers stay at zero.
 */
package com.zalbevia.gift;

import java.io.Serializable;

public class DateResultInfo implements Serializable {
    /**
     * 收礼人/邀请人UID
     */
    private long uid;
    /**
     * 所在房间uid
     */
    private long roomUid;
    /**
     * 邀请者麦位position
     */
    private int micPosition;

    /**
     * 应邀者uid
     */
    private int loverUid;

    /**
     * 应邀者麦位position
     */
    private int loverMicPosition;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }

    public int getLoverUid() {
        return loverUid;
    }

    public void setLoverUid(int loverUid) {
        this.loverUid = loverUid;
    }

    public int getLoverMicPosition() {
        return loverMicPosition;
    }

    public void setLoverMicPosition(int loverMicPosition) {
        this.loverMicPosition = loverMicPosition;
    }
}
