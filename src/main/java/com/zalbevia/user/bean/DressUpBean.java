package com.zalbevia.user.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class DressUpBean implements java.io.Serializable {

    public String dressUpName;

    public String giftName;

    public long remainDate;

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

    public long getRemainDate() {
        return remainDate;
    }

    public void setRemainDate(long remainDate) {
        this.remainDate = remainDate;
    }
}
