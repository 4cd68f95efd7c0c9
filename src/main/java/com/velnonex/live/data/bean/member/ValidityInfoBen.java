/*
 * Groups a membership's level and validity with three attached item records: two BuyCarSuccessBean
 * instances and one BuyApproachBean. MemberBean holds one of these in memberGetRecord.
 */
package com.velnonex.live.data.bean.member;

import com.velnonex.live.data.bean.BuyApproachBean;

import java.io.Serializable;

public class ValidityInfoBen implements Serializable {

    /**
     * validTime is a long and validDay is free text; nothing here derives one from the other.
     */
    private long validTime;
    private int mid;
    private String validDay;
    private int memberLevel;
    /**
     * These three fields are public as well as having accessors, and each stays null until it is
     * set. The getters return them unchecked.
     */
    public BuyCarSuccessBean giftcar;
    public BuyCarSuccessBean hearwear;
    public BuyApproachBean approach;
    public BuyApproachBean getApproach() {
        return approach;
    }

    public BuyCarSuccessBean getGiftcar() {
        return giftcar;
    }

    public BuyCarSuccessBean getHearwear() {
        return hearwear;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getMid() {
        return mid;
    }

    public String getValidDay() {
        return validDay;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setApproach(BuyApproachBean approach) {
        this.approach = approach;
    }

    public void setGiftcar(BuyCarSuccessBean giftcar) {
        this.giftcar = giftcar;
    }

    public void setHearwear(BuyCarSuccessBean hearwear) {
        this.hearwear = hearwear;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setValidDay(String validDay) {
        this.validDay = validDay;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    @Override
    public String toString() {
        // The nested giftcar and hearwear print in the default Object form, because
        // BuyCarSuccessBean does not override toString. A null entry prints as null.
        return "ValidityInfoBen{" +
                "validTime=" + validTime +
                ", mid=" + mid +
                ", validDay='" + validDay + '\'' +
                ", memberLevel=" + memberLevel +
                ", giftcar=" + giftcar +
                ", hearwear=" + hearwear +
                ", approach=" + approach +
                '}';
    }
}
