/*
 * Holds one chat-room member's profile and display fields as a plain Serializable bean. Every
 * field is public and also has a getter and setter that read or write it directly, so both routes
 * reach the same value, and no setter checks or converts its input. The class declares no
 * serialVersionUID, so the JVM computes one from the class shape. Adding, removing or retyping a
 * field changes that id, and copies serialized before the change no longer read back.
 */
package com.zalbevia.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class IMChatRoomMember implements java.io.Serializable {

    public String account;

    public String avatar;

    public int gender;

    public String car_name;

    public int charmLevel;

    public String countryCode;

    /**
     * A boxed Integer, unlike the int fields, so it stays null until it is set.
     */
    public Integer def_user;

    public int experLevel;

    public long expireDate;

    public String headwear_url;

    public int markDateType;

    public String medalImgStr;

    public int memberLevel;

    public String nick;

    public String rankTag;

    public int ranking;

    public int userType;

    public String vggUrl;

    /**
     * This is the only constructor, so every field starts at its Java default: null for the
     * strings and for def_user, 0 for the numbers.
     */
    public IMChatRoomMember() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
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

    /**
     * Returns the stored value, null included. A caller that assigns the result to an int throws
     * NullPointerException when it is null, so it must check first.
     */
    public Integer getDef_user() {
        return def_user;
    }

    /**
     * Accepts null, which puts the field back into its unset state.
     */
    public void setDef_user(Integer def_user) {
        this.def_user = def_user;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public String getHeadwear_url() {
        return headwear_url;
    }

    public void setHeadwear_url(String headwear_url) {
        this.headwear_url = headwear_url;
    }

    public int getMarkDateType() {
        return markDateType;
    }

    public void setMarkDateType(int markDateType) {
        this.markDateType = markDateType;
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

    public String getRankTag() {
        return rankTag;
    }

    public void setRankTag(String rankTag) {
        this.rankTag = rankTag;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }
}
