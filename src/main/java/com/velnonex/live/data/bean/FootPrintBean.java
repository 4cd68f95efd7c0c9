/*
 * Holds one entry's display data: ids, title, nick, avatar, counters and several status flags,
 * each behind a getter and setter. A toString prints all eighteen fields. The one conversion is
 * getOnlineNum, which hands back the stored int as text while setOnlineNum still takes an int. uid
 * and roomId are boxed Long and may be null, and the other fields are primitives or Strings with
 * Java defaults.
 */
package com.velnonex.live.data.bean;

import java.io.Serializable;

public class FootPrintBean implements Serializable {
    /**
     * Boxed Long rather than long, so an unset id stays null, and unboxing it into a long variable
     * throws NullPointerException.
     */
    private Long uid;
    private Long roomId;
    private String title;

    private String avatar;
    private int onlineNum;
    private String nick;
    private int calcSumDataIndex;
    private int tagId;
    private int isRecom;
    private int count;
    private String countryCode;
    /**
     * A byte holds only -128 to 127. setDefUser takes a byte, so an int caller must cast, and
     * (byte) 200 becomes -56.
     */
    private byte defUser;
    private String medalImgStr;
    private int boxLevel;//宝箱状态
    private int turnplateStatus;//幸运转盘状态
    private boolean treasureCharge;//寻宝状态 true：开启状态 false：关闭状态
    private boolean pk; //pk中 true:是 false:否
    private boolean ludo;

    public String getAvatar() {
        return avatar;
    }

    public int getBoxLevel() {
        return boxLevel;
    }


    public int getCalcSumDataIndex() {
        return calcSumDataIndex;
    }


    public int getCount() {
        return count;
    }


    public String getCountryCode() {
        return countryCode;
    }

    public byte getDefUser() {
        return defUser;
    }


    public int getIsRecom() {
        return isRecom;
    }



    public String getMedalImgStr() {
        return medalImgStr;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Builds the text by string concatenation, so a stored 37 is returned as "37" and an unset
     * count as "0". Under JavaBeans rules a read and write pair must share one type, so this
     * String getter and the int setter do not form a single property.
     */
    public String getOnlineNum() {
        return onlineNum + "";
    }

    public Long getRoomId() {
        return roomId;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTitle() {
        return title;
    }

    public int getTurnplateStatus() {
        return turnplateStatus;
    }


    public Long getUid() {
        return uid;
    }

    public boolean isPk() {
        return pk;
    }

    public boolean isLudo() {
        return ludo;
    }

    public boolean isTreasureCharge() {
        return treasureCharge;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBoxLevel(int boxLevel) {
        this.boxLevel = boxLevel;
    }

    public void setCalcSumDataIndex(int calcSumDataIndex) {
        this.calcSumDataIndex = calcSumDataIndex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDefUser(byte defUser) {
        this.defUser = defUser;
    }

    public void setIsRecom(int isRecom) {
        this.isRecom = isRecom;
    }

    public void setLudo(boolean ludo) {
        this.ludo = ludo;
    }

    public void setMedalImgStr(String medalImgStr) {
        this.medalImgStr = medalImgStr;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setPk(boolean pk) {
        this.pk = pk;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTreasureCharge(boolean treasureCharge) {
        this.treasureCharge = treasureCharge;
    }

    public void setTurnplateStatus(int turnplateStatus) {
        this.turnplateStatus = turnplateStatus;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and print as 'null' when unset, while the Long ids
        // print null without quotes. onlineNum is printed as the raw int, not through
        // getOnlineNum.
        return "FootPrintBean{" +
                "uid=" + uid +
                ", roomId=" + roomId +
                ", title='" + title + '\'' +
                ", avatar='" + avatar + '\'' +
                ", onlineNum=" + onlineNum +
                ", nick='" + nick + '\'' +
                ", calcSumDataIndex=" + calcSumDataIndex +
                ", tagId=" + tagId +
                ", isRecom=" + isRecom +
                ", count=" + count +
                ", countryCode='" + countryCode + '\'' +
                ", defUser=" + defUser +
                ", medalImgStr='" + medalImgStr + '\'' +
                ", boxLevel=" + boxLevel +
                ", turnplateStatus=" + turnplateStatus +
                ", treasureCharge=" + treasureCharge +
                ", pk=" + pk +
                ", ludo=" + ludo +
                '}';
    }
}
