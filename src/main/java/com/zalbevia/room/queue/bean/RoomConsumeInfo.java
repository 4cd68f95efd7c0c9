package com.zalbevia.room.queue.bean;

/**
 * 实体: the fields its callers read and write. One contributor of a room ranking: who, and the
 * gold they spent in the period.
 */
public class RoomConsumeInfo implements java.io.Serializable {

    private long uid;

    private String nick;

    private String avatar;

    private int gender;

    private long sumGold;

    private int ranking;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getSumGold() {
        return sumGold;
    }

    public void setSumGold(long sumGold) {
        this.sumGold = sumGold;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
