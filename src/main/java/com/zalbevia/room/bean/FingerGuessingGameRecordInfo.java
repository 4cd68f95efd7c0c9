/*
 * Holds one finger-guessing record row: the player's avatar and nick, a createTime stored as a
 * long, the gift's name and picture URL, a count and a subject string. Every field is public, and
 * the getters and setters copy values in and out without checks, so nulls pass through.
 */
package com.zalbevia.room.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class FingerGuessingGameRecordInfo implements java.io.Serializable {

    public String avatar;

    public long createTime;

    public String giftName;

    public String giftUrl;

    public String nick;

    /**
     * num is stored exactly as given; nothing here rejects zero or negative counts.
     */
    public int num;

    public String subject;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
