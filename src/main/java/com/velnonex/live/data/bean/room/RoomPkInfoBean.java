package com.velnonex.live.data.bean.room;

/**
 * 实体: the fields its callers read and write.
 */
public class RoomPkInfoBean implements java.io.Serializable {

    public String creatorAvatar;

    public String creatorNick;

    public long creatorRoomUid;

    public int creatorScore;

    public long creatorUid;

    public long endTime;

    public String creatorErBanNo;

    public String creatorHeadwearUrl;

    public String creatorVggUrl;

    public long pkRecordId;

    public int pkStatus;

    public String receiverAvatar;

    public String receiverErBanNo;

    public String receiverHeadwearUrl;

    public String receiverNick;

    public long receiverRoomUid;

    public int receiverScore;

    public long receiverUid;

    public String receiverVggUrl;

    public int giftId;

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public String getCreatorNick() {
        return creatorNick;
    }

    public void setCreatorNick(String creatorNick) {
        this.creatorNick = creatorNick;
    }

    public long getCreatorRoomUid() {
        return creatorRoomUid;
    }

    public void setCreatorRoomUid(long creatorRoomUid) {
        this.creatorRoomUid = creatorRoomUid;
    }

    public int getCreatorScore() {
        return creatorScore;
    }

    public void setCreatorScore(int creatorScore) {
        this.creatorScore = creatorScore;
    }

    public long getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(long creatorUid) {
        this.creatorUid = creatorUid;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getCreatorErBanNo() {
        return creatorErBanNo;
    }

    public void setCreatorErBanNo(String creatorErBanNo) {
        this.creatorErBanNo = creatorErBanNo;
    }

    public String getCreatorHeadwearUrl() {
        return creatorHeadwearUrl;
    }

    public void setCreatorHeadwearUrl(String creatorHeadwearUrl) {
        this.creatorHeadwearUrl = creatorHeadwearUrl;
    }

    public String getCreatorVggUrl() {
        return creatorVggUrl;
    }

    public void setCreatorVggUrl(String creatorVggUrl) {
        this.creatorVggUrl = creatorVggUrl;
    }

    public long getPkRecordId() {
        return pkRecordId;
    }

    public void setPkRecordId(long pkRecordId) {
        this.pkRecordId = pkRecordId;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public String getReceiverAvatar() {
        return receiverAvatar;
    }

    public void setReceiverAvatar(String receiverAvatar) {
        this.receiverAvatar = receiverAvatar;
    }

    public String getReceiverErBanNo() {
        return receiverErBanNo;
    }

    public void setReceiverErBanNo(String receiverErBanNo) {
        this.receiverErBanNo = receiverErBanNo;
    }

    public String getReceiverHeadwearUrl() {
        return receiverHeadwearUrl;
    }

    public void setReceiverHeadwearUrl(String receiverHeadwearUrl) {
        this.receiverHeadwearUrl = receiverHeadwearUrl;
    }

    public String getReceiverNick() {
        return receiverNick;
    }

    public void setReceiverNick(String receiverNick) {
        this.receiverNick = receiverNick;
    }

    public long getReceiverRoomUid() {
        return receiverRoomUid;
    }

    public void setReceiverRoomUid(long receiverRoomUid) {
        this.receiverRoomUid = receiverRoomUid;
    }

    public int getReceiverScore() {
        return receiverScore;
    }

    public void setReceiverScore(int receiverScore) {
        this.receiverScore = receiverScore;
    }

    public long getReceiverUid() {
        return receiverUid;
    }

    public void setReceiverUid(long receiverUid) {
        this.receiverUid = receiverUid;
    }

    public String getReceiverVggUrl() {
        return receiverVggUrl;
    }

    public void setReceiverVggUrl(String receiverVggUrl) {
        this.receiverVggUrl = receiverVggUrl;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }
}
