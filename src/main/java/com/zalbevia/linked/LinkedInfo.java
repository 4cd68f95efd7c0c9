package com.zalbevia.linked;

/**
 * 实体: the fields its callers read and write.
 */
public class LinkedInfo implements java.io.Serializable {

    public long roomUid;

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }
}
