/*
 * Carries one home-page banner: its id, name and picture, where a tap leads through skipType and
 * skipUri, and avatars for the weekly sender and receiver, a CP pair and the PK ranks. HomeInfo
 * holds a list of these. The fields are public, with plain getters and setters.
 */
package com.zalbevia.home;

/**
 * 实体: the fields its callers read and write.
 */
public class BannerInfo implements java.io.Serializable {

    /**
     * The banner's own image, as opposed to the ranking avatars below, which are shown on top of
     * it.
     */
    public String bannerPic;

    public String lastWeekReceiveAvatar;

    public String lastWeekSendAvatar;

    /**
     * The left and right halves of one pair. Each is set and read on its own, so a banner can
     * carry one without the other.
     */
    public String leftCpWeekAvatar;

    public String pkKingAvatar;

    public String pkSupporterAvatar;

    public String rightCpWeekAvatar;

    /**
     * This class does not interpret the value. It only stores which kind of target skipUri names.
     */
    public int skipType;

    public String skipUri;

    /**
     * An int id, unlike the String addresses around it.
     */
    public int bannerId;

    public String bannerName;

    /**
     * Leaves every String null and both ints at 0, so readers must handle a banner with no picture
     * or target.
     */
    public BannerInfo() {
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public String getLastWeekReceiveAvatar() {
        return lastWeekReceiveAvatar;
    }

    public void setLastWeekReceiveAvatar(String lastWeekReceiveAvatar) {
        this.lastWeekReceiveAvatar = lastWeekReceiveAvatar;
    }

    public String getLastWeekSendAvatar() {
        return lastWeekSendAvatar;
    }

    public void setLastWeekSendAvatar(String lastWeekSendAvatar) {
        this.lastWeekSendAvatar = lastWeekSendAvatar;
    }

    public String getLeftCpWeekAvatar() {
        return leftCpWeekAvatar;
    }

    public void setLeftCpWeekAvatar(String leftCpWeekAvatar) {
        this.leftCpWeekAvatar = leftCpWeekAvatar;
    }

    public String getPkKingAvatar() {
        return pkKingAvatar;
    }

    public void setPkKingAvatar(String pkKingAvatar) {
        this.pkKingAvatar = pkKingAvatar;
    }

    public String getPkSupporterAvatar() {
        return pkSupporterAvatar;
    }

    public void setPkSupporterAvatar(String pkSupporterAvatar) {
        this.pkSupporterAvatar = pkSupporterAvatar;
    }

    public String getRightCpWeekAvatar() {
        return rightCpWeekAvatar;
    }

    public void setRightCpWeekAvatar(String rightCpWeekAvatar) {
        this.rightCpWeekAvatar = rightCpWeekAvatar;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public String getSkipUri() {
        return skipUri;
    }

    public void setSkipUri(String skipUri) {
        this.skipUri = skipUri;
    }

    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }
}
