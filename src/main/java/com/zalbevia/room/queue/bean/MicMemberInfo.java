/*
 * Serializable holder for one entry: avatar, nick, uid, the inMicSeatSelf and select flags, and
 * micPosition. Fields are public and also have plain getters and setters, so callers may use
 * either. No value is checked.
 */
package com.zalbevia.room.queue.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class MicMemberInfo implements java.io.Serializable {

    public String avatar;

    public String nick;

    public long uid;

    public boolean inMicSeatSelf;

    public boolean select;

    public int micPosition;

    /**
     * Leaves every field at its Java default: strings null, uid 0, both flags false and
     * micPosition 0.
     */
    public MicMemberInfo() {
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public boolean isInMicSeatSelf() {
        return inMicSeatSelf;
    }

    public void setInMicSeatSelf(boolean inMicSeatSelf) {
        this.inMicSeatSelf = inMicSeatSelf;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }
}
