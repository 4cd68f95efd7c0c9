/*
 * Plain holder pairing packetNum, kept as a double so fractional values survive, with an int
 * shareCount; the accessors read and write the public fields unchecked.
 */
package com.zalbevia.redpacket.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class RedPacketInfo implements java.io.Serializable {

    public double packetNum;

    public int shareCount;

    public RedPacketInfo() {
    }

    public double getPacketNum() {
        return packetNum;
    }

    public void setPacketNum(double packetNum) {
        this.packetNum = packetNum;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
}
