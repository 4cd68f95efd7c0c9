/*
 * Holds a banner's id, name, picture, skip type and skip target so it can travel in a Parcel; only
 * the name and picture are read through getters.
 */
package com.velnonex.live.ui.page.home.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One official banner of the discover page: its picture, its name and where a tap leads.
 */
public class BannerItemData implements Parcelable {
    private int bannerId;
    private String bannerName;
    private String bannerPic;
    private int skipType;
    private String skipUri;

    public BannerItemData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them (int, string, string, int, string);
     * changing one side without the other shifts every later field.
     */
    protected BannerItemData(Parcel in) {
        bannerId = in.readInt();
        bannerName = in.readString();
        bannerPic = in.readString();
        skipType = in.readInt();
        skipUri = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances.
     */
    public static final Creator<BannerItemData> CREATOR = new Creator<BannerItemData>() {
        @Override
        public BannerItemData createFromParcel(Parcel in) {
            return new BannerItemData(in);
        }

        @Override
        public BannerItemData[] newArray(int size) {
            return new BannerItemData[size];
        }
    };

    public String getBannerName() {
        return bannerName;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bannerId);
        dest.writeString(bannerName);
        dest.writeString(bannerPic);
        dest.writeInt(skipType);
        dest.writeString(skipUri);
    }
}
