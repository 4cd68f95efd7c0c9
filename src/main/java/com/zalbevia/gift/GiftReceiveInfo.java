/*
 * Records one gift sent in a room: the sender's uid, nick and avatar, the gift id, count, picture
 * and type, the room id, and the same three identity fields for the target. MultiGiftReceiveInfo
 * reuses it as one entry per receiver. All fields are public with matching getters and setters.
 */
package com.zalbevia.gift;

/**
 * 实体: the fields its callers read and write.
 */
public class GiftReceiveInfo implements java.io.Serializable {

    public long uid;

    public String nick;

    public String avatar;

    public int giftId;

    public int giftNum;

    public String giftPic;

    /**
     * Spelled with a lower-case t, unlike GiftInfo.giftType. The accessors follow that spelling as
     * getGifttype and setGifttype, so bean-style lookups must use it too.
     */
    public int gifttype;

    /**
     * Held as a String here, while GiftReceiveInfo's uids are longs.
     */
    public String roomId;

    /**
     * The target fields mirror uid, nick and avatar above, but for the other party of the gift.
     */
    public String targetAvatar;

    public String targetNick;

    public long targetUid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public int getGifttype() {
        return gifttype;
    }

    public void setGifttype(int gifttype) {
        this.gifttype = gifttype;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
