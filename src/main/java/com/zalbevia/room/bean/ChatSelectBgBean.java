/*
 * Holds one background entry: its ids, picture URL, audit status, two long time values and two
 * flags. The three-argument constructor sets only bgId, auditStatus and picUrl, leaving id and the
 * times at null or 0 and both flags false; the no-argument one leaves every field at its default.
 * picUrl has a getter but no setter, so outside the constructors it changes only through the
 * public field.
 */
package com.zalbevia.room.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class ChatSelectBgBean implements java.io.Serializable {

    public int auditStatus;

    /** 背景 id, or "addBg" (the add tile) or "apply" (a custom picture being applied) */
    public String bgId;

    public long endDate;

    public long expireTime;

    public String id;

    /**
     * select and showEnsure start false and change only through their setters or the public
     * fields.
     */
    public boolean select;

    public boolean showEnsure;


    /** 背景图 */
    public String picUrl;

    public ChatSelectBgBean() {
    }

    public ChatSelectBgBean(String bgId, int auditStatus, String picUrl) {
        this.bgId = bgId;
        this.auditStatus = auditStatus;
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getBgId() {
        return bgId;
    }

    public void setBgId(String bgId) {
        this.bgId = bgId;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isShowEnsure() {
        return showEnsure;
    }

    public void setShowEnsure(boolean showEnsure) {
        this.showEnsure = showEnsure;
    }
}
