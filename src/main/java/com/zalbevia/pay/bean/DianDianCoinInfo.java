package com.zalbevia.pay.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class DianDianCoinInfo implements java.io.Serializable {

    public int mcoinNum;

    public int getMcoinNum() {
        return mcoinNum;
    }

    public void setMcoinNum(int mcoinNum) {
        this.mcoinNum = mcoinNum;
    }
}
