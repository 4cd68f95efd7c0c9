/*
 * Holds one car or headwear record as a mutable, serializable bean. Every field is a primitive
 * with a plain getter and setter and no checks. ValidityInfoBen keeps two separate instances of
 * it, in giftcar and in hearwear, so both items share this one shape.
 */
package com.velnonex.live.data.bean.member;

import java.io.Serializable;

public class BuyCarSuccessBean implements Serializable {

    /**
     * Every field is a primitive, so a value that was never set stays 0 rather than null. Callers
     * cannot tell a missing value from a real zero.
     */
    private int carDate;
    private int carId;
    /**
     * createTime is the only long here; the other counts and ids are int.
     */
    private long createTime;
    private int headwearDate;
    private int headwearId;
    private int isUse;
    private int recordId;
    private int totalGoldNum;
    private int uid;

    public int getCarDate() {
        return carDate;
    }

    public int getCarId() {
        return carId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getHeadwearDate() {
        return headwearDate;
    }

    public int getHeadwearId() {
        return headwearId;
    }

    public int getIsUse() {
        return isUse;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getTotalGoldNum() {
        return totalGoldNum;
    }

    public int getUid() {
        return uid;
    }

    public void setCarDate(int carDate) {
        this.carDate = carDate;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHeadwearDate(int headwearDate) {
        this.headwearDate = headwearDate;
    }

    public void setHeadwearId(int headwearId) {
        this.headwearId = headwearId;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setTotalGoldNum(int totalGoldNum) {
        this.totalGoldNum = totalGoldNum;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
