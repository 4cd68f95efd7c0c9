/*
 * Plain holder of an int type and a needAlert flag; the getters and setters pass both values
 * through unchanged, and needAlert starts false.
 */
package com.zalbevia.redpacket.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class RedPacketInfoV2 implements java.io.Serializable {

    public int type;

    public boolean needAlert;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNeedAlert() {
        return needAlert;
    }

    public void setNeedAlert(boolean needAlert) {
        this.needAlert = needAlert;
    }
}
