/*
 * Parcelable holding four strings, a title and three avatar values, which writeToParcel writes and
 * the Parcel constructor reads in the order title, first, second, third.
 */
package com.velnonex.live.ui.page.home.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TopThreeCard implements Parcelable{
    private String title;
    private String firstAvatar;
    private String secondAvatar;
    private String thirdAvatar;

    public TopThreeCard() {
    }

    /**
     * All four fields are Strings, so a wrong order here would not fail; values would just land in
     * the wrong fields, such as the first avatar appearing as the title. Null strings come back as
     * null.
     */
    protected TopThreeCard(Parcel in) {
        title = in.readString();
        firstAvatar = in.readString();
        secondAvatar = in.readString();
        thirdAvatar = in.readString();
    }

    public static final Creator<TopThreeCard> CREATOR = new Creator<TopThreeCard>() {
        @Override
        public TopThreeCard createFromParcel(Parcel in) {
            return new TopThreeCard(in);
        }

        @Override
        public TopThreeCard[] newArray(int size) {
            return new TopThreeCard[size];
        }
    };

    public String getTitle ( ) {
        return title;
    }

    public void setTitle (String title ) {
        this.title = title;
    }

    public String getFirstAvatar ( ) {
        return firstAvatar;
    }

    public void setFirstAvatar (String firstAvatar ) {
        this.firstAvatar = firstAvatar;
    }

    public String getSecondAvatar ( ) {
        return secondAvatar;
    }

    public void setSecondAvatar (String secondAvatar ) {
        this.secondAvatar = secondAvatar;
    }

    public String getThirdAvatar ( ) {
        return thirdAvatar;
    }

    public void setThirdAvatar (String thirdAvatar ) {
        this.thirdAvatar = thirdAvatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the constructor above; any added field goes in both at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.firstAvatar);
        dest.writeString(this.secondAvatar);
        dest.writeString(this.thirdAvatar);
    }
}
