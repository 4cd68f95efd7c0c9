/*
 * Carries the user's guild state as a response object that can also travel between activities in
 * an Intent. Only data goes into the Parcel, as one serialized GuildData that includes its
 * ApplyRecord. createFromParcel rebuilds a fresh GuildBean around that object.
 */
package com.vellador.xxm.ui.me.guild.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * /union/applyRecord: the user's guild, if any, and the last application. unionBank is 1 when the
 * user is in a guild; unionRole is 1 for the president and 2 for a member. The guild screens
 * receive it as a parcelable extra, which carries the data.
 */
public class GuildBean extends BaseBean implements Parcelable {

    /**
     * Null when no guild data came; writeSerializable and readSerializable carry a null through as
     * null.
     */
    private GuildData data;

    public GuildData getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseBean's code and message are not written, so a copy read back from a Parcel has code
        // 0 and a null message.
        dest.writeSerializable(data);
    }

    public static final Creator<GuildBean> CREATOR = new Creator<GuildBean>() {
        @Override
        public GuildBean createFromParcel(Parcel source) {
            GuildBean bean = new GuildBean();
            // Reads back the single object written in writeToParcel, so both sides must stay in
            // step if fields are added.
            bean.data = (GuildData) source.readSerializable();
            return bean;
        }

        @Override
        public GuildBean[] newArray(int size) {
            return new GuildBean[size];
        }
    };

    /**
     * Every field type here, ApplyRecord included, must be Serializable, or writeToParcel fails at
     * run time.
     */
    public static class GuildData implements Serializable {
        private long unionId;
        private long unionErbanNo;
        private String unionName;
        private String unionImage;
        private int unionNum;
        private long presidentUid;
        private String presidentNick;
        private int unionRole;
        private int unionBank;
        private long joinTime;
        private ApplyRecord applyRecord;

        public long getUnionId() { return unionId; }
        public long getUnionErbanNo() { return unionErbanNo; }
        public String getUnionName() { return unionName; }
        public String getUnionImage() { return unionImage; }
        public int getUnionNum() { return unionNum; }
        public long getPresidentUid() { return presidentUid; }
        public String getPresidentNick() { return presidentNick; }
        public int getUnionRole() { return unionRole; }
        public int getUnionBank() { return unionBank; }
        public long getJoinTime() { return joinTime; }
        public ApplyRecord getApplyRecord() { return applyRecord; }

        /** An application to join (type 1) or leave (type 2); applyStatus 1 is under review. */
        public static class ApplyRecord implements Serializable {
            private long id;
            private int uid;
            private long unionId;
            private int type;
            private int applyStatus;
            private long createTime;

            public long getId() { return id; }
            public int getUid() { return uid; }
            public long getUnionId() { return unionId; }
            public int getType() { return type; }
            public int getApplyStatus() { return applyStatus; }
            /**
             * The only setter in the GuildData tree; it changes this object only, and a parcel
             * written afterwards carries the new status.
             */
            public void setApplyStatus(int applyStatus) { this.applyStatus = applyStatus; }
            public long getCreateTime() { return createTime; }
        }
    }
}
