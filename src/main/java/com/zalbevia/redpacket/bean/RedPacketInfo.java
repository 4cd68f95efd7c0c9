package com.zalbevia.redpacket.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class RedPacketInfo implements java.io.Serializable {

    public int packetNum;

    public int shareCount;

    public RedPacketInfo() {
    }

    public int getPacketNum() {
        return packetNum;
    }

    public void setPacketNum(int packetNum) {
        this.packetNum = packetNum;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
}
