/*
 * Serializable profile record for one user, with every field public and most also reached through
 * plain getters and setters that store and return values unchanged. Direct field writes and
 * setters touch the same state, so a change made one way is seen the other way. A few fields have
 * no accessors, or only a getter, and are reached through the field alone. Java serialization
 * writes every field, including the nested couple object and the photo list.
 */
package com.zalbevia.user.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class UserInfo implements java.io.Serializable {

    /** 金币 */
    /** 绑定了QQ / 微信 */
    public boolean hasQq;

    /**
     * Sits beside hasQq under the comment above; both are read through is-prefixed getters,
     * isHasQq and isHasWx.
     */
    public boolean hasWx;

    /**
     * A double, so fractional gold amounts are kept; getGoldNum and setGoldNum pass the value
     * through without rounding.
     */
    public double goldNum;

    /** 在线状态 */
    public int onlineStatus;

    public String avatar;

    public int charmLevel;

    public String countryCode;

    /**
     * The getter and setter hand over this same object, not a copy, so changes made through either
     * are shared; for Java serialization of a UserInfo to succeed it must be serializable when not
     * null.
     */
    public com.velnonex.live.data.bean.CPInfoBeanReq coupleDto;

    public String cpHeadwearUrl;

    public int cpLevel;

    public String cpVggUrl;

    /**
     * defUser is an int with no range check; its value passes through untouched.
     */
    public int defUser;

    /**
     * A long, like uid, so values beyond the int range fit.
     */
    public long erbanNo;

    public int erbanNoLevel;

    public int experLevel;

    public int fansNum;

    /**
     * followData and visitorData are strings, not counts; followNum, fansNum and footprintNum hold
     * the numbers as ints.
     */
    public String followData;

    public int followNum;

    public int footprintNum;

    /**
     * An int code; nothing here maps it to a label.
     */
    public int gender;

    public String headwearUrl;

    public String inviteCode;

    /**
     * An int flag rather than a boolean, so its accessors are getIsFirstCharge and
     * setIsFirstCharge; no range is checked, and isProxy below works the same way.
     */
    public int isFirstCharge;

    public int isProxy;

    /**
     * A single String; this class does not split or parse it.
     */
    public String medalImgStr;

    /** The photos shown in the profile page's banner. */
    public java.util.List<UserPhoto> privatePhoto;

    /** The animation of the car in use. */
    public String carUrl;

    public int memberLevel;

    public String nick;

    /**
     * A plain String with getter and setter; this class does no formatting or validation.
     */
    public String phone;

    public String shareCode;

    public long uid;

    public String userDesc;

    public String vggUrl;

    public String visitorData;

    public boolean needShowEnter;

    /** VIP privilege switches: 1 = may be followed, 1 = visible (MemberPrivilegeViewModel). */
    public int followPower;

    public int cloakingPower;

    /**
     * Like onlineStatus, an int stored unchecked; 0 when never set.
     */
    public int roomOpenStatus;

    /**
     * Each getter and setter from here on maps one-to-one onto a field above, with no side
     * effects.
     */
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

    public com.velnonex.live.data.bean.CPInfoBeanReq getCoupleDto() {
        return coupleDto;
    }

    public void setCoupleDto(com.velnonex.live.data.bean.CPInfoBeanReq coupleDto) {
        this.coupleDto = coupleDto;
    }

    public String getCpHeadwearUrl() {
        return cpHeadwearUrl;
    }

    public void setCpHeadwearUrl(String cpHeadwearUrl) {
        this.cpHeadwearUrl = cpHeadwearUrl;
    }

    public int getCpLevel() {
        return cpLevel;
    }

    public void setCpLevel(int cpLevel) {
        this.cpLevel = cpLevel;
    }

    public String getCpVggUrl() {
        return cpVggUrl;
    }

    public void setCpVggUrl(String cpVggUrl) {
        this.cpVggUrl = cpVggUrl;
    }

    public int getDefUser() {
        return defUser;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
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

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public String getFollowData() {
        return followData;
    }

    public void setFollowData(String followData) {
        this.followData = followData;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFootprintNum() {
        return footprintNum;
    }

    public void setFootprintNum(int footprintNum) {
        this.footprintNum = footprintNum;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getIsFirstCharge() {
        return isFirstCharge;
    }

    public void setIsFirstCharge(int isFirstCharge) {
        this.isFirstCharge = isFirstCharge;
    }

    public int getIsProxy() {
        return isProxy;
    }

    public void setIsProxy(int isProxy) {
        this.isProxy = isProxy;
    }

    public String getMedalImgStr() {
        return medalImgStr;
    }

    public void setMedalImgStr(String medalImgStr) {
        this.medalImgStr = medalImgStr;
    }

    /**
     * Only getters exist for followPower and cloakingPower; values reach them through the public
     * fields, by direct assignment or field-based deserialization.
     */
    public int getFollowPower() {
        return followPower;
    }

    public int getCloakingPower() {
        return cloakingPower;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public String getVisitorData() {
        return visitorData;
    }

    public void setVisitorData(String visitorData) {
        this.visitorData = visitorData;
    }

    public boolean isNeedShowEnter() {
        return needShowEnter;
    }

    public void setNeedShowEnter(boolean needShowEnter) {
        this.needShowEnter = needShowEnter;
    }

    public double getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(double goldNum) {
        this.goldNum = goldNum;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public boolean isHasQq() {
        return hasQq;
    }

    public void setHasQq(boolean hasQq) {
        this.hasQq = hasQq;
    }

    public boolean isHasWx() {
        return hasWx;
    }

    public void setHasWx(boolean hasWx) {
        this.hasWx = hasWx;
    }

    public int getRoomOpenStatus() {
        return roomOpenStatus;
    }

    public void setRoomOpenStatus(int roomOpenStatus) {
        this.roomOpenStatus = roomOpenStatus;
    }
}
