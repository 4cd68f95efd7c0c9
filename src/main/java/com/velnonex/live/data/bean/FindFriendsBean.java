/*
 * Carries one user record as a flat set of private fields, each with a plain getter and setter and
 * no other logic. Nothing runs at construction, so each field keeps its Java default until a
 * setter or a reflective filler writes it: 0 or 0.0 for numbers, false for the boolean, and null
 * for every String and Object field. Getters return the stored value or reference as-is, and
 * setters overwrite it without checks. Call order therefore does not matter, and the last write
 * wins.
 */
package com.velnonex.live.data.bean;

import java.io.Serializable;

/**
 * The class implements Serializable but declares no serialVersionUID, so the runtime derives that
 * id from the class shape. Adding, removing or retyping a field makes older serialized copies fail
 * to read back. No equals, hashCode or toString is declared, so two instances compare by identity
 * and print as the class name plus a hash.
 */
public class FindFriendsBean implements Serializable {

    /**
     * Object-typed fields such as this one accept a value of any type. A caller must check with
     * instanceof and cast before use, and should expect null when nothing was set.
     */
    private Object accompanyType;
    /**
     * A double, so fractional values are kept; unlike the int fields it can also hold NaN or
     * infinity if the setter is given them.
     */
    private double akira;
    private Object alipayAccount;
    private Object alipayAccountName;
    private Object app;
    private String appVersion;
    private String avatar;
    private Object birth;
    private String channel;
    /**
     * Stored as a plain int with no set of allowed values enforced here, so any int, including
     * negatives, is kept.
     */
    private int channelType;
    private int cloakingPower;
    private String countryCode;
    /**
     * createTime and updateTime are longs, so numbers past the int limit of 2147483647 fit without
     * wrapping; this class does not fix their unit.
     */
    private long createTime;
    private Object datingJoinState;
    private int defUser;
    private Object defaultTag;
    private String deviceId;
    private int drawFrequency;
    private Object email;
    /**
     * An int, so a caller holding a larger long must cast before setErbanNo, and a cast such as
     * (int) 2147483648L wraps to -2147483648.
     */
    private int erbanNo;
    private int erbanNoLevel;
    private int fansNum;
    private int followNum;
    private int followPower;
    private Object fortune;
    private int gender;
    /**
     * Its getter is isHasPrettyErbanNo, the JavaBeans form for a boolean, so bean tools see the
     * property name hasPrettyErbanNo; it reads false until set.
     */
    private boolean hasPrettyErbanNo;
    private Object height;
    private Object icon;
    private int ignoreLockMic;
    private Object imei;
    /**
     * Numeric, so leading zeros cannot be kept: a code written as 007 is stored as 7.
     */
    private int inviteCode;
    private Object isProxy;
    private String ispType;
    private Object lastLoginIp;
    private Object lastLoginTime;
    private Object liked;
    private Object linkedmeChannel;
    private Object medalType;
    private int memberLevel;
    private String model;
    private String netType;
    private String nick;
    private int nobleId;
    private Object nobleName;
    private int onlineStatus;
    private String os;
    private String osversion;
    /**
     * A String, unlike the numeric inviteCode, so leading zeros and a plus sign survive exactly as
     * given.
     */
    private String phone;
    private int power;
    private int preventNoTailing;
    private Object rankNum;
    private Object rankTag;
    private Object ranking;
    private Object region;
    private int roomPreventKick;
    private Object roomUid;
    private Object shareChannel;
    private Object shareCode;
    private Object shareUid;
    /**
     * The field and both accessors keep the spelling signture. A mapper that pairs fields by
     * property name matches on that exact spelling, so renaming only one of them breaks the
     * pairing.
     */
    private Object signture;
    private Object star;
    /**
     * An int here, while FootPrintBean and UserDrawRankBean keep uid as Long and FruitResultsBean
     * as long. Moving one of those into setUid needs an explicit cast, which wraps values above
     * 2147483647.
     */
    private int uid;
    private long updateTime;
    private Object userDesc;
    private Object userVoice;
    private Object voiceDura;
    private Object weight;
    private int withdrawStatus;
    private Object wxOpenid;
    private Object wxPubFansGender;
    private Object wxPubFansOpenid;

