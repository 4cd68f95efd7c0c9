/*
 * Describes one PK between two rooms, a creator side and a receiver side, each with an avatar,
 * ErBanNo, nick, room uid, user uid, score and two decoration URLs, plus the record id, gift id,
 * status and three timestamps. Every field is public and also has a getter and setter, so direct
 * writes and setter calls change the same state with no check between them. Three constructors
 * fill it: one empty, one taking everything except the four URLs, and one taking all fields, which
 * delegates to the middle one first.
 */
package com.velnonex.live.data.bean.room;

/**
 * 房间PK信息: the two rooms, their owners and scores, and the state of the PK (status 0 waiting,
 * 1 going on, 2 ended, 3 cancelled).
 */
public class RoomPkInfoBean implements java.io.Serializable {

    /**
     * The three time fields are longs with no unit fixed here; an unset one reads 0, which
     * toString prints as endTime=0.
     */
    public long createTime;

    public String creatorAvatar;

    /**
     * creatorErBanNo and receiverErBanNo are Strings, unlike the numeric uid fields, so compare
     * them with equals and expect null when unset.
     */
    public String creatorErBanNo;

    public String creatorNick;

    /**
     * creatorRoomUid and creatorUid are separate values, the creator side's room id and user id
     * held apart, and the receiver side repeats the same pair.
     */
    public long creatorRoomUid;

    public long creatorUid;

    public int giftId;

    public long pkRecordId;

    /**
     * pkStatus is a plain int, and nothing here limits it to the listed codes, so setPkStatus(7)
     * is stored exactly as given.
     */
    public int pkStatus;

    public String receiverAvatar;

    public String receiverErBanNo;

    public String receiverNick;

    public long receiverRoomUid;

    public long receiverUid;

    /**
     * Scores are floats with about seven significant digits: 16777217 is stored as 16777216.0, so
     * large scores lose their last units and equality checks between them can mislead.
     */
    public float creatorScore;

    public float receiverScore;

    public long updateTime;

    public long endTime;

    /**
     * The four URL fields are set only by the widest constructor or by their setters; the
     * 18-argument constructor leaves them null.
     */
    public String receiverHeadwearUrl;

    public String receiverVggUrl;

    public String creatorHeadwearUrl;

    public String creatorVggUrl;

    /**
     * Leaves every number at 0 and every String null, for code that fills the fields afterwards.
     */
    public RoomPkInfoBean() {
    }

    /**
     * Copies its 18 arguments one to one in declared order: creator fields, then gift, record and
     * status, then receiver fields, then scores and times. Because of that order, swapping two
     * arguments of the same type still compiles.
     */
    public RoomPkInfoBean(long createTime, String creatorAvatar, String creatorErBanNo, String creatorNick, long creatorRoomUid, long creatorUid, int giftId, long pkRecordId, int pkStatus, String receiverAvatar, String receiverErBanNo, String receiverNick, long receiverRoomUid, long receiverUid, float creatorScore, float receiverScore, long updateTime, long endTime) {
        this.createTime = createTime;
        this.creatorAvatar = creatorAvatar;
        this.creatorErBanNo = creatorErBanNo;
        this.creatorNick = creatorNick;
        this.creatorRoomUid = creatorRoomUid;
        this.creatorUid = creatorUid;
        this.giftId = giftId;
        this.pkRecordId = pkRecordId;
        this.pkStatus = pkStatus;
        this.receiverAvatar = receiverAvatar;
        this.receiverErBanNo = receiverErBanNo;
        this.receiverNick = receiverNick;
        this.receiverRoomUid = receiverRoomUid;
        this.receiverUid = receiverUid;
        this.creatorScore = creatorScore;
        this.receiverScore = receiverScore;
        this.updateTime = updateTime;
        this.endTime = endTime;
    }

    public RoomPkInfoBean(long createTime, String creatorAvatar, String creatorErBanNo, String creatorNick, long creatorRoomUid, long creatorUid, int giftId, long pkRecordId, int pkStatus, String receiverAvatar, String receiverErBanNo, String receiverNick, long receiverRoomUid, long receiverUid, float creatorScore, float receiverScore, long updateTime, long endTime, String receiverHeadwearUrl, String receiverVggUrl, String creatorHeadwearUrl, String creatorVggUrl) {
        // Delegating keeps the 18 shared assignments in one place, and the four URL fields are set
        // only after that call returns.
        this(createTime, creatorAvatar, creatorErBanNo, creatorNick, creatorRoomUid, creatorUid, giftId, pkRecordId, pkStatus, receiverAvatar, receiverErBanNo, receiverNick, receiverRoomUid, receiverUid, creatorScore, receiverScore, updateTime, endTime);
        this.receiverHeadwearUrl = receiverHeadwearUrl;
        this.receiverVggUrl = receiverVggUrl;
        this.creatorHeadwearUrl = creatorHeadwearUrl;
        this.creatorVggUrl = creatorVggUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public String getCreatorErBanNo() {
        return creatorErBanNo;
    }

    public void setCreatorErBanNo(String creatorErBanNo) {
        this.creatorErBanNo = creatorErBanNo;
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

    public long getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(long creatorUid) {
        this.creatorUid = creatorUid;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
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

    public long getReceiverUid() {
        return receiverUid;
    }

    public void setReceiverUid(long receiverUid) {
        this.receiverUid = receiverUid;
    }

    public float getCreatorScore() {
        return creatorScore;
    }

    public void setCreatorScore(float creatorScore) {
        this.creatorScore = creatorScore;
    }

    public float getReceiverScore() {
        return receiverScore;
    }

    public void setReceiverScore(float receiverScore) {
        this.receiverScore = receiverScore;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getReceiverHeadwearUrl() {
        return receiverHeadwearUrl;
    }

    public void setReceiverHeadwearUrl(String receiverHeadwearUrl) {
        this.receiverHeadwearUrl = receiverHeadwearUrl;
    }

    public String getReceiverVggUrl() {
        return receiverVggUrl;
    }

    public void setReceiverVggUrl(String receiverVggUrl) {
        this.receiverVggUrl = receiverVggUrl;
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

    @Override
    public String toString() {
        // Prints only the record id, status, both uids, both scores and endTime, leaving out
        // nicks, avatars, ErBanNo values and URLs. For example, pkRecordId 5, status 1, uids 10
        // and 20, scores 3 and 0 and endTime 0 give RoomPkInfoBean{pkRecordId=5, pkStatus=1,
        // creatorUid=10, receiverUid=20, creatorScore=3.0, receiverScore=0.0, endTime=0}.
        return "RoomPkInfoBean{pkRecordId=" + pkRecordId + ", pkStatus=" + pkStatus + ", creatorUid=" + creatorUid
                + ", receiverUid=" + receiverUid + ", creatorScore=" + creatorScore + ", receiverScore=" + receiverScore
                + ", endTime=" + endTime + "}";
    }
}
