/*
 * Serializable data holder with room and user ids, several int status fields, a url and a list of
 * members, each field with a plain getter and setter. Getters and setters hand out and store
 * references as given, so the member list is shared with callers, not copied. Nested MemberListDTO
 * describes each member.
 */
package com.velnonex.live.ui.page.room.bean;

import java.io.Serializable;
import java.util.List;

public class LuDoInfo implements Serializable {

    /**
     * roomUid is an int while sponsorUid is a long, so the two ids do not cover the same range.
     */
    private int roomUid;
    private long sponsorUid;
    /**
     * uid and position are typed Object, so callers must check the runtime type before using them,
     * and serialization succeeds only if they hold serializable values.
     */
    private Object uid;
    private int flyStatus;
    private String flyId;
    private int endWay;
    private int pattern;
    private Object position;
    private String flyUrl;
    /**
     * way is an Integer and may be null, unlike the int fields, which default to 0.
     */
    private Integer way;
    private String roomId;
    /**
     * Null until setMemberList is called.
     */
    private List<MemberListDTO> memberList;

    public int getRoomUid() {
        return roomUid;
    }

    public long getSponsorUid() {
        return sponsorUid;
    }

    public Object getUid() {
        return uid;
    }

    public int getFlyStatus() {
        return flyStatus;
    }

    public String getFlyId() {
        return flyId;
    }

    public int getEndWay() {
        return endWay;
    }

    public int getPattern() {
        return pattern;
    }

    public Object getPosition() {
        return position;
    }

    public String getFlyUrl() {
        return flyUrl;
    }

    public Integer getWay() {
        return way;
    }

    public String getRoomId() {
        return roomId;
    }

    public List<MemberListDTO> getMemberList() {
        // Returns the stored list itself, so changes made by the caller show up in this object.
        return memberList;
    }

    public void setRoomUid(int roomUid) {
        this.roomUid = roomUid;
    }

    public void setSponsorUid(long sponsorUid) {
        this.sponsorUid = sponsorUid;
    }

    public void setUid(Object uid) {
        this.uid = uid;
    }

    public void setFlyStatus(int flyStatus) {
        this.flyStatus = flyStatus;
    }

    public void setFlyId(String flyId) {
        this.flyId = flyId;
    }

    public void setEndWay(int endWay) {
        this.endWay = endWay;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setPosition(Object position) {
        this.position = position;
    }

    public void setFlyUrl(String flyUrl) {
        this.flyUrl = flyUrl;
    }

    public void setWay(Integer way) {
        this.way = way;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setMemberList(List<MemberListDTO> memberList) {
        this.memberList = memberList;
    }

    /**
     * memberList prints through List.toString, which uses each MemberListDTO's own toString.
     */
    @Override
    public String toString() {
        return "LuDoInfo{" +
                "roomUid=" + roomUid +
                ", sponsorUid=" + sponsorUid +
                ", uid=" + uid +
                ", flyStatus=" + flyStatus +
                ", flyId='" + flyId + '\'' +
                ", endWay=" + endWay +
                ", pattern=" + pattern +
                ", position=" + position +
                ", flyUrl='" + flyUrl + '\'' +
                ", way=" + way +
                ", roomId='" + roomId + '\'' +
                ", memberList=" + memberList +
                '}';
    }

    /**
     * Serializable as well, because serializing LuDoInfo also serializes every element of
     * memberList.
     */
    public static class MemberListDTO implements Serializable {

        /**
         * uid is a Long and can be null, unlike position, which defaults to 0.
         */
        private Long uid;
        private String avatar;
        private String nick;
        private int position;

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public int getPosition() {
            return position;
        }

        public Long getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setUid(Long uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            return "MemberListDTO{" +
                    "uid=" + uid +
                    ", avatar='" + avatar + '\'' +
                    ", nick='" + nick + '\'' +
                    ", position=" + position +
                    '}';
        }
    }
}
