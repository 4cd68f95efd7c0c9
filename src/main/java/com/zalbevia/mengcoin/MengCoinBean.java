/*
 * Holds one coin-centre item: a mission's id, name, status, coin reward and picture URL, as public
 * fields with matching getters and setters, plus the row type used by a multi-type list.
 */
package com.zalbevia.mengcoin;

/**
 * 实体: the fields its callers read and write.
 */
public class MengCoinBean implements java.io.Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {

    public int itemType;

    public int mcoinAmount;

    public int missionId;

    public String missionName;

    public int missionStatus;

    public String picUrl;

    /**
     * MultiItemEntity's method; a multi-type adapter reads it for each row to choose that row's
     * layout.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getMcoinAmount() {
        return mcoinAmount;
    }

    public void setMcoinAmount(int mcoinAmount) {
        this.mcoinAmount = mcoinAmount;
    }

    public int getMissionId() {
        return missionId;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public String getMissionName() {
        return missionName;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public int getMissionStatus() {
        return missionStatus;
    }

    public void setMissionStatus(int missionStatus) {
        this.missionStatus = missionStatus;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
