package com.zalbevia.room.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class ChatSelectBgBean implements java.io.Serializable {

    public int auditStatus;

    public int bgId;

    public long endDate;

    public long expireTime;

    public int id;

    public boolean select;

    public boolean showEnsure;


    /** 条目类型: a background, "addBg" (the add tile) or "apply" (a custom picture being applied) */
    public String type;

    /** 背景图 */
    public String picUrl;

    public ChatSelectBgBean() {
    }

    public ChatSelectBgBean(String type, int bgId, String picUrl) {
        this.type = type;
        this.bgId = bgId;
        this.picUrl = picUrl;
    }

    public String getType() {
        return type;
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

    public int getBgId() {
        return bgId;
    }

    public void setBgId(int bgId) {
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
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
