/*
 * Holds the gold and diamond balances as doubles, with getters and setters; both are 0 until set.
 */
package com.zalbevia.pay.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class WalletInfo implements java.io.Serializable {

    public double diamondNum;

    public double goldNum;

    public double getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(double diamondNum) {
        this.diamondNum = diamondNum;
    }

    public double getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(double goldNum) {
        this.goldNum = goldNum;
    }
}
