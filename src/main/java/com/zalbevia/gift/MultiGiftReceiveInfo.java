/*
 * Describes one gift given to several receivers at once: the giver's uid, nick and avatar, the
 * gift id and count, and the receivers both as bare uids and as GiftReceiveInfo entries. Its
 * targetUids has the same List<Long> shape that IGiftCore.sendRoomMultiGift takes.
 */
package com.zalbevia.gift;

/**
 * 实体: the fields its callers read and write.
 */
public class MultiGiftReceiveInfo implements java.io.Serializable {

    public String avatar;

    public int giftId;

    public int giftNum;

    /**
     * Holds per-receiver detail. Nothing in this class keeps it in step with targetUids, so the
     * two lists can differ in length or order, and either can be null.
     */
    public java.util.List<GiftReceiveInfo> targetUidAndNick;

    /**
     * Holds only the ids, which is the cheaper form when nicks and avatars are not needed.
     */
    public java.util.List<Long> targetUids;

    public String nick;

    public long uid;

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

    public java.util.List<GiftReceiveInfo> getTargetUidAndNick() {
        return targetUidAndNick;
    }

    public void setTargetUidAndNick(java.util.List<GiftReceiveInfo> targetUidAndNick) {
        this.targetUidAndNick = targetUidAndNick;
    }

    public java.util.List<Long> getTargetUids() {
        return targetUids;
    }

    public void setTargetUids(java.util.List<Long> targetUids) {
        this.targetUids = targetUids;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
