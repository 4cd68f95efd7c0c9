/*
 * Carries a country's code, name, dialling code and icon URL from one screen to another as a
 * Parcelable. The parcel holds four strings in a fixed order that writeToParcel and the Parcel
 * constructor must share. Equality and hashing rest on countryCode alone, so infos work as map
 * keys and in sets.
 */
package com.vellador.xxm.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A country the app knows: ISO code, display name, dialling code and flag icon. Two infos are
 * equal when their codes are.
 */
public class CountryInfo implements Parcelable {

    public String countryCode;
    public String country;
    public String areaCode;
    public String iconUrl;
    /** A bundled flag drawable, 0 when the flag comes from iconUrl. */
    public int countryIcon;

    /**
     * countryIcon is not set here and keeps its default of 0.
     */
    public CountryInfo(String countryCode, String country, String areaCode, String iconUrl) {
        this.countryCode = countryCode;
        this.country = country;
        this.areaCode = areaCode;
        this.iconUrl = iconUrl;
    }

    protected CountryInfo(Parcel in) {
        // Reads in the order writeToParcel writes (code, name, dialling code, icon URL); moving
        // one line on either side swaps values between fields.
        countryCode = in.readString();
        country = in.readString();
        areaCode = in.readString();
        iconUrl = in.readString();
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getCountryIcon() {
        return countryIcon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CountryInfo)) {
            return false;
        }
        // Only codes are compared, case-sensitively: "SA" and "sa" are unequal, and two infos with
        // null codes are equal.
        return Objects.equals(countryCode, ((CountryInfo) o).countryCode);
    }

    @Override
    public int hashCode() {
        // Hashes the one field equals compares, so equal infos hash alike; a null code hashes to
        // 0.
        return Objects.hashCode(countryCode);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(country);
        dest.writeString(areaCode);
        dest.writeString(iconUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild single infos and arrays of them.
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
