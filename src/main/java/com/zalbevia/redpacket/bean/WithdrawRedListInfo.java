/*
 * Plain holder of an int packetNum and a selection flag; the flag's getter is isSelected() and its
 * setter setSelected(boolean), and the flag starts false.
 */
package com.zalbevia.redpacket.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class WithdrawRedListInfo implements java.io.Serializable {

    public int packetNum;

    public boolean isSelected;

    public int getPacketNum() {
        return packetNum;
    }

    public void setPacketNum(int packetNum) {
        this.packetNum = packetNum;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
