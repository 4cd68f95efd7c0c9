/*
 * Extends RoomInfo with the owner's card data (nick, avatars, gender, levels, online status,
 * country, rank and room tags), flags for ludo, PK and treasure charge, and a list item type. Two
 * HomeRooms are equal when their uid and room id match, so lists and sets treat a refreshed copy
 * of a room as the same entry. Parcelling goes through Gson: the whole object, inherited RoomInfo
 * fields included, becomes one JSON string and is rebuilt from it.
 */
package com.zalbevia.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zalbevia.room.bean.RoomInfo;

/**
 * 首页房间列表的一项: a room with its owner's card. It travels between screens as a Parcelable
 * (its fields as JSON).
 */
public class HomeRoom extends RoomInfo implements Parcelable {

    /** 列表项类型 */
    public int itemType;

    public int defUser;

    public String charmAvatar;

    public String countryCode;

    public int erbanNoLevel;

    public String experienceAvatar;

    public int gender;

    public int memberLevel;

    public String nick;

    public int onlineStatus;

    public String rankTag;

    public int ranking;

    public String roomTag;

    public int turnplateStatus;

    public String userAvatar;

    public boolean ludo;

    public boolean pk;

    public boolean treasureCharge;

    public String tagPict;

    public HomeRoom() {
    }

    /**
     * Builds a list item that carries only its type, such as a header or placeholder row. Every
     * other field stays 0, false or null.
     */
    public HomeRoom(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public int getDefUser() {
        return defUser;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public String getCharmAvatar() {
        return charmAvatar;
    }

    public void setCharmAvatar(String charmAvatar) {
        this.charmAvatar = charmAvatar;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getErbanNoLevel() {
        return erbanNoLevel;
    }

    public void setErbanNoLevel(int erbanNoLevel) {
        this.erbanNoLevel = erbanNoLevel;
    }

    public String getExperienceAvatar() {
        return experienceAvatar;
    }

    public void setExperienceAvatar(String experienceAvatar) {
        this.experienceAvatar = experienceAvatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public String getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public int getTurnplateStatus() {
        return turnplateStatus;
    }

    public void setTurnplateStatus(int turnplateStatus) {
        this.turnplateStatus = turnplateStatus;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public boolean isLudo() {
        return ludo;
    }

    public void setLudo(boolean ludo) {
        this.ludo = ludo;
    }

    public boolean isPk() {
        return pk;
    }

    public void setPk(boolean pk) {
        this.pk = pk;
    }

    public boolean isTreasureCharge() {
        return treasureCharge;
    }

    public void setTreasureCharge(boolean treasureCharge) {
        this.treasureCharge = treasureCharge;
    }

    public String getTagPict() {
        return tagPict;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    /**
     * Ignores every display field, so two items with the same uid and room id are equal even when
     * their nick, avatar or flags differ. The instanceof test also lets a subclass instance
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeRoom)) {
            return false;
        }
        HomeRoom other = (HomeRoom) o;
        return getUid() == other.getUid() && getRoomId() == other.getRoomId();
    }

    @Override
    public int hashCode() {
        // Combines the same two keys that equals uses, so equal rooms hash alike. For uid 5 and
        // room id 7 this gives 5 * 31 + 7 = 162, because Long.hashCode of a small non-negative
        // value is the value itself.
        return Long.valueOf(getUid()).hashCode() * 31 + Long.valueOf(getRoomId()).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The full state goes out as a single string and flags plays no part. createFromParcel
        // must therefore read exactly one string back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<HomeRoom> CREATOR = new Creator<HomeRoom>() {
        @Override
        public HomeRoom createFromParcel(Parcel in) {
            // Gson builds the object from the JSON by reflection, so neither constructor runs. If
            // the string read is null, fromJson returns null.
            return new Gson().fromJson(in.readString(), HomeRoom.class);
        }

        @Override
        public HomeRoom[] newArray(int size) {
            return new HomeRoom[size];
        }
    };
}
