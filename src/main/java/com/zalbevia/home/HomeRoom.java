package com.zalbevia.home;

/**
 * 实体: the fields its callers read and write.
 */
public class HomeRoom implements java.io.Serializable {

    public String avatar;

    public String defUser;

    public int boxLevel;

    public String charmAvatar;

    public String countryCode;

    public long erbanNo;

    public int erbanNoLevel;

    public String experienceAvatar;

    public int gender;

    public String medalImgStr;

    public int memberLevel;

    public String nick;

    public int onlineNum;

    public int onlineStatus;

    public String rankTag;

    public int ranking;

    public long roomId;

    public String roomNotice;

    public String roomTag;

    public String title;

    public int turnplateStatus;

    public long uid;

    public String userAvatar;

    public boolean ludo;

    public boolean pk;

    public boolean treasureCharge;

    public String tagPict;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDefUser() {
        return defUser;
    }

    public void setDefUser(String defUser) {
        this.defUser = defUser;
    }

    public int getBoxLevel() {
        return boxLevel;
    }

    public void setBoxLevel(int boxLevel) {
        this.boxLevel = boxLevel;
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

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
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

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTurnplateStatus() {
        return turnplateStatus;
    }

    public void setTurnplateStatus(int turnplateStatus) {
        this.turnplateStatus = turnplateStatus;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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
}
