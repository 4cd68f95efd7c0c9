/*
 * Pairs a country code with its display name and lets it travel through Android Intents and
 * Bundles as a Parcelable. writeToParcel writes the code and then the name, and the Parcel
 * constructor reads them back in that same order, so the two methods must change together.
 */
package com.zalbevia.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 国家: its code and its name, as the country lists show them.
 */
public class CountryInfo implements Parcelable {

    public String countryCode;

    public String country;

    public CountryInfo(String countryCode, String country) {
        this.countryCode = countryCode;
        this.country = country;
    }

    /**
     * Reads in the order writeToParcel writes. Swapping the two reads would exchange the code and
     * the name.
     */
    protected CountryInfo(Parcel in) {
        countryCode = in.readString();
        country = in.readString();
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(country);
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances. newArray only allocates,
     * leaving every slot null.
     */
    public static final Creator<CountryInfo> CREATOR = new Creator<CountryInfo>() {
        @Override
        public CountryInfo createFromParcel(Parcel in) {
            return new CountryInfo(in);
        }

        @Override
        public CountryInfo[] newArray(int size) {
            return new CountryInfo[size];
        }
    };
}
