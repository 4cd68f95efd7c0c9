package com.velnonex.live.data.bean.me;

/**
 * 实体: the fields its callers read and write.
 */
public class PropertyAllBean implements java.io.Serializable {

    public String couple;

    public String gift;

    public String giftCar;

    public String headwear;

    public String medal;

    public String supporter;

    public String getCouple() {
        return couple;
    }

    public void setCouple(String couple) {
        this.couple = couple;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getGiftCar() {
        return giftCar;
    }

    public void setGiftCar(String giftCar) {
        this.giftCar = giftCar;
    }

    public String getHeadwear() {
        return headwear;
    }

    public void setHeadwear(String headwear) {
        this.headwear = headwear;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public String getSupporter() {
        return supporter;
    }

    public void setSupporter(String supporter) {
        this.supporter = supporter;
    }
}
