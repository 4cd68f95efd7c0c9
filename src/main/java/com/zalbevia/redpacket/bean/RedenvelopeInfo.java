/*
 * Holds one red packet's data in private fields behind getters and setters that store and return
 * values without checks or conversion. Every field except roomUid is a String, including amounts,
 * counts, ids and times, so a caller that needs a number must parse it and handle null or
 * non-numeric text itself. An unset String field reads null, while roomUid reads 0.
 */
package com.zalbevia.redpacket.bean;

/**
 * 红包 as a private red-packet message carries it; the server sends most fields as text.
 */
public class RedenvelopeInfo implements java.io.Serializable {

    private String createTime;

    /**
     * goldNum and sendGoldNum are separate texts; nothing here relates them, so any sum or
     * comparison is left to the caller after parsing.
     */
    private String goldNum;

    private String id;

    private String remark;

    private String roomId;

    /**
     * roomUid is the only numeric field; an unset value reads 0, which cannot be told apart from a
     * stored 0.
     */
    private long roomUid;

    private String sendGoldNum;

    private String sendNum;

    private String sendUid;

    /**
     * status and type are free text with no values defined here, so compare them as strings,
     * checking for null first.
     */
    private String status;

    private String supportFeeRate;

    private String type;

    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public String getSendGoldNum() {
        return sendGoldNum;
    }

    public void setSendGoldNum(String sendGoldNum) {
        this.sendGoldNum = sendGoldNum;
    }

    public String getSendNum() {
        return sendNum;
    }

    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }

    public String getSendUid() {
        return sendUid;
    }

    public void setSendUid(String sendUid) {
        this.sendUid = sendUid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSupportFeeRate() {
        return supportFeeRate;
    }

    public void setSupportFeeRate(String supportFeeRate) {
        this.supportFeeRate = supportFeeRate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
