/*
 * Holds a user id with a charm value, hat, dating, chosen and VIP flags, and two seat positions.
 * These are filled either one by one through setters or all at once through the eight-argument
 * constructor, and toString lists all eight fields.
 */
package com.zalbevia.bean;

public class RoomCharmInfo {
    private int value; // 麦上魅力值排序
    private boolean withHat; // 是否戴帽子
    private int datingState;  // 是否在约会中
    private long uid;
    private boolean isChosen; //是否是被选中的人
    private boolean isVip;

    public int getMicPosition() {
        return micPosition;
    }


    private int micPosition;
    /**
     * With the no-argument constructor, both positions default to 0, so an unset position reads
     * the same as seat 0.
     */
    private int loverMicPosition;

    public RoomCharmInfo() {

    }

    public int getDatingState() {
        return datingState;
    }

    /**
     * The accessors for isChosen and isVip are named getIsX and setIsX, so a bean property derived
     * from them is named isChosen, not chosen.
     */
    public boolean getIsChosen() {
        return isChosen;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public int getLoverMicPosition() {
        return loverMicPosition;
    }

    public long getUid() {
        return uid;
    }

    public int getValue() {
        return value;
    }

    public boolean isWithHat() {
        return withHat;
    }

    public void setDatingState(int datingState) {
        this.datingState = datingState;
    }

    public void setIsChosen(boolean isChosen) {
        this.isChosen = isChosen;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setLoverMicPosition(int loverMicPosition) {
        this.loverMicPosition = loverMicPosition;
    }


    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setWithHat(boolean withHat) {
        this.withHat = withHat;
    }

    @Override
    public String toString() {
        return "RoomCharmInfo{uid=" + this.uid + ", value=" + this.value + ", withHat=" + this.withHat + ", isChosen=" + this.isChosen + ", isVip=" + this.isVip + ", datingState=" + this.datingState + ", micPosition=" + this.micPosition + ", loverMicPosition=" + this.loverMicPosition + '}';
    }

    /**
     * Argument order differs from field order, with uid sixth; mixing up value, datingState,
     * micPosition and loverMicPosition still compiles, because all four are int.
     */
    public RoomCharmInfo(int value, boolean withHat, int datingState, boolean isChosen, boolean isVip, long uid, int micPosition, int loverMicPosition) {
        this.value = value;
        this.withHat = withHat;
        this.datingState = datingState;
        this.uid = uid;
        this.isChosen = isChosen;
        this.isVip = isVip;
        this.micPosition = micPosition;
        this.loverMicPosition = loverMicPosition;

    }
}
