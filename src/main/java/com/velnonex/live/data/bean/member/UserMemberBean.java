/*
 * Holds a user's membership record as a mutable, serializable bean of primitive fields, with plain
 * getters and setters and no logic. MemberBean exposes it through its public userMember field.
 */
package com.velnonex.live.data.bean.member;

import java.io.Serializable;

/**
 * There is no toString override, so MemberBean.toString prints this object in the default Object
 * form of class name and hash code.
 */
public class UserMemberBean implements Serializable {

    private int createOperator;
    private long createTime;
    /**
     * gold and renewRate are plain ints with no range check; any value, including a negative one,
     * is stored as given.
     */
    private int gold;
    private int id;
    private int memberLevel;
    private int renewRate;
    private int updateOperator;
    private long updateTime;
    /**
     * validTime is an int here, while ExpireInfoBen and ValidityInfoBen keep a field of the same
     * name as a long, so copying into this one needs a narrowing cast.
     */
    private int validTime;


    public int getCreateOperator() {
        return createOperator;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getGold() {
        return gold;
    }

    public int getId() {
        return id;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getRenewRate() {
        return renewRate;
    }

    public int getUpdateOperator() {
        return updateOperator;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setCreateOperator(int createOperator) {
        this.createOperator = createOperator;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setRenewRate(int renewRate) {
        this.renewRate = renewRate;
    }

    public void setUpdateOperator(int updateOperator) {
        this.updateOperator = updateOperator;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }
}
