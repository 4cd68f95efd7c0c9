/*
 * Stores one ranking row as ten boxed or String fields with plain accessors and no logic, so every
 * field starts null and may stay null.
 */
package com.velnonex.live.data.bean;

import java.io.Serializable;

/**
 * @ClassName UserDrawRankBean
 * @Describe 用户抽奖排行bean
 */
public class UserDrawRankBean implements Serializable {

    /**
     * Every numeric field uses a wrapper type, so each can be null. Assigning getCharmLevel() or
     * any other wrapper getter to a primitive unboxes it and throws NullPointerException when the
     * field is null.
     */
    private Integer charmLevel;
    private Integer doDrawType;
    /**
     * startDate and endDate are kept as raw Strings. Nothing here parses or compares them, so
     * their format is whatever the setter received.
     */
    private String endDate;
    private Integer experienceLevel;
    private String headerImg;
    private Long roomId;
    private String startDate;
    /**
     * A Long, so totals above the int limit of 2147483647 are kept without wrapping.
     */
    private Long totalGoldCost;
    private Long uid;
    private String userName;

    public Integer getCharmLevel() {
        return charmLevel;
    }

    public Integer getDoDrawType() {
        return doDrawType;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getExperienceLevel() {
        return experienceLevel;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public Long getRoomId() {
        return roomId;
    }

    public String getStartDate() {
        return startDate;
    }

    public Long getTotalGoldCost() {
        return totalGoldCost;
    }

    public Long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setCharmLevel(Integer charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setDoDrawType(Integer doDrawType) {
        this.doDrawType = doDrawType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExperienceLevel(Integer experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTotalGoldCost(Long totalGoldCost) {
        this.totalGoldCost = totalGoldCost;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