    /**
     * Each getter returns the field directly. For Object fields that is the same reference the
     * setter stored, so a mutable object handed in can be changed through either side.
     */
    public Object getAccompanyType() {
        return accompanyType;
    }

    public double getAkira() {
        return akira;
    }

    public Object getAlipayAccount() {
        return alipayAccount;
    }

    public Object getAlipayAccountName() {
        return alipayAccountName;
    }

    public Object getApp() {
        return app;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAvatar() {
        return avatar;
    }

    public Object getBirth() {
        return birth;
    }

    public String getChannel() {
        return channel;
    }

    public int getChannelType() {
        return channelType;
    }

    public int getCloakingPower() {
        return cloakingPower;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Object getDatingJoinState() {
        return datingJoinState;
    }

    public int getDefUser() {
        return defUser;
    }

    public Object getDefaultTag() {
        return defaultTag;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDrawFrequency() {
        return drawFrequency;
    }

    public Object getEmail() {
        return email;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public int getErbanNoLevel() {
        return erbanNoLevel;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getFollowPower() {
        return followPower;
    }

    public Object getFortune() {
        return fortune;
    }

    public int getGender() {
        return gender;
    }

    /**
     * A bean-style boolean accessor. It returns false on a fresh instance because the field is a
     * primitive boolean and can never be null.
     */
    public boolean isHasPrettyErbanNo() {
        return hasPrettyErbanNo;
    }

    public Object getHeight() {
        return height;
    }

    public Object getIcon() {
        return icon;
    }

    public int getIgnoreLockMic() {
        return ignoreLockMic;
    }

    public Object getImei() {
        return imei;
    }

    public int getInviteCode() {
        return inviteCode;
    }

    public Object getIsProxy() {
        return isProxy;
    }

    public String getIspType() {
        return ispType;
    }

    public Object getLastLoginIp() {
        return lastLoginIp;
    }

    /**
     * Returns Object, unlike the long createTime, so any arithmetic on it needs a type check and a
     * cast first.
     */
    public Object getLastLoginTime() {
        return lastLoginTime;
    }

    public Object getLiked() {
        return liked;
    }

    public Object getLinkedmeChannel() {
        return linkedmeChannel;
    }

    public Object getMedalType() {
        return medalType;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getModel() {
        return model;
    }

    public String getNetType() {
        return netType;
    }

    public String getNick() {
        return nick;
    }

    public int getNobleId() {
        return nobleId;
    }

    public Object getNobleName() {
        return nobleName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getOs() {
        return os;
    }

    public String getOsversion() {
        return osversion;
    }

    public String getPhone() {
        return phone;
    }

    public int getPower() {
        return power;
    }

    public int getPreventNoTailing() {
        return preventNoTailing;
    }

    public Object getRankNum() {
        return rankNum;
    }

    public Object getRankTag() {
        return rankTag;
    }

    public Object getRanking() {
        return ranking;
    }

    public Object getRegion() {
        return region;
    }

    public int getRoomPreventKick() {
        return roomPreventKick;
    }

    public Object getRoomUid() {
        return roomUid;
    }

    public Object getShareChannel() {
        return shareChannel;
    }

    public Object getShareCode() {
        return shareCode;
    }

    public Object getShareUid() {
        return shareUid;
    }

    public Object getSignture() {
        return signture;
    }

    public Object getStar() {
        return star;
    }

    /**
     * Returns 0 when setUid was never called, so 0 cannot be told apart from an unset uid here.
     */
    public int getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public Object getUserDesc() {
        return userDesc;
    }

    public Object getUserVoice() {
        return userVoice;
    }

    public Object getVoiceDura() {
        return voiceDura;
    }

    public Object getWeight() {
        return weight;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public Object getWxOpenid() {
        return wxOpenid;
    }

    public Object getWxPubFansGender() {
        return wxPubFansGender;
    }

    public Object getWxPubFansOpenid() {
        return wxPubFansOpenid;
    }

    /**
     * Each setter assigns its argument with no validation or copying. Passing null to an Object or
     * String setter puts that field back to its default.
     */
    public void setAccompanyType(Object accompanyType) {
        this.accompanyType = accompanyType;
    }

    /**
     * A NaN passed here is stored and later returned unchanged by getAkira, and every comparison
     * against NaN is false.
     */
    public void setAkira(double akira) {
        this.akira = akira;
    }

    public void setAlipayAccount(Object alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAlipayAccountName(Object alipayAccountName) {
        this.alipayAccountName = alipayAccountName;
    }

    public void setApp(Object app) {
        this.app = app;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirth(Object birth) {
        this.birth = birth;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setCloakingPower(int cloakingPower) {
        this.cloakingPower = cloakingPower;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDatingJoinState(Object datingJoinState) {
        this.datingJoinState = datingJoinState;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public void setDefaultTag(Object defaultTag) {
        this.defaultTag = defaultTag;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDrawFrequency(int drawFrequency) {
        this.drawFrequency = drawFrequency;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    /**
     * Any int is accepted, including 0 and negatives.
     */
    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setErbanNoLevel(int erbanNoLevel) {
        this.erbanNoLevel = erbanNoLevel;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setFollowPower(int followPower) {
        this.followPower = followPower;
    }

    public void setFortune(Object fortune) {
        this.fortune = fortune;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasPrettyErbanNo(boolean hasPrettyErbanNo) {
        this.hasPrettyErbanNo = hasPrettyErbanNo;
    }

    public void setHeight(Object height) {
        this.height = height;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public void setIgnoreLockMic(int ignoreLockMic) {
        this.ignoreLockMic = ignoreLockMic;
    }

    public void setImei(Object imei) {
        this.imei = imei;
    }

    public void setInviteCode(int inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsProxy(Object isProxy) {
        this.isProxy = isProxy;
    }

    public void setIspType(String ispType) {
        this.ispType = ispType;
    }

    public void setLastLoginIp(Object lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public void setLastLoginTime(Object lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLiked(Object liked) {
        this.liked = liked;
    }

    public void setLinkedmeChannel(Object linkedmeChannel) {
        this.linkedmeChannel = linkedmeChannel;
    }

    public void setMedalType(Object medalType) {
        this.medalType = medalType;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    public void setNobleName(Object nobleName) {
        this.nobleName = nobleName;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setPreventNoTailing(int preventNoTailing) {
        this.preventNoTailing = preventNoTailing;
    }

    public void setRankNum(Object rankNum) {
        this.rankNum = rankNum;
    }

    public void setRankTag(Object rankTag) {
        this.rankTag = rankTag;
    }

    public void setRanking(Object ranking) {
        this.ranking = ranking;
    }

    public void setRegion(Object region) {
        this.region = region;
    }

    public void setRoomPreventKick(int roomPreventKick) {
        this.roomPreventKick = roomPreventKick;
    }

    public void setRoomUid(Object roomUid) {
        this.roomUid = roomUid;
    }

    public void setShareChannel(Object shareChannel) {
        this.shareChannel = shareChannel;
    }

    public void setShareCode(Object shareCode) {
        this.shareCode = shareCode;
    }

    public void setShareUid(Object shareUid) {
        this.shareUid = shareUid;
    }

    public void setSignture(Object signture) {
        this.signture = signture;
    }

    public void setStar(Object star) {
        this.star = star;
    }

    /**
     * Overwrites uid with no range check; calling it twice keeps only the second value.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserDesc(Object userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserVoice(Object userVoice) {
        this.userVoice = userVoice;
    }

    public void setVoiceDura(Object voiceDura) {
        this.voiceDura = voiceDura;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public void setWxOpenid(Object wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public void setWxPubFansGender(Object wxPubFansGender) {
        this.wxPubFansGender = wxPubFansGender;
    }

    public void setWxPubFansOpenid(Object wxPubFansOpenid) {
        this.wxPubFansOpenid = wxPubFansOpenid;
    }
}
