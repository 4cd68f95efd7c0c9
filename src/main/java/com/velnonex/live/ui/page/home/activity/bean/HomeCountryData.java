/*
 * Parcelable bundle of four typed lists and one string list for a country-based home page;
 * writeToParcel and the Parcel constructor handle the five lists in the same order, and each
 * element type's own CREATOR rebuilds its items.
 */
package com.velnonex.live.ui.page.home.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevia.home.CountryInfo;

import java.util.List;

public class HomeCountryData implements Parcelable {
    //国家列表
    public List<CountryInfo> countryList;
    //本国排行榜
    public List<RoomRankItem> topCountryRooms;
    //官方对局的Banner
    public List<BannerItemData> offcialBanners;
    //房间活动房间列表
    public List<RoomActivityItem> roomActivitys;

    public List<String> countryCodeList;

    /**
     * Reads the lists back in the order writeToParcel wrote them; a list written as null comes
     * back as null, so callers must check each field before use.
     */
    protected HomeCountryData(Parcel in) {
        countryList = in.createTypedArrayList(CountryInfo.CREATOR);
        topCountryRooms = in.createTypedArrayList(RoomRankItem.CREATOR);
        offcialBanners = in.createTypedArrayList(BannerItemData.CREATOR);
        roomActivitys = in.createTypedArrayList(RoomActivityItem.CREATOR);
        countryCodeList = in.createStringArrayList();
    }

    public List<String> getCountryCodeList() {
        return countryCodeList;
    }

    public void setCountryCodeList(List<String> countryCodeList) {
        this.countryCodeList = countryCodeList;
    }

    public static final Creator<HomeCountryData> CREATOR = new Creator<HomeCountryData>() {
        @Override
        public HomeCountryData createFromParcel(Parcel in) {
            return new HomeCountryData(in);
        }

        @Override
        public HomeCountryData[] newArray(int size) {
            return new HomeCountryData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList stores no class names, so the reader must know each element type; that is why
     * the constructor passes a specific CREATOR for each list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.countryList);
        dest.writeTypedList(this.topCountryRooms);
        dest.writeTypedList(this.offcialBanners);
        dest.writeTypedList(this.roomActivitys);
        dest.writeStringList(this.countryCodeList);
    }
}
