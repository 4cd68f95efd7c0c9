package com.zalbevia.user.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class DressUpBean implements java.io.Serializable {

    public String dressUpName;

    public String giftName;

    /** Days the prize lasts, as the backend words it. */
    public String remainDate;

    public String getDressUpName() {
        return dressUpName;
    }

    public void setDressUpName(String dressUpName) {
        this.dressUpName = dressUpName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getRemainDate() {
        return remainDate;
    }

    public void setRemainDate(String remainDate) {
        this.remainDate = remainDate;
    }
}
