/*
 * Holds one entry of a ranking list: the user's uid, profile and level fields, a total and an
 * optional couple entry. All fields are public and also have plain getters and setters that store
 * values unchecked. Because no constructor is declared, the default one leaves strings and
 * coupleDto null and the numbers 0.
 */
package com.zalbevia.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class RankingInfo implements java.io.Serializable {

    public String avatar;

    public int charmLevel;

    public String countryCode;

    /**
     * A nested object that stays null unless set. When it is set, the RankingCpInfo must itself be
     * Serializable, or serializing the RankingInfo that holds it throws NotSerializableException.
     */
    public RankingCpInfo coupleDto;

    public int experLevel;

    public int gender;

    public String medalImgStr;

    public int memberLevel;

    public String nick;

    public int totalNum;

    /**
     * A long, unlike the int fields, so uids beyond the int range fit without loss.
     */
    public long uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public RankingCpInfo getCoupleDto() {
        return coupleDto;
    }

    public void setCoupleDto(RankingCpInfo coupleDto) {
        this.coupleDto = coupleDto;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMedalImgStr() {
        return medalImgStr;
    }

    public void setMedalImgStr(String medalImgStr) {
        this.medalImgStr = medalImgStr;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
