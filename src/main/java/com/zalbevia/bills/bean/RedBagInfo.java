/*
 * A read-only red packet record: its private fields have getters but no setters. packetNum is a
 * double, so amounts may be fractional.
 */
package com.zalbevia.bills.bean;

import java.io.Serializable;

/**
 * 红包记录
 */
public class RedBagInfo implements Serializable {

    private String typeStr;

    private double packetNum;

    private long createTime;

    public String getTypeStr() {
        return typeStr;
    }

    public double getPacketNum() {
        return packetNum;
    }

    public long getCreateTime() {
        return createTime;
    }
}
