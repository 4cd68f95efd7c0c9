/*
 * Holds one user's profile data as plain private fields with a getter and a setter each and no
 * logic or validation. FriendListFragment receives lists of it from its presenter, reads uid to
 * open a chat or look up the friend's room, and passes the list to FriendListAdapter for display.
 * Because it is Serializable without a declared serialVersionUID, Java derives that id from the
 * class structure.
 */
package com.vellador.xxm.ui.message.model;

import java.io.Serializable;

/**
 * Adding, removing or retyping a field changes the derived serialVersionUID, and forms serialized
 * under the old structure then fail to deserialize.
 */
public class UserModel implements Serializable {
    /**
     * Stored as int. FriendListFragment turns it into a string with +"" for the chat session and
     * compares it against 90000000 before a room lookup.
     */
    private int uid; //用户ID
    private int erbanNo;// Erban号
    private String nick;// 昵称
    /**
     * Unset instances hold null here, and in every other String field, while numeric fields
     * default to 0 and booleans to false.
     */
    private String avatar;// 头像URL
    private String userDesc; //用户描述
    private int gender;// 性别
    private int experLevel;// 经验等级
    private int memberLevel; // VIP等级
    private int onlineStatus; // 在线状态
    private int followNum;// 关注数量
    private int fansNum; // 粉丝数量
    private int fansRelation; // 粉丝关系
    private int followPower; // 用户关注权限
    private int cloakingPower; // 开启隐身用户权限
    /**
     * Its getter is named isAvatarStatus, following the JavaBeans form for a boolean, so
     * bean-style readers see the property as avatarStatus.
     */
    private boolean avatarStatus; // 头像审核
    /**
     * Kept as long, unlike the other numeric fields, which are int.
     */
    private long createTime; // 创建时间
    private int erbanNoLevel; // ERBANNO级别
    private int defUser;// 默认用户
    private int inviteCode;// 邀请码
    private String medalImgStr;// 勋章图片URL
    private int medalType;// 勋章类型
    private int preventNoTailing; // 防拖尾
    private int roomPreventKick;// 防踢房
    private int ignoreLockMic; //房间连麦开关
    private String phone;
    private String countryCode;
    private int power;
    /**
     * Its getter is named isHasPrettyErbanNo, so bean-style readers map it to the property
     * hasPrettyErbanNo.
     */
    private boolean hasPrettyErbanNo;

    public String getAvatar() {
        return avatar;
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

    public int getDefUser() {
        return defUser;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public int getErbanNoLevel() {
        return erbanNoLevel;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFansRelation() {
        return fansRelation;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getFollowPower() {
        return followPower;
    }

    public int getGender() {
        return gender;
    }

    public int getIgnoreLockMic() {
        return ignoreLockMic;
    }

    public int getInviteCode() {
        return inviteCode;
    }

    public String getMedalImgStr() {
        return medalImgStr;
    }

    public int getMedalType() {
        return medalType;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getNick() {
        return nick;
    }

    public int getOnlineStatus() {
        return onlineStatus;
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

    public int getRoomPreventKick() {
        return roomPreventKick;
    }

    /**
     * The value FriendListFragment reads both for starting a chat and for the room lookup, which
     * is skipped when it equals 90000000.
     */
    public int getUid() {
        return uid;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public boolean isAvatarStatus() {
        return avatarStatus;
    }

    public boolean isHasPrettyErbanNo() {
        return hasPrettyErbanNo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarStatus(boolean avatarStatus) {
        this.avatarStatus = avatarStatus;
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

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setErbanNoLevel(int erbanNoLevel) {
        this.erbanNoLevel = erbanNoLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFansRelation(int fansRelation) {
        this.fansRelation = fansRelation;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setFollowPower(int followPower) {
        this.followPower = followPower;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasPrettyErbanNo(boolean hasPrettyErbanNo) {
        this.hasPrettyErbanNo = hasPrettyErbanNo;
    }

    public void setIgnoreLockMic(int ignoreLockMic) {
        this.ignoreLockMic = ignoreLockMic;
    }

    public void setInviteCode(int inviteCode) {
        this.inviteCode = inviteCode;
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

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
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

    public void setRoomPreventKick(int roomPreventKick) {
        this.roomPreventKick = roomPreventKick;
    }

    /**
     * No range check is made, so zero or negative values are kept as given.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }
}
