/*
 * Carries the final state of one PK as two sides, first and second, each with an avatar, a nick
 * and a long count, plus a long coin amount. Fields are private behind plain getters and setters,
 * and nothing is computed here.
 */
package com.velnonex.live.data.bean.room;

/**
 * 实体: the end of a room PK as PkWinResultDialog shows it. result 0 is a draw; the first party
 * (firstUid) and the second each come with their avatar, nick and score; pkCoins is the prize.
 */
public class PkWinResultBean implements java.io.Serializable {

    private int result;

    /**
     * Only the first side carries a uid, while the second side is held by avatar and nick alone,
     * so firstUid is the only field that ties either side to a user id.
     */
    private long firstUid;

    private String firstAvatar;

    private String firstNick;

    /**
     * firstNum, secondNum and pkCoins are longs, so totals past 2147483647 fit without overflow;
     * when unset they read 0.
     */
    private long firstNum;

    private String secondAvatar;

    private String secondNick;

    private long secondNum;

    private long pkCoins;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public long getFirstUid() {
        return firstUid;
    }

    public void setFirstUid(long firstUid) {
        this.firstUid = firstUid;
    }

    public String getFirstAvatar() {
        return firstAvatar;
    }

    public void setFirstAvatar(String firstAvatar) {
        this.firstAvatar = firstAvatar;
    }

    public String getFirstNick() {
        return firstNick;
    }

    public void setFirstNick(String firstNick) {
        this.firstNick = firstNick;
    }

    public long getFirstNum() {
        return firstNum;
    }

    public void setFirstNum(long firstNum) {
        this.firstNum = firstNum;
    }

    public String getSecondAvatar() {
        return secondAvatar;
    }

    public void setSecondAvatar(String secondAvatar) {
        this.secondAvatar = secondAvatar;
    }

    public String getSecondNick() {
        return secondNick;
    }

    public void setSecondNick(String secondNick) {
        this.secondNick = secondNick;
    }

    public long getSecondNum() {
        return secondNum;
    }

    public void setSecondNum(long secondNum) {
        this.secondNum = secondNum;
    }

    public long getPkCoins() {
        return pkCoins;
    }

    public void setPkCoins(long pkCoins) {
        this.pkCoins = pkCoins;
    }
}
