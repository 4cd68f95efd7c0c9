/*
 * Parcelable holder for one feed entry that pairs an ActivityInfo with an int flag and an
 * AttentionInfo2, which in turn carries a count and a list of AttentionUser records. Each class
 * writes its fields in writeToParcel and reads them back in its Parcel constructor in exactly the
 * same sequence, so the two methods of a class must always be changed together. Nesting works by
 * delegation: the outer writeToParcel hands each child to writeParcelable, which runs the child's
 * own writeToParcel, and reading goes back through each child's CREATOR. The no-arg constructors
 * leave every reference null and every number zero until setters fill them.
 */
package com.velnonex.live.ui.page.home.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AttentionFeed implements Parcelable{

    /**
     * May be null: writeParcelable records a null marker and readParcelable returns null for it,
     * so an entry without activity details survives a round trip.
     */
    private ActivityInfo activity;
    /**
     * Plain int with no range check; a fresh instance holds 0 until setAttentionFlag is called.
     */
    private int attentionFlag;
    private AttentionInfo2 attentionInfo;

    public AttentionFeed() {
    }

    /**
     * Reads activity, flag and attention info in the order writeToParcel wrote them, passing each
     * nested class's loader so readParcelable can resolve the child type; swapping any two reads
     * would misalign every value after them.
     */
    protected AttentionFeed(Parcel in) {
        activity = in.readParcelable(ActivityInfo.class.getClassLoader());
        attentionFlag = in.readInt();
        attentionInfo = in.readParcelable(AttentionInfo2.class.getClassLoader());
    }

    /**
     * Android finds this through a static field of exactly this name when rebuilding the object
     * from a parcel or Intent extras, so it must stay public static final and named CREATOR.
     */
    public static final Creator<AttentionFeed> CREATOR = new Creator<AttentionFeed>() {
        @Override
        public AttentionFeed createFromParcel(Parcel in) {
            return new AttentionFeed(in);
        }

        @Override
        public AttentionFeed[] newArray(int size) {
            return new AttentionFeed[size];
        }
    };

    public ActivityInfo getActivity() {
        return activity;
    }

    public void setActivity(ActivityInfo activity) {
        this.activity = activity;
    }

    public int getAttentionFlag() {
        return attentionFlag;
    }

    public void setAttentionFlag(int attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public AttentionInfo2 getAttentionInfo() {
        return attentionInfo;
    }

    public void setAttentionInfo(AttentionInfo2 attentionInfo) {
        this.attentionInfo = attentionInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each child goes to writeParcelable with the same flags, which writes the child's class name
     * and then the child's own writeToParcel output; the sequence must match the Parcel
     * constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.activity, flags);
        dest.writeInt(this.attentionFlag);
        dest.writeParcelable(this.attentionInfo, flags);
    }

    /**
     * Activity details. Fields typed Object are written with writeValue, so each must hold null or
     * a type writeValue supports when this object is parceled.
     */
    public static class ActivityInfo implements Parcelable {

        /**
         * The int and long fields default to 0 and cannot express absence; only the Object and
         * String fields can come back null from a parcel.
         */
        private int id;
        private Object uid;
        private int roomId;
        private int erbanNo;
        private String title;
        private String remark;
        private String image;
        private long startTime;
        private int duration;
        private Object gold;
        private Object activityStatus;
        private Object reviewStatus;
        private Object createTime;
        private Object orderIndex;
        private Object url;
        private int type;
        private Object attention;
        private Object nick;
        private Object endTime;
        private String roomTitle;
        private String roomImage;
        private int roomUid;
        /**
         * Declared last, but in the parcel userNum travels between attention and nick; position in
         * the parcel is set only by the order of calls in writeToParcel and the Parcel
         * constructor, not by declaration order.
         */
        private int userNum;

        public ActivityInfo() {
        }

        /**
         * Mirrors writeToParcel call for call, interleaving ints, the one long, strings and Object
         * values; readValue is given this class's loader for resolving any class names it meets in
         * the stream.
         */
        protected ActivityInfo(Parcel in) {
            id = in.readInt();
            uid = in.readValue(ActivityInfo.class.getClassLoader());
            roomId = in.readInt();
            erbanNo = in.readInt();
            title = in.readString();
            remark = in.readString();
            image = in.readString();
            startTime = in.readLong();
            duration = in.readInt();
            gold = in.readValue(ActivityInfo.class.getClassLoader());
            activityStatus = in.readValue(ActivityInfo.class.getClassLoader());
            reviewStatus = in.readValue(ActivityInfo.class.getClassLoader());
            createTime = in.readValue(ActivityInfo.class.getClassLoader());
            orderIndex = in.readValue(ActivityInfo.class.getClassLoader());
            url = in.readValue(ActivityInfo.class.getClassLoader());
            type = in.readInt();
            attention = in.readValue(ActivityInfo.class.getClassLoader());
            // Read here because writeToParcel writes userNum right after attention; moving only
            // this line would hand userNum the bytes meant for nick and corrupt every later field.
            userNum = in.readInt();
            nick = in.readValue(ActivityInfo.class.getClassLoader());
            endTime = in.readValue(ActivityInfo.class.getClassLoader());
            roomTitle = in.readString();
            roomImage = in.readString();
            roomUid = in.readInt();
        }

        /**
         * Static accessor returning the same CREATOR instance as the public field.
         */
        public static Creator<ActivityInfo> getCREATOR() {
            return CREATOR;
        }

        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public int getRoomUid() {
            return roomUid;
        }

        public void setRoomUid(int roomUid) {
            this.roomUid = roomUid;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getUid() {
            return uid;
        }

        public void setUid(Object uid) {
            this.uid = uid;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getErbanNo() {
            return erbanNo;
        }

        public void setErbanNo(int erbanNo) {
            this.erbanNo = erbanNo;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public String getRoomImage() {
            return roomImage;
        }

        public void setRoomImage(String roomImage) {
            this.roomImage = roomImage;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public Object getGold() {
            return gold;
        }

        public void setGold(Object gold) {
            this.gold = gold;
        }

        public Object getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(Object activityStatus) {
            this.activityStatus = activityStatus;
        }

        public Object getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(Object reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(Object orderIndex) {
            this.orderIndex = orderIndex;
        }

        public Object getUrl() {
            return url;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getAttention() {
            return attention;
        }

        public void setAttention(Object attention) {
            this.attention = attention;
        }

        public Object getNick() {
            return nick;
        }

        public void setNick(Object nick) {
            this.nick = nick;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Object fields go through writeValue, which prefixes each value with a type tag so
         * readValue can rebuild it without knowing the declared type; String and primitive fields
         * use fixed writers. A field added here must be read at the same position in the
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeValue(this.uid);
            dest.writeInt(this.roomId);
            dest.writeInt(this.erbanNo);
            dest.writeString(this.title);
            dest.writeString(this.remark);
            dest.writeString(this.image);
            dest.writeLong(this.startTime);
            dest.writeInt(this.duration);
            dest.writeValue(this.gold);
            dest.writeValue(this.activityStatus);
            dest.writeValue(this.reviewStatus);
            dest.writeValue(this.createTime);
            dest.writeValue(this.orderIndex);
            dest.writeValue(this.url);
            dest.writeInt(this.type);
            dest.writeValue(this.attention);
            dest.writeInt(this.userNum);
            dest.writeValue(this.nick);
            dest.writeValue(this.endTime);
            dest.writeString(this.roomTitle);
            dest.writeString(this.roomImage);
            dest.writeInt(this.roomUid);
        }

        /**
         * Also reached indirectly when AttentionFeed's constructor calls readParcelable for its
         * activity field.
         */
        public static final Creator<ActivityInfo> CREATOR = new Creator<ActivityInfo>() {
            @Override
            public ActivityInfo createFromParcel(Parcel in) {
                return new ActivityInfo(in);
            }

            @Override
            public ActivityInfo[] newArray(int size) {
                return new ActivityInfo[size];
            }
        };
    }

    /**
     * Holds an int count and a list of AttentionUser; userNum is stored on its own and is neither
     * derived from nor checked against the size of record.
     */
    public static class AttentionInfo2 implements Parcelable {

        private int userNum;
        /**
         * Null after the no-arg constructor, but after unparceling it is the ArrayList the Parcel
         * constructor creates before reading into it.
         */
        private List<AttentionUser> record;

        public AttentionInfo2() {
        }

        /**
         * readList appends into the list it is given rather than returning one, so an empty
         * ArrayList must be installed before the call.
         */
        protected AttentionInfo2(Parcel in) {
            userNum = in.readInt();
            record = new ArrayList<>();
            in.readList(this.record, AttentionUser.class.getClassLoader());
        }

        public static final Creator<AttentionInfo2> CREATOR = new Creator<AttentionInfo2>() {
            @Override
            public AttentionInfo2 createFromParcel(Parcel in) {
                return new AttentionInfo2(in);
            }

            @Override
            public AttentionInfo2[] newArray(int size) {
                return new AttentionInfo2[size];
            }
        };

        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public List<AttentionUser> getRecord() {
            return record;
        }

        /**
         * Stores the caller's list reference as is, so later changes the caller makes to that list
         * show through getRecord and in the next writeToParcel.
         */
        public void setRecord(List<AttentionUser> record) {
            this.record = record;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeList writes the size and then each element through writeValue, which records an
         * AttentionUser's class name before its own writeToParcel output; the constructor's
         * readList reverses this using AttentionUser's class loader.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.userNum);
            dest.writeList(this.record);
        }

        /**
         * A single attention record. As in ActivityInfo, every Object field must be null or a
         * type writeValue supports when this object is written.
         */
        public static class AttentionUser implements Parcelable {

            /**
             * id, aid, status, createTime and updateTime are untyped; readValue returns them typed
             * by the tag writeValue stored, so callers cast from Object.
             */
            private Object id;
            private Object aid;
            private int uid;
            private String avatar;
            private Object status;
            private Object createTime;
            private Object updateTime;

            public AttentionUser() {
            }

            /**
             * Reads id, aid, uid, avatar, status, createTime, updateTime in that order, matching
             * writeToParcel below.
             */
            protected AttentionUser(Parcel in) {
                id = in.readValue(AttentionUser.class.getClassLoader());
                aid = in.readValue(AttentionUser.class.getClassLoader());
                uid = in.readInt();
                avatar = in.readString();
                status = in.readValue(AttentionUser.class.getClassLoader());
                createTime = in.readValue(AttentionUser.class.getClassLoader());
                updateTime = in.readValue(AttentionUser.class.getClassLoader());
            }

            public static final Creator<AttentionUser> CREATOR = new Creator<AttentionUser>() {
                @Override
                public AttentionUser createFromParcel(Parcel in) {
                    return new AttentionUser(in);
                }

                @Override
                public AttentionUser[] newArray(int size) {
                    return new AttentionUser[size];
                }
            };

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public Object getAid() {
                return aid;
            }

            public void setAid(Object aid) {
                this.aid = aid;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Two Object values lead, then uid and avatar with fixed writers, then three more
             * Object values; the constructor above reads in this same sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeValue(this.id);
                dest.writeValue(this.aid);
                dest.writeInt(this.uid);
                dest.writeString(this.avatar);
                dest.writeValue(this.status);
                dest.writeValue(this.createTime);
                dest.writeValue(this.updateTime);
            }
        }
    }
}
