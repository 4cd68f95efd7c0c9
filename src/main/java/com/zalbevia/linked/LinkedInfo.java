package com.zalbevia.linked;

/**
 * 实体: the fields its callers read and write.
 */
public class LinkedInfo implements java.io.Serializable {

    public String roomUid;

    public String getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(String roomUid) {
        this.roomUid = roomUid;
    }
}
