/*
 * Groups three lists that arrive together for a recommendation page: banners, rooms and users,
 * each in its own nested serializable type. The outer class has getters but no setters or
 * constructor, so its lists stay null unless written by reflection, as field-based deserializers
 * do. The getters return the stored lists themselves, not copies, so a caller's changes show in
 * this object. The nested types are plain holders whose setters store values unchecked.
 */
package com.zalbevia.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 关注页推荐: banners, recommended rooms and recommended users.
 */
public class RecommendAllInfo implements Serializable {

    /**
     * Null until filled, so callers may get null as well as an empty list; the same holds for the
     * other two lists.
     */
    private List<BannerBean> banners;

    private List<RecommendRoomsBean> recommendRooms;

    private List<RecommendUsersBean> recommendUsers;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public List<RecommendRoomsBean> getRecommendRooms() {
        return recommendRooms;
    }

    public List<RecommendUsersBean> getRecommendUsers() {
        return recommendUsers;
    }

    /**
     * One banner: an id, a name, a picture and a skip target given as skipUri plus skipType; no
     * check ties the type to the URI.
     */
    public static class BannerBean implements java.io.Serializable {

        private int bannerId;

        private String bannerName;

        private String bannerPic;

        private String skipUri;

        /**
         * Stored as given; nothing here restricts its values, and it is 0 when never set.
         */
        private int skipType;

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

        public String getBannerPic() {
            return bannerPic;
        }

        public void setBannerPic(String bannerPic) {
            this.bannerPic = bannerPic;
        }

        public String getSkipUri() {
            return skipUri;
        }

        public void setSkipUri(String skipUri) {
            this.skipUri = skipUri;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }


    }

    /**
     * One recommended room; uid and roomId are kept as two separate longs, and this class does not
     * relate them.
     */
    public static class RecommendRoomsBean implements java.io.Serializable {

        private long uid;

        private long roomId;

        private String title;

        private String avatar;

        private String nick;

        /**
         * An int, and the setter accepts any value, negatives included.
         */
        private int onlineNum;

        private String roomTag;

        private int defUser;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public int getOnlineNum() {
            return onlineNum;
        }

        public void setOnlineNum(int onlineNum) {
            this.onlineNum = onlineNum;
        }

        public String getRoomTag() {
            return roomTag;
        }

        public void setRoomTag(String roomTag) {
            this.roomTag = roomTag;
        }

        public int getDefUser() {
            return defUser;
        }

        public void setDefUser(int defUser) {
            this.defUser = defUser;
        }

        /**
         * Reports only uid, title and onlineNum, with the title in single quotes: uid 5, title
         * Chat and onlineNum 12 give RecommendRoomsBean{uid=5, title='Chat', onlineNum=12}; a null
         * title prints as 'null'.
         */
        @Override
        public String toString() {
            return "RecommendRoomsBean{uid=" + uid + ", title='" + title + "', onlineNum=" + onlineNum + "}";
        }

    }

    /**
     * One recommended user; like the room holder it keeps uid and nick, plus its own country,
     * level, gender and online fields, and it has no toString override.
     */
    public static class RecommendUsersBean implements java.io.Serializable {

        private long uid;

        private long erbanNo;

        private int erbanNoLevel;

        private String nick;

        private String avatar;

        private int gender;

        private String countryCode;

        private int memberLevel;

        /**
         * An int like gender and memberLevel; the setter enforces no range.
         */
        private int onlineStatus;

        /**
         * Held as a String, not a number or enum, so callers compare it as text.
         */
        private String fansRelation;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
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

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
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

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public int getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getFansRelation() {
            return fansRelation;
        }

        public void setFansRelation(String fansRelation) {
            this.fansRelation = fansRelation;
        }


    }
}
