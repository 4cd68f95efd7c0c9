/*
 * Serializable holder of per-user fields: avatar, countryCode, erbanNo with erbanNoLevel, gender,
 * medalImgStr, memberLevel, nick, onlineStatus, uid and the fan flag. Fields are public and also
 * have plain getters and setters. Nothing is checked or converted, so numeric codes such as gender
 * and onlineStatus keep whatever was set. Unset fields stay at Java defaults: 0 for numbers, null
 * for strings and false for fan.
 */
package com.zalbevia.user.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class FansInfo implements java.io.Serializable {

    public String avatar;

    public String countryCode;

    public long erbanNo;

    public int erbanNoLevel;

    public int gender;

    public String medalImgStr;

    public int memberLevel;

    public String nick;

    public int onlineStatus;

    public long uid;

    public boolean fan;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public int getErbanNoLevel() {
        return erbanNoLevel;
    }

    public void setErbanNoLevel(int erbanNoLevel) {
        this.erbanNoLevel = erbanNoLevel;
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

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * The boolean getter follows the isX form, so bean-style tools see a property named fan.
     */
    public boolean isFan() {
        return fan;
    }

    public void setFan(boolean fan) {
        this.fan = fan;
    }
}
