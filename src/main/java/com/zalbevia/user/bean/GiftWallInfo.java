/*
 * A serializable data holder for one gift-wall entry; each setter stores its value as given and
 * each getter returns it unchanged, so an unset int reads as 0 and an unset string as null.
 */
package com.zalbevia.user.bean;

/**
 * 礼物墙的一项: a gift and how many of it the user has received.
 */
public class GiftWallInfo implements java.io.Serializable {

    private int giftId;

    private String giftName;

    private String picUrl;

    /**
     * Kept apart from giftNum; nothing here ties the two counts together or keeps either from
     * going negative.
     */
    private int reciveCount;

    private int giftNum;

    private int goldPrice;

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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getReciveCount() {
        return reciveCount;
    }

    public void setReciveCount(int reciveCount) {
        this.reciveCount = reciveCount;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }
}
