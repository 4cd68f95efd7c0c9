/*
 * Carries one room ranking entry as a mutable bean that Android can pass in a Parcel. Fields are
 * set through the setters or restored by the Parcel constructor. That constructor must read the
 * eleven fields in the same order, and with the same kind of call, that writeToParcel uses.
 * CREATOR exposes the constructor to the framework.
 */
package com.velnonex.live.ui.page.home.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomRankItem implements Parcelable {

    /**
     * Int fields use writeInt, so they can never be null and stay 0 when unset.
     */
    private int uid;
    private int roomId;
    /**
     * Object-typed fields go through writeValue and readValue, so the runtime type they held is
     * recreated on read rather than fixed here.
     */
    private Object title;
    private Object type;
    private String avatar;
    private String nick;
    private int totalGoldNum;
    private String countryCode;
    private Object treasureStatus;
    private Object boxEnergy;
    private Object totalEnergy;

    /**
     * Leaves every field at its default until the setters fill it.
     */
    public RoomRankItem() {
    }

    public String getAvatar() {
        return avatar;
    }

    public Object getBoxEnergy() {
        return boxEnergy;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getNick() {
        return nick;
    }

    public int getRoomId() {
        return roomId;
    }

    public Object getTitle() {
        return title;
    }

    public Object getTotalEnergy() {
        return totalEnergy;
    }

    public int getTotalGoldNum() {
        return totalGoldNum;
    }

    public Object getTreasureStatus() {
        return treasureStatus;
    }

    public Object getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBoxEnergy(Object boxEnergy) {
        this.boxEnergy = boxEnergy;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public void setTotalEnergy(Object totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    public void setTotalGoldNum(int totalGoldNum) {
        this.totalGoldNum = totalGoldNum;
    }

    public void setTreasureStatus(Object treasureStatus) {
        this.treasureStatus = treasureStatus;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Returns 0, flagging no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match RoomRankItem(Parcel). The Object fields must be null or a
     * type that Parcel.writeValue supports. Null values are read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeInt(this.roomId);
        dest.writeValue(this.title);
        dest.writeValue(this.type);
        dest.writeString(this.avatar);
        dest.writeString(this.nick);
        dest.writeInt(this.totalGoldNum);
        dest.writeString(this.countryCode);
        dest.writeValue(this.treasureStatus);
        dest.writeValue(this.boxEnergy);
        dest.writeValue(this.totalEnergy);
    }

    /**
     * Mirrors writeToParcel step by step. title and type are both readValue slots, so swapping
     * their order in only one of the two methods would not fail but would silently exchange the
     * two values.
     */
    protected RoomRankItem(Parcel in) {
        this.uid = in.readInt();
        this.roomId = in.readInt();
        // Uses this class's loader so a Parcelable or Serializable value in an Object field can be
        // resolved.
        this.title = in.readValue(RoomRankItem.class.getClassLoader());
        this.type = in.readValue(RoomRankItem.class.getClassLoader());
        this.avatar = in.readString();
        this.nick = in.readString();
        this.totalGoldNum = in.readInt();
        this.countryCode = in.readString();
        this.treasureStatus = in.readValue(RoomRankItem.class.getClassLoader());
        this.boxEnergy = in.readValue(RoomRankItem.class.getClassLoader());
        this.totalEnergy = in.readValue(RoomRankItem.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract under this exact name; newArray only allocates, leaving
     * each slot null.
     */
    public static final Creator<RoomRankItem> CREATOR = new Creator<RoomRankItem>() {
        @Override
        public RoomRankItem createFromParcel(Parcel source) {
            return new RoomRankItem(source);
        }

        @Override
        public RoomRankItem[] newArray(int size) {
            return new RoomRankItem[size];
        }
    };
}
