/*
 * Holds one room-activity record as a mutable bean that Android can pass between components as a
 * Parcelable. Values come in through the setters or through the Parcel constructor. writeToParcel
 * and that constructor are a matched pair: they must list the fields in the same order and use
 * matching read and write calls. CREATOR is how the framework reaches that constructor. The two
 * activity-list fragments keep these items in their lists and branch on reviewStatus, type, id and
 * url when an item is tapped, and AttentionActivityFragment also sets attention to 1 on every item
 * it loads.
 */
package com.velnonex.live.ui.page.home.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomActivityItem implements Parcelable {

    /**
     * Passed to ActivityDetailsActivity.start when a tapped item opens its details page.
     */
    private int id;
    private Object uid;
    private Object roomId;
    private int erbanNo;
    private String title;
    private Object remark;
    private String image;
    /**
     * Boxed so it can be null; it goes through writeValue and readValue, which carry a null
     * through a parcel round trip where writeLong could not.
     */
    private Long startTime;
    private int duration;
    private Object gold;
    private int activityStatus;
    /**
     * ActivityReleaseFragment opens details only when this is 2; a 1 shows one tip string and
     * every other value shows a second one.
     */
    private int reviewStatus;
    private Object createTime;
    private Object orderIndex;
    /**
     * AttentionActivityFragment opens this in a web view when type is not 1 and the string is not
     * empty.
     */
    private String url;
    /**
     * AttentionActivityFragment treats 1 as an activity with an in-app details page; any other
     * value falls back to url.
     */
    private int type;
    /**
     * Set to 1 on every item AttentionActivityFragment receives, overwriting whatever value it
     * arrived with.
     */
    private int attention;
    private int userNum;
    private Object nick;
    private Object endTime;
    private Object roomImage;

    /**
     * Leaves primitives at 0 and references at null until the setters fill them.
     */
    public RoomActivityItem() {
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getAttention() {
        return attention;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public Object getEndTime() {
        return endTime;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public Object getGold() {
        return gold;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Object getNick() {
        return nick;
    }

    public Object getOrderIndex() {
        return orderIndex;
    }

    public Object getRemark() {
        return remark;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public Object getRoomId() {
        return roomId;
    }

    public Object getRoomImage() {
        return roomImage;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Object getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setGold(Object gold) {
        this.gold = gold;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNick(Object nick) {
        this.nick = nick;
    }

    public void setOrderIndex(Object orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setRoomId(Object roomId) {
        this.roomId = roomId;
    }

    public void setRoomImage(Object roomImage) {
        this.roomImage = roomImage;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(Object uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an empty value prints as '' and a null
        // one as 'null'.
        return "RoomActivityBean{" +
                "id=" + id +
                ", uid=" + uid +
                ", roomId=" + roomId +
                ", erbanNo=" + erbanNo +
                ", title='" + title + '\'' +
                ", remark=" + remark +
                ", image='" + image + '\'' +
                ", startTime=" + startTime +
                ", duration=" + duration +
                ", gold=" + gold +
                ", activityStatus=" + activityStatus +
                ", reviewStatus=" + reviewStatus +
                ", createTime=" + createTime +
                ", orderIndex=" + orderIndex +
                ", url='" + url + '\'' +
                ", type=" + type +
                ", attention=" + attention +
                ", userNum=" + userNum +
                ", nick=" + nick +
                ", endTime=" + endTime +
                ", roomImage=" + roomImage +
                '}';
    }

    /**
     * Returns 0, declaring no special objects such as file descriptors among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format read back by RoomActivityItem(Parcel). The Object-typed
     * fields are written with writeValue, so each must be null or a type writeValue supports. A
     * null is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeValue(this.uid);
        dest.writeValue(this.roomId);
        dest.writeInt(this.erbanNo);
        dest.writeString(this.title);
        dest.writeValue(this.remark);
        dest.writeString(this.image);
        dest.writeValue(this.startTime);
        dest.writeInt(this.duration);
        dest.writeValue(this.gold);
        dest.writeInt(this.activityStatus);
        dest.writeInt(this.reviewStatus);
        dest.writeValue(this.createTime);
        dest.writeValue(this.orderIndex);
        dest.writeString(this.url);
        dest.writeInt(this.type);
        dest.writeInt(this.attention);
        dest.writeInt(this.userNum);
        dest.writeValue(this.nick);
        dest.writeValue(this.endTime);
        dest.writeValue(this.roomImage);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; one read out of step shifts
     * every later field, for example reading title with readInt would consume string data as an
     * int.
     */
    protected RoomActivityItem(Parcel in) {
        this.id = in.readInt();
        // The class's own loader is passed so readValue can resolve a Parcelable or Serializable
        // type stored in an Object field.
        this.uid = in.readValue(RoomActivityItem.class.getClassLoader());
        this.roomId = in.readValue(RoomActivityItem.class.getClassLoader());
        this.erbanNo = in.readInt();
        this.title = in.readString();
        this.remark = in.readValue(RoomActivityItem.class.getClassLoader());
        this.image = in.readString();
        // The cast holds because this slot was written from a Long field, so it reads back a Long
        // or null.
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.duration = in.readInt();
        this.gold = in.readValue(RoomActivityItem.class.getClassLoader());
        this.activityStatus = in.readInt();
        this.reviewStatus = in.readInt();
        this.createTime = in.readValue(RoomActivityItem.class.getClassLoader());
        this.orderIndex = in.readValue(RoomActivityItem.class.getClassLoader());
        this.url = in.readString();
        this.type = in.readInt();
        this.attention = in.readInt();
        this.userNum = in.readInt();
        this.nick = in.readValue(RoomActivityItem.class.getClassLoader());
        this.endTime = in.readValue(RoomActivityItem.class.getClassLoader());
        this.roomImage = in.readValue(RoomActivityItem.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to recreate items from a parcel; newArray
     * supplies typed arrays when a parcel holds several items.
     */
    public static final Creator<RoomActivityItem> CREATOR = new Creator<RoomActivityItem>() {
        @Override
        public RoomActivityItem createFromParcel(Parcel source) {
            return new RoomActivityItem(source);
        }

        @Override
        public RoomActivityItem[] newArray(int size) {
            return new RoomActivityItem[size];
        }
    };
}
