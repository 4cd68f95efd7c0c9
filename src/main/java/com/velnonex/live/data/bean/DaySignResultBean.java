/*
 * Serializable holder for the outcome of a sign-in: award name and picture, coin amount, member
 * level, and VIP gold, buy-gold and status numbers. Only getVipGold changes a value on the way
 * out.
 */
package com.velnonex.live.data.bean;

import java.io.Serializable;

public class DaySignResultBean implements Serializable {
    private String awardName;
    private int mcoinAmount;
    private int memberLevel;
    private String pic;
    private int vipBuyGold;
    private int vipGold;
    private int vipStatus;

    public String getAwardName() {
        return awardName;
    }

    public int getMcoinAmount() {
        return mcoinAmount;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getPic() {
        return pic;
    }

    public int getVipBuyGold() {
        return vipBuyGold;
    }

    /**
     * Returns the int as text, so 0 comes back as "0" and never as null, while setVipGold still
     * takes an int; the getter and setter types therefore differ.
     */
    public String getVipGold() {
        return vipGold+"";
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setMcoinAmount(int mcoinAmount) {
        this.mcoinAmount = mcoinAmount;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setVipBuyGold(int vipBuyGold) {
        this.vipBuyGold = vipBuyGold;
    }

    public void setVipGold(int vipGold) {
        this.vipGold = vipGold;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }
}
