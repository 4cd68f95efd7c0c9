/*
 * Holds a member's avatar, nickname, car image and name, medal, levels, ranking values, banner
 * expiry time and two URL strings. Every field has a getter and a setter that read or write it
 * directly through this, with no checks.
 */
package com.zalbevia.bean;

public class RoomMemberComeInfo {
    /**
     * approach_url and vgg_approach_url keep their underscores, so their accessors are
     * getApproach_url, setApproach_url, getVgg_approach_url and setVgg_approach_url; renaming a
     * field means renaming its accessors too, or the property names no longer match.
     */
    private String approach_url;
    private String avatar;
    /**
     * bannerExpireTime is the only long field; its unit and base are whatever the setter's caller
     * supplies, and nothing here compares it with the clock.
     */
    private long bannerExpireTime;
    private String carImgUrl;
    private String carName;
    private int charmLevel;
    /**
     * defUser and medalType are ints with no allowed range enforced; any int, including a negative
     * one, is stored as given.
     */
    private int defUser;
    private int experLevel;
    private String medalImgStr;
    private int medalType;
    private int memberLevel;
    private String nickName;
    /**
     * rankNum, rankTag and ranking are independent: setting one never updates the others, and
     * rankTag is text while the other two are ints.
     */
    private int rankNum;
    private String rankTag;
    private int ranking;
    private String vgg_approach_url;

    public String getApproach_url() {
        return this.approach_url;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public long getBannerExpireTime() {
        return this.bannerExpireTime;
    }

    public String getCarImgUrl() {
        return this.carImgUrl;
    }

    public String getCarName() {
        return this.carName;
    }

    public int getCharmLevel() {
        return this.charmLevel;
    }

    public int getDefUser() {
        return this.defUser;
    }

    public int getExperLevel() {
        return this.experLevel;
    }

    public String getMedalImgStr() {
        return this.medalImgStr;
    }

    public int getMedalType() {
        return this.medalType;
    }

    public int getMemberLevel() {
        return this.memberLevel;
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getRankNum() {
        return this.rankNum;
    }

    public String getRankTag() {
        return this.rankTag;
    }

    public int getRanking() {
        return this.ranking;
    }

    public String getVgg_approach_url() {
        return this.vgg_approach_url;
    }

    public void setApproach_url(String approach_url) {
        this.approach_url = approach_url;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBannerExpireTime(long bannerExpireTime) {
        this.bannerExpireTime = bannerExpireTime;
    }

    public void setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setMedalImgStr(String medalImgStr) {
        this.medalImgStr = medalImgStr;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public void setRankTag(String rankTag) {
        this.rankTag = rankTag;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setVgg_approach_url(String vgg_approach_url) {
        this.vgg_approach_url = vgg_approach_url;
    }
}
