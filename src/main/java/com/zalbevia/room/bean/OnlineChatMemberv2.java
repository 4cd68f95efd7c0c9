package com.zalbevia.room.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class OnlineChatMemberv2 extends com.zalbevia.bean.IMChatRoomMember implements java.io.Serializable {

    public long inRoomId;

    public int onlineStatus;

    /** 1: the viewer follows this member (the praise heart shows full) */
    public int fansRelation;

    public int uid;

    public long getInRoomId() {
        return inRoomId;
    }

    public void setInRoomId(long inRoomId) {
        this.inRoomId = inRoomId;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getFansRelation() {
        return fansRelation;
    }

    public void setFansRelation(int fansRelation) {
        this.fansRelation = fansRelation;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
