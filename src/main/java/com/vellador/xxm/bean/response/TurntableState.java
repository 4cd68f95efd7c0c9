/*
 * Describes a room's turntable as ServiceApi.getTurnplateState returns it: the sponsor, status,
 * gold and pond values, a start time and two TurntableBean lists. The turnplate list has two
 * accessor pairs, getTurntable and getTurnplate plus setTurntable and setTurnplate, which read and
 * write the same field. Unlike TurntableBean, the pond and winner gold values here are Strings.
 */
package com.vellador.xxm.bean.response;

import java.io.Serializable;
import java.util.List;

public class TurntableState implements Serializable {

    private Long sponsorUid;
    private int turnplateStatus;
    private List<TurntableBean> turnplate;//转盘成员
    private TurnplateInfo turnplateInfo;

    /**
     * 创建转盘时等级消耗的钻石数量
     */
    private int goldNum;
    /**
     * 底池价值
     */
    private String turntablePond;

    /**
     * A primitive long, so it reads 0 when the response omits it.
     */
    private long startTime;

    public int getGoldNum() {
        return goldNum;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Returns the winnerGoldNum String field declared below; a Java field may be declared after
     * the methods that use it.
     */
    public String getWinnerGoldNum() {
        return winnerGoldNum;
    }

    /**
     * 已经中奖数量
     */
    private String winnerGoldNum;

    private String amount;

    private List<TurntableBean> turnplateMember;//转盘用户在麦上其他成员

    public Long getSponsorUid() {
        return sponsorUid;
    }

    public int getTurnplateStatus() {
        return turnplateStatus;
    }

    /**
     * Alias of getTurnplate: both return the same list reference, so a change made through one
     * shows through the other.
     */
    public List<TurntableBean> getTurntable() {
        return turnplate;
    }

    public String getTurntablePond() {
        return turntablePond;
    }

    public String getAmount() {
        return amount;
    }

    public List<TurntableBean> getTurnplate() {
        return turnplate;
    }

    public TurnplateInfo getTurnplateInfo() {
        return turnplateInfo;
    }

    public List<TurntableBean> getTurnplateMember() {
        return turnplateMember;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public void setSponsorUid(Long sponsorUid) {
        this.sponsorUid = sponsorUid;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTurnplate(List<TurntableBean> turnplate) {
        this.turnplate = turnplate;
    }

    public void setTurnplateInfo(TurnplateInfo turnplateInfo) {
        this.turnplateInfo = turnplateInfo;
    }

    public void setTurnplateMember(List<TurntableBean> turnplateMember) {
        this.turnplateMember = turnplateMember;
    }

    public void setTurnplateStatus(int turnplateStatus) {
        this.turnplateStatus = turnplateStatus;
    }

    /**
     * Writes the same turnplate field as setTurnplate, so whichever setter runs last wins.
     */
    public void setTurntable(List<TurntableBean> turnplate) {
        this.turnplate = turnplate;
    }

    public void setTurntablePond(String turntablePond) {
        this.turntablePond = turntablePond;
    }

    public void setWinnerGoldNum(String winnerGoldNum) {
        this.winnerGoldNum = winnerGoldNum;
    }

    @Override
    public String toString() {
        // Prints only goldNum and amount; the status, sponsor, lists and other values do not
        // appear in logs that use this string.
        return "TurntableState{" +
                "goldNum=" + goldNum +
                ", amount='" + amount + '\'' +
                '}';
    }
}
