/*
 * Parcelable container for one list of HomeRoom and three lists of RankUser, with RankUser nested
 * as its own Parcelable. The outer writeToParcel and Parcel constructor step through the four
 * lists in the same order. rankVoList uses the generic writeList/readList pair, which tags each
 * element with its class name, while the other three use the typed pair, which stores only the
 * elements' fields and relies on the CREATOR passed when reading. The method used for any one list
 * must be changed on both sides together.
 */
package com.velnonex.live.ui.page.home.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevia.home.HomeRoom;

import java.util.ArrayList;
import java.util.List;

public class RankData implements Parcelable{

    private List<HomeRoom> roomVoList;
    private List<RankUser> rankVoList;
    private List<RankUser> rankVoListFj;
    private List<RankUser> rankVoListXd;

    public RankData() {
    }

    /**
     * rankVoList is created as an empty ArrayList before readList fills it, so it is non-null
     * after unparceling, whereas roomVoList, rankVoListFj and rankVoListXd come back null if null
     * was written.
     */
    protected RankData(Parcel in) {
        roomVoList = in.createTypedArrayList(HomeRoom.CREATOR);
        rankVoList = new ArrayList<>();
        in.readList(rankVoList, RankUser.class.getClassLoader());
        rankVoListFj = in.createTypedArrayList(RankUser.CREATOR);
        rankVoListXd = in.createTypedArrayList(RankUser.CREATOR);
    }

    public static final Creator<RankData> CREATOR = new Creator<RankData>() {
        @Override
        public RankData createFromParcel(Parcel in) {
            return new RankData(in);
        }

        @Override
        public RankData[] newArray(int size) {
            return new RankData[size];
        }
    };

    public List<RankUser> getRankVoListFj() {
        return rankVoListFj;
    }

    public void setRankVoListFj(List<RankUser> rankVoListFj) {
        this.rankVoListFj = rankVoListFj;
    }

    public List<RankUser> getRankVoListXd() {
        return rankVoListXd;
    }

    public void setRankVoListXd(List<RankUser> rankVoListXd) {
        this.rankVoListXd = rankVoListXd;
    }

    public List<HomeRoom> getRoomVoList() {
        return roomVoList;
    }

    public void setRoomVoList(List<HomeRoom> roomVoList) {
        this.roomVoList = roomVoList;
    }

    public List<RankUser> getRankVoList() {
        return rankVoList;
    }

    public void setRankVoList(List<RankUser> rankVoList) {
        this.rankVoList = rankVoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.roomVoList);
        // Generic list write: each RankUser goes through writeValue with its class name, unlike
        // the typed writes around it, so the reader must use readList for this slot.
        dest.writeList(this.rankVoList);
        dest.writeTypedList(this.rankVoListFj);
        dest.writeTypedList(this.rankVoListXd);
    }

    /**
     * One ranked user: ids, profile strings, a double and several int levels. Field declaration
     * order differs from parcel order; only writeToParcel and the Parcel constructor below define
     * the layout.
     */
    public static class RankUser implements Parcelable {

        private int uid;
        private int erbanNo;
        private String avatar;
        private String nick;
        private int gender;
        private int totalNum;
        private String countryCode;
        /**
         * The only double; it goes through writeDouble and readDouble between charmLevel and
         * countryCode.
         */
        private double distance;
        private int memberLevel;
        private int experLevel;
        /**
         * 魅力等级
         */
        private int charmLevel;

        public RankUser() {
        }

        /**
         * Parcel order is uid, erbanNo, avatar, nick, gender, totalNum, experLevel, charmLevel,
         * distance, countryCode, memberLevel, matching writeToParcel call for call. Swapping two
         * int reads on one side only would silently exchange their values, while moving the double
         * or a string would misread everything after it.
         */
        protected RankUser(Parcel in) {
            uid = in.readInt();
            erbanNo = in.readInt();
            avatar = in.readString();
            nick = in.readString();
            gender = in.readInt();
            totalNum = in.readInt();
            experLevel = in.readInt();
            charmLevel = in.readInt();
            distance = in.readDouble();
            countryCode = in.readString();
            memberLevel = in.readInt();
        }

        /**
         * Serves both the typed lists, where it is passed in explicitly, and rankVoList, where
         * readList finds it through the stored class name.
         */
        public static final Creator<RankUser> CREATOR = new Creator<RankUser>() {
            @Override
            public RankUser createFromParcel(Parcel in) {
                return new RankUser(in);
            }

            @Override
            public RankUser[] newArray(int size) {
                return new RankUser[size];
            }
        };

        public int getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public int getExperLevel() {
            return experLevel;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public void setExperLevel(int experLevel) {
            this.experLevel = experLevel;
        }



        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getErbanNo() {
            return erbanNo;
        }

        public void setErbanNo(int erbanNo) {
            this.erbanNo = erbanNo;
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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same eleven values in the order the constructor reads them; a new field needs
         * a call here and a read at the matching position there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.uid);
            dest.writeInt(this.erbanNo);
            dest.writeString(this.avatar);
            dest.writeString(this.nick);
            dest.writeInt(this.gender);
            dest.writeInt(this.totalNum);
            dest.writeInt(this.experLevel);
            dest.writeInt(this.charmLevel);
            dest.writeDouble(this.distance);
            dest.writeString(this.countryCode);
            dest.writeInt(this.memberLevel);
        }
    }
}
