/*
 * Holds a follow-list result: a list of FollowListBean entries, each describing a user by uid,
 * nick, avatar, levels, status and room fields, plus one UplimitBean with member level and limit
 * values. All three classes are plain Serializable holders with getters, setters and a default
 * no-arg constructor, and no logic, so each value is whatever a caller or mapper last set.
 */
package com.zalbevia.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * removing a field makes earlier serialized forms unreadable.
 */
public class AttentionInfo implements Serializable {

    /**
     * Stays null until setUplimit is called.
     */
    private UplimitBean uplimit;
    /**
     * Stays null until set, so callers must check before iterating; serializing needs the list
     * implementation itself to be Serializable.
     */
    private List<FollowListBean> followList;

    public List<FollowListBean> getFollowList() {
        return followList;
    }

    public UplimitBean getUplimit() {
        return uplimit;
    }

    public void setFollowList(List<FollowListBean> followList) {
        this.followList = followList;
    }

    public void setUplimit(UplimitBean uplimit) {
        this.uplimit = uplimit;
    }

    /**
     * Static nested classes carry no hidden reference to an AttentionInfo, so each entry can be
     * created and serialized on its own.
     */
    public static class FollowListBean implements Serializable {
        private String avatar;
        /**
         * 描述
         */
        private String userDesc;
        /**
         * Primitive int fields read as 0 when never set, so 0 cannot be told apart from a missing
         * value.
         */
        private int charmLevel;
        /**
         * Held as long, although setErbanNo only accepts an int.
         */
        private long erbanNo;
        private int experLevel;
        private long fansNum;
        private int gender;
        private int memberLevel;
        private String nick;
        /**
         * 号码等级
         */
        private int erbanNoLevel;
        private String countryCode;
        private int onlineStatus;
        private int operatorStatus;
        private String roomBack;
        private String title;
        private int type;
        private long uid;
        /**
         * Defaults to false when never set.
         */
        private boolean valid;

        /**
         * Boxed Long so that "not set" stays null rather than 0; assigning getRoomId() or
         * getRoomUid() to a long unboxes it and throws NullPointerException when the value is
         * null.
         */
        private Long roomId;
        private Long roomUid;
        private String medalImgStr;

        /**
         * Stored as int and, like the other int fields, read as 0 when absent.
         */
        private int followPower;

        public String getAvatar() {
            return avatar;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public long getErbanNo() {
            return erbanNo;
        }

        public int getErbanNoLevel() {
            return erbanNoLevel;
        }

        public int getExperLevel() {
            return experLevel;
        }

        public long getFansNum() {
            return fansNum;
        }

        public int getFollowPower() {
            return followPower;
        }

        public int getGender() {
            return gender;
        }

        public String getMedalImgStr() {
            return medalImgStr;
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

        public int getOperatorStatus() {
            return operatorStatus;
        }

        public String getRoomBack() {
            return roomBack;
        }

        /**
         * Returns null when no room id was set.
         */
        public Long getRoomId() {
            return roomId;
        }

        public Long getRoomUid() {
            return roomUid;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public long getUid() {
            return uid;
        }

        public String getUserDesc() {
            return userDesc;
        }

        public boolean isValid() {
            return valid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        /**
         * The int argument widens into the long field, so values above Integer.MAX_VALUE cannot be
         * set through this method; for example 3000000000 from a long must be cast and arrives
         * truncated.
         */
        public void setErbanNo(int erbanNo) {
            this.erbanNo = erbanNo;
        }

        public void setErbanNoLevel(int erbanNoLevel) {
            this.erbanNoLevel = erbanNoLevel;
        }

        public void setExperLevel(int experLevel) {
            this.experLevel = experLevel;
        }

        /**
         * Same widening as setErbanNo: fansNum is a long but this setter takes an int, capping
         * what it can set at Integer.MAX_VALUE.
         */
        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public void setFollowPower(int followPower) {
            this.followPower = followPower;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setMedalImgStr(String medalImgStr) {
            this.medalImgStr = medalImgStr;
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

        public void setOperatorStatus(int operatorStatus) {
            this.operatorStatus = operatorStatus;
        }

        public void setRoomBack(String roomBack) {
            this.roomBack = roomBack;
        }

        public void setRoomId(Long roomId) {
            this.roomId = roomId;
        }

        public void setRoomUid(Long roomUid) {
            this.roomUid = roomUid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setUserDesc(String userDesc) {
            this.userDesc = userDesc;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        @Override
        public String toString() {
            // Lists every field by name; string fields are wrapped in single quotes, so a null
            // nick prints as nick='null', while null roomId prints as roomId=null.
            return "FollowListBean{" +
                    "avatar='" + avatar + '\'' +
                    ", userDesc='" + userDesc + '\'' +
                    ", charmLevel=" + charmLevel +
                    ", erbanNo=" + erbanNo +
                    ", experLevel=" + experLevel +
                    ", fansNum=" + fansNum +
                    ", gender=" + gender +
                    ", memberLevel=" + memberLevel +
                    ", nick='" + nick + '\'' +
                    ", countryCode='" + countryCode + '\'' +
                    ", onlineStatus=" + onlineStatus +
                    ", operatorStatus=" + operatorStatus +
                    ", roomBack='" + roomBack + '\'' +
                    ", title='" + title + '\'' +
                    ", type=" + type +
                    ", uid=" + uid +
                    ", valid=" + valid +
                    ", roomId=" + roomId +
                    ", roomUid=" + roomUid +
                    ", erbanNoLevel=" + erbanNoLevel +
                    ", medalImgStr='" + medalImgStr + '\'' +
                    ", followPower='" + followPower + '\'' +
                    '}';
        }
    }

    /**
     * Holds one set of member level and limit values for the whole list, not one per entry.
     */
    public static class UplimitBean implements Serializable {

        private int memberLevel;
        /**
         * The only String field here; the others are ints and read as 0 when unset.
         */
        private String memberStatus;
        private int upperLimit;
        private int upMemberLevel;

        public int getMemberLevel() {
            return memberLevel;
        }

        public String getMemberStatus() {
            return memberStatus;
        }

        public int getUpMemberLevel() {
            return upMemberLevel;
        }

        public int getUpperLimit() {
            return upperLimit;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public void setMemberStatus(String memberStatus) {
            this.memberStatus = memberStatus;
        }

        public void setUpMemberLevel(int upMemberLevel) {
            this.upMemberLevel = upMemberLevel;
        }

        public void setUpperLimit(int upperLimit) {
            this.upperLimit = upperLimit;
        }
    }
}
