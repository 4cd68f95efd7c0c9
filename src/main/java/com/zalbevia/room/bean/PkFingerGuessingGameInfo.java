/*
 * Holds the answer for one finger-guessing match and can travel either by Java serialization or as
 * an Android Parcel. writeToParcel writes the nine fields in a fixed order and the Parcel
 * constructor reads them back in that same order, so both must change together. Adding, removing
 * or reordering a field on one side only shifts every later read onto the wrong value. CREATOR is
 * what Android calls to rebuild an instance from a Parcel.
 */
package com.zalbevia.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实体: the fields its callers read and write. The answer to joining a room's finger-guessing
 * game: who started it and for which gift, both choices and the result (1 won, 0 draw, -1 lost,
 * seen from the joiner).
 */
public class PkFingerGuessingGameInfo implements java.io.Serializable, Parcelable {

    /**
     * Every field is private and reaches a Parcel only through writeToParcel, so a new field needs
     * both a write there and a matching read in the Parcel constructor to survive parceling.
     */
    private long recordId;
    private String nick;
    private String avatar;
    private String opponentNick;
    private String giftUrl;
    private int giftNum;
    private int choose;
    private int opponentChoose;
    private int result;

    public PkFingerGuessingGameInfo() {
    }

    /**
     * Reads in writeToParcel's order: recordId as a long, then four strings, then four ints; a
     * string written as null comes back as null.
     */
    protected PkFingerGuessingGameInfo(Parcel in) {
        recordId = in.readLong();
        nick = in.readString();
        avatar = in.readString();
        opponentNick = in.readString();
        giftUrl = in.readString();
        giftNum = in.readInt();
        choose = in.readInt();
        opponentChoose = in.readInt();
        result = in.readInt();
    }

    /**
     * Android needs a public static final field named CREATOR on Parcelable types; newArray
     * returns an array of the requested size filled with nulls.
     */
    public static final Creator<PkFingerGuessingGameInfo> CREATOR = new Creator<PkFingerGuessingGameInfo>() {
        @Override
        public PkFingerGuessingGameInfo createFromParcel(Parcel in) {
            return new PkFingerGuessingGameInfo(in);
        }

        @Override
        public PkFingerGuessingGameInfo[] newArray(int size) {
            return new PkFingerGuessingGameInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(recordId);
        dest.writeString(nick);
        dest.writeString(avatar);
        dest.writeString(opponentNick);
        dest.writeString(giftUrl);
        dest.writeInt(giftNum);
        dest.writeInt(choose);
        dest.writeInt(opponentChoose);
        dest.writeInt(result);
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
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

    public String getOpponentNick() {
        return opponentNick;
    }

    public void setOpponentNick(String opponentNick) {
        this.opponentNick = opponentNick;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public int getOpponentChoose() {
        return opponentChoose;
    }

    public void setOpponentChoose(int opponentChoose) {
        this.opponentChoose = opponentChoose;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
