/*
 * Carries membership expiry details as a mutable, serializable bean. MemberBean stores one in
 * memberGetRecordExpire and prints it through this toString.
 */
package com.velnonex.live.data.bean.member;

import java.io.Serializable;

public class ExpireInfoBen implements Serializable {
    /**
     * expireDate is kept as text and is not parsed here, while validTime is a separate long, so
     * nothing keeps the two in step.
     */
    private String expireDate;
    private int mid;
    private long validTime;

    public String getExpireDate() {
        return expireDate;
    }

    public int getMid() {
        return mid;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    @Override
    public String toString() {
        return "ExpireInfoBen{" +
                "expireDate='" + expireDate + '\'' +
                ", mid=" + mid +
                ", validTime=" + validTime +
                '}';
    }
}
