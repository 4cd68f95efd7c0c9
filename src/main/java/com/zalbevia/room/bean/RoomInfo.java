/*
 * Holds one room's data as public fields, with getters and setters that pass values through
 * unchanged. hasRoomPwd is the only method with logic: a room counts as locked when roomPwd is
 * neither null nor empty. giftDrawEnable has a getter but no setter. Several on/off values are
 * ints; for giftEffectSwitch and giftCardSwitch 0 means on, so test those against 0 rather than
 * reading nonzero as on.
 */
package com.zalbevia.room.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class RoomInfo implements java.io.Serializable {

    /** 语音频道 token */
    public String agoraToken;

    /**
     * backPic and backPicUrl are separate strings; the accessors keep them apart and never fill
     * one from the other.
     */
    public String backPic;

    public String backPicUrl;

    public int charmOpen;

    public String avatar;

    public int boxEnergy;

    public int boxLevel;

    public int broadCastBoxLevel;

    public long erbanNo;

    public String medalImgStr;

    /**
     * onlineNum and userInroomNum are two separate counts; nothing here keeps them in step.
     */
    public int onlineNum;

    public int publicChatSwitch;

    public String rareSvggUrl;

    public String roomDesc;

    public String roomFans;

    /**
     * roomId is distinct from uid; the requests in RoomCoreImpl look rooms up by uid, not by this
     * id.
     */
    public long roomId;

    public String roomNotice;

    public String playInfo;

    /**
     * roomPwd may be null or empty for a room without a password; use hasRoomPwd rather than a
     * null check, since an empty string also means no password.
     */
    public String roomPwd;

    public int sendUidNum;

    public int serverRedenvelopeSwitch;

    /** 礼物特效开关: 0 on, 1 off */
    public int giftEffectSwitch;

    /** 座驾特效开关: 0 on, 1 off */
    public int giftCardSwitch;

    /**
     * RoomCoreImpl.openRoom sends a tag only when it is above 0, so passing this value back as 0
     * sends no tag.
     */
    public int tagId;

    public String title;

    public int totalEnergy;

    public long treasureIssureTime;

    public int treasureStatus;

    public long uid;

    public int userInroomNum;

    /**
     * valid reads false when never set, so an unset value looks the same as an explicit false.
     */
    public boolean valid;

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public void setBackPicUrl(String backPicUrl) {
        this.backPicUrl = backPicUrl;
    }

    public int getCharmOpen() {
        return charmOpen;
    }

    public void setCharmOpen(int charmOpen) {
        this.charmOpen = charmOpen;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getBoxEnergy() {
        return boxEnergy;
    }

    public void setBoxEnergy(int boxEnergy) {
        this.boxEnergy = boxEnergy;
    }

    public int getBoxLevel() {
        return boxLevel;
    }

    public void setBoxLevel(int boxLevel) {
        this.boxLevel = boxLevel;
    }

    public int getBroadCastBoxLevel() {
        return broadCastBoxLevel;
    }

    public void setBroadCastBoxLevel(int broadCastBoxLevel) {
        this.broadCastBoxLevel = broadCastBoxLevel;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public String getMedalImgStr() {
        return medalImgStr;
    }

    public void setMedalImgStr(String medalImgStr) {
        this.medalImgStr = medalImgStr;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getPublicChatSwitch() {
        return publicChatSwitch;
    }

    public void setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
    }

    public String getRareSvggUrl() {
        return rareSvggUrl;
    }

    public void setRareSvggUrl(String rareSvggUrl) {
        this.rareSvggUrl = rareSvggUrl;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public String getRoomFans() {
        return roomFans;
    }

    public void setRoomFans(String roomFans) {
        this.roomFans = roomFans;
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

    public String getRoomPwd() {
        return roomPwd;
    }

    /** Whether the room is locked by a password. */
    public boolean hasRoomPwd() {
        // Example: null gives false, "" gives false, "1234" gives true, and " " also gives true
        // because isEmpty does not trim.
        return roomPwd != null && !roomPwd.isEmpty();
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    /** 1 when the room's gift machine (the More panel's prize claw) is on. */
    public int giftDrawEnable;

    /**
     * giftDrawEnable has no setter, so it changes only through the public field and starts at 0.
     */
    public int getGiftDrawEnable() {
        return giftDrawEnable;
    }

    public int getSendUidNum() {
        return sendUidNum;
    }

    public void setSendUidNum(int sendUidNum) {
        this.sendUidNum = sendUidNum;
    }

    public int getGiftEffectSwitch() {
        return giftEffectSwitch;
    }

    public void setGiftEffectSwitch(int giftEffectSwitch) {
        this.giftEffectSwitch = giftEffectSwitch;
    }

    public int getGiftCardSwitch() {
        return giftCardSwitch;
    }

    public void setGiftCardSwitch(int giftCardSwitch) {
        this.giftCardSwitch = giftCardSwitch;
    }

    public int getServerRedenvelopeSwitch() {
        return serverRedenvelopeSwitch;
    }

    public void setServerRedenvelopeSwitch(int serverRedenvelopeSwitch) {
        this.serverRedenvelopeSwitch = serverRedenvelopeSwitch;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalEnergy() {
        return totalEnergy;
    }

    public void setTotalEnergy(int totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    public long getTreasureIssureTime() {
        return treasureIssureTime;
    }

    public void setTreasureIssureTime(long treasureIssureTime) {
        this.treasureIssureTime = treasureIssureTime;
    }

    public int getTreasureStatus() {
        return treasureStatus;
    }

    public void setTreasureStatus(int treasureStatus) {
        this.treasureStatus = treasureStatus;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getUserInroomNum() {
        return userInroomNum;
    }

    public void setUserInroomNum(int userInroomNum) {
        this.userInroomNum = userInroomNum;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getAgoraToken() {
        return agoraToken;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public String getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(String playInfo) {
        this.playInfo = playInfo;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }
}
