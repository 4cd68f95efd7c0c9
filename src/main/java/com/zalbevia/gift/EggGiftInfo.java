/*
 * Holds one gift's id, name, count, type, gold price and picture URL as a Serializable bean. Every
 * field is public and also has a getter and setter that store the value unchecked. The default
 * constructor leaves the strings null and the numbers 0.
 */
package com.zalbevia.gift;

/**
 * 实体: the fields its callers read and write.
 */
public class EggGiftInfo implements java.io.Serializable {

    public int giftId;

    public String giftName;

    public int giftNum;

    public int giftType;

    /**
     * An int, so a price passes through unchanged only while it stays within the int range.
     */
    public int goldPrice;

    public String picUrl;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
