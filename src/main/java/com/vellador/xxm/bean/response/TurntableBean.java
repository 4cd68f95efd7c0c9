/*
 * Carries one participant's data in a room turntable game, as returned by ServiceApi's create,
 * resurgence, join, end and get turntable calls. It also serves as the element type of
 * TurntableState's lists. Identity depends only on roomUid and uid. Two beans for the same user in
 * the same room therefore count as one in sets and map keys, even when their statuses, gold
 * amounts or nick differ.
 */
package com.vellador.xxm.bean.response;

import java.io.Serializable;
import java.util.Objects;

public class TurntableBean implements Serializable {

    /**
     * The three ids are boxed Longs and may be null. The int fields below default to 0 when
     * absent.
     */
    private Long roomUid;
    private Long sponsorUid;
    private Long uid;
    private int turnplateStatus;
    private int userStatus;
    //创建转盘时的钻石数量
    private int goldNum;
    //复活所需钻石数量
    private int resurgenceGoldNum;
    //底池金额
    private int turntablePond;
    private String avatar;
    private String nick;
    //赢取金额数
    private int winnerGoldNum;

    /**
     * The explicit no-argument constructor lets the bean be created empty and filled through its
     * setters.
     */
    public TurntableBean() {
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public String getNick() {
        return nick;
    }

    public int getResurgenceGoldNum() {
        return resurgenceGoldNum;
    }

    public Long getRoomUid() {
        return roomUid;
    }

    public Long getSponsorUid() {
        return sponsorUid;
    }

    public int getTurnplateStatus() {
        return turnplateStatus;
    }

    public int getTurntablePond() {
        return turntablePond;
    }

    public Long getUid() {
        return uid;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getWinnerGoldNum() {
        return winnerGoldNum;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setResurgenceGoldNum(int resurgenceGoldNum) {
        this.resurgenceGoldNum = resurgenceGoldNum;
    }

    public void setRoomUid(Long roomUid) {
        this.roomUid = roomUid;
    }

    public void setSponsorUid(Long sponsorUid) {
        this.sponsorUid = sponsorUid;
    }

    public void setTurnplateStatus(int turnplateStatus) {
        this.turnplateStatus = turnplateStatus;
    }

    public void setTurntablePond(int turntablePond) {
        this.turntablePond = turntablePond;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setWinnerGoldNum(int winnerGoldNum) {
        this.winnerGoldNum = winnerGoldNum;
    }

    /**
     * Two beans are equal when roomUid matches and uid matches, both compared null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than getClass, so a subclass instance can compare equal to a plain
        // TurntableBean. It also returns false for null.
        if (!(o instanceof TurntableBean)) return false;
        TurntableBean that = (TurntableBean) o;
        // Example: beans with roomUid 5 and uid 9 are equal even if one has goldNum 100 and the
        // other 0. Beans with uid null on both sides and the same roomUid are equal too.
        return Objects.equals(getRoomUid(), that.getRoomUid()) && Objects.equals(getUid(), that.getUid());
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal beans always share a hash
        // code. Objects.hash accepts null ids.
        return Objects.hash(getRoomUid(), getUid());
    }

    @Override
    public String toString() {
        // Prints every field, with avatar and nick quoted, so two equal beans can still print
        // differently.
        return "TurntableBean{" +
                "roomUid=" + roomUid +
                ", sponsorUid=" + sponsorUid +
                ", uid=" + uid +
                ", turnplateStatus=" + turnplateStatus +
                ", userStatus=" + userStatus +
                ", goldNum=" + goldNum +
                ", resurgenceGoldNum=" + resurgenceGoldNum +
                ", turntablePond=" + turntablePond +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", winnerGoldNum=" + winnerGoldNum +
                '}';
    }
}
