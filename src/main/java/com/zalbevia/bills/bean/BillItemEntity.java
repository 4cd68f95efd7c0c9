package com.zalbevia.bills.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class BillItemEntity implements java.io.Serializable {

    public String mRedBagInfo;

    public long time;

    public String getMRedBagInfo() {
        return mRedBagInfo;
    }

    public void setMRedBagInfo(String mRedBagInfo) {
        this.mRedBagInfo = mRedBagInfo;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
