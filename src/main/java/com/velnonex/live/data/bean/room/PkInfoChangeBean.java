/*
 * Carries the state of one PK match between a creator and a receiver. Each side has its own uid,
 * room uid, nickname, avatar, headwear, score, number and vgg fields, and the match itself has
 * gift, timing, status, record id and notice fields. It is a plain Serializable holder with a
 * getter and setter for every field and no logic, so it is filled field by field and passed around
 * as a whole.
 */
package com.velnonex.live.data.bean.room;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be written with Java serialization, for example as an
 * Intent or Bundle extra. Every field is a primitive or a String, so no custom serialization logic
 * is needed.
 */
public class PkInfoChangeBean implements Serializable {

    /**
     * Times are held as long, while ids and scores are int. Any field left unset keeps the Java
     * default: 0 for numbers, null for strings and false for hasNotice.
     */
    private long createTime;//创建时间
    private String creatorAvatar;//创建人头像
    private String creatorHeadwearUrl;//创建人头饰地址
    private int creatorRoomUid;    //创建人房间uid
    private String creatorErBanNo;//创建人靓号
    private int creatorScore;       //创建人积分
    private int creatorUid;         //创建人uid
    private String creatorVggUrl;   //创建人vggurl
    private long endTime;           //结束时间
    private int giftId;             //礼物id
    private String gifUrl;          //gif地址
    private String creatorNick;          //创建人昵称
    private String receiverNick;         //接受人昵称
    private String receiverAvatar;//接收人头像
    private String receiverHeadwearUrl;//接收人头饰地址
    private int pkRecordId;         //PK 记录ID
    /**
     * pkStatus is stored as a raw int with no range check, so any value passed to setPkStatus is
     * kept as is.
     */
    private int pkStatus;           //PK状态
    private int receiverRoomUid;    //接收人房间uid
    private int receiverUid;        //接收人uid
    private  int receiverScore;        //接收积分
    private String receiverVggUrl;  //接收人vggurl
    private String receiverErBanNo;//接收人靓号
    private long updateTime;        //更新时间
    private boolean hasNotice;        //是否有提醒

    /**
     * Getters and setters read and write the fields directly, with no validation or null handling,
     * so a null string set here comes back as null.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public int getCreatorRoomUid() {
        return creatorRoomUid;
    }

    public int getCreatorScore() {
        return creatorScore;
    }

    public int getCreatorUid() {
        return creatorUid;
    }

    public String getCreatorVggUrl() {
        return creatorVggUrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getPkRecordId() {
        return pkRecordId;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public String getReceiverAvatar() {
        return receiverAvatar;
    }

    public int getReceiverRoomUid() {
        return receiverRoomUid;
    }

    public int getReceiverScore() {
        return receiverScore;
    }

    public int getReceiverUid() {
        return receiverUid;
    }

    public String getReceiverVggUrl() {
        return receiverVggUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters are independent of one another, and nothing here keeps the creator and receiver
     * fields consistent, so callers must fill both sides themselves.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public void setCreatorRoomUid(int creatorRoomUid) {
        this.creatorRoomUid = creatorRoomUid;
    }

    /**
     * Each score setter overwrites the stored value, and nothing in this bean adds up or compares
     * the two sides' scores.
     */
    public void setCreatorScore(int creatorScore) {
        this.creatorScore = creatorScore;
    }

    public void setCreatorUid(int creatorUid) {
        this.creatorUid = creatorUid;
    }

    public void setCreatorVggUrl(String creatorVggUrl) {
        this.creatorVggUrl = creatorVggUrl;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setPkRecordId(int pkRecordId) {
        this.pkRecordId = pkRecordId;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public void setReceiverAvatar(String receiverAvatar) {
        this.receiverAvatar = receiverAvatar;
    }

    public void setReceiverRoomUid(int receiverRoomUid) {
        this.receiverRoomUid = receiverRoomUid;
    }

    public void setReceiverScore(int receiverScore) {
        this.receiverScore = receiverScore;
    }

    public void setReceiverUid(int receiverUid) {
        this.receiverUid = receiverUid;
    }

    public void setReceiverVggUrl(String receiverVggUrl) {
        this.receiverVggUrl = receiverVggUrl;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getCreatorNick() {
        return creatorNick;
    }

    public void setCreatorNick(String creatorNick) {
        this.creatorNick = creatorNick;
    }

    public String getReceiverNick() {
        return receiverNick;
    }

    public void setReceiverNick(String receiverNick) {
        this.receiverNick = receiverNick;
    }

    public String getCreatorHeadwearUrl() {
        return creatorHeadwearUrl;
    }

    public void setCreatorHeadwearUrl(String creatorHeadwearUrl) {
        this.creatorHeadwearUrl = creatorHeadwearUrl;
    }

    public String getReceiverHeadwearUrl() {
        return receiverHeadwearUrl;
    }

    public void setReceiverHeadwearUrl(String receiverHeadwearUrl) {
        this.receiverHeadwearUrl = receiverHeadwearUrl;
    }

    /**
     * The boolean getter keeps the is-prefix JavaBean form, so the accessor is isHasNotice rather
     * than getHasNotice, and bean-based mappers see a property named hasNotice.
     */
    public boolean isHasNotice() {
        return hasNotice;
    }

    public void setHasNotice(boolean hasNotice) {
        this.hasNotice = hasNotice;
    }

    public String getCreatorErBanNo() {
        return creatorErBanNo;
    }

    public void setCreatorErBanNo(String creatorErBanNo) {
        this.creatorErBanNo = creatorErBanNo;
    }

    public String getReceiverErBanNo() {
        return receiverErBanNo;
    }

    public void setReceiverErBanNo(String receiverErBanNo) {
        this.receiverErBanNo = receiverErBanNo;
    }
}
