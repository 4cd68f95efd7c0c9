package com.zalbevia.redpacket.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class RedenvelopeInfo implements java.io.Serializable {

    public long createTime;

    public double goldNum;

    public int id;

    public String remark;

    public long roomId;

    public long roomUid;

    public int sendGoldNum;

    public int sendNum;

    public long sendUid;

    public int status;

    public int supportFeeRate;

    public int type;

    public long updateTime;

    public RedenvelopeInfo() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(double goldNum) {
        this.goldNum = goldNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public int getSendGoldNum() {
        return sendGoldNum;
    }

    public void setSendGoldNum(int sendGoldNum) {
        this.sendGoldNum = sendGoldNum;
    }

    public int getSendNum() {
        return sendNum;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public long getSendUid() {
        return sendUid;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSupportFeeRate() {
        return supportFeeRate;
    }

    public void setSupportFeeRate(int supportFeeRate) {
        this.supportFeeRate = supportFeeRate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
