/*
 * Holds a visitor-list result as three nested Serializable classes. The outer class carries an int
 * code, a message and a DataBean. DataBean carries a member level, a new-visitor count and two
 * lists, and each visitorList element is a VisitorListBean with one visitor's fields. Every class
 * is plain get/set state with no checks, so values stay at Java defaults (0 for numbers, null for
 * strings and lists) until a setter runs. Nothing here ties code to data, so a caller reading
 * getData must handle null itself.
 */
package com.vellador.xxm.ui.me.visitors.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every object reachable from these fields must also be Serializable, since Java serialization
 * walks into data, its lists and their elements.
 */
public class VisitorBean implements Serializable {


    private int code;
    /**
     * Null until setData is called, and getData returns the reference as stored.
     */
    private DataBean data;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }


    public static class DataBean implements Serializable {

        private int memberLevel;
        /**
         * Stored on its own, so nothing here keeps this count equal to the size of visitorList.
         */
        private int newVisitorNum;
        /**
         * Both list setters store, and both list getters return, the very list reference given,
         * with no copy, so a change made through one holder is seen by every other holder.
         */
        private List<String> nearestList;
        private List<VisitorListBean> visitorList;


        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public void setNewVisitorNum(int newVisitorNum) {
            this.newVisitorNum = newVisitorNum;
        }

        public void setNearestList(List<String> nearestList) {
            this.nearestList = nearestList;
        }

        public void setVisitorList(List<VisitorListBean> visitorList) {
            this.visitorList = visitorList;
        }

        public int getMemberLevel() {
            return memberLevel;
        }

        public int getNewVisitorNum() {
            return newVisitorNum;
        }

        public List<String> getNearestList() {
            return nearestList;
        }

        public List<VisitorListBean> getVisitorList() {
            return visitorList;
        }

        /**
         * One entry of visitorList. Being a static nested class, it can be created without a
         * DataBean instance.
         */
        public static class VisitorListBean implements Serializable {


            private int erbanNoLevel;
            private int gender;
            private String medalImgStr;
            /**
             * A separate value from DataBean.memberLevel, and the two are set independently.
             */
            private int memberLevel;
            private int onlineStatus;
            /**
             * visitorDate (a long) and visitorDate2 (a String) are separate fields, and neither
             * setter derives or updates the other.
             */
            private long visitorDate;
            private int visitorRelation;
            private String avatar;
            private String countryCode;
            private int erbanNo;
            private String nick;
            /**
             * uid and erbanNo are both ints, stored exactly as given with no link between them.
             */
            private int uid;
            private String visitorDate2;


            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCountryCode(String countryCode) {
                this.countryCode = countryCode;
            }

            public void setErbanNo(int erbanNo) {
                this.erbanNo = erbanNo;
            }

            public void setErbanNoLevel(int erbanNoLevel) {
                this.erbanNoLevel = erbanNoLevel;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setMedalImgStr(String medalImgStr) {
                this.medalImgStr = medalImgStr;
            }

            public void setMemberLevel(int memberLevel) {
                this.memberLevel = memberLevel;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setOnlineStatus(int onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setVisitorDate(long visitorDate) {
                this.visitorDate = visitorDate;
            }

            public void setVisitorDate2(String visitorDate2) {
                this.visitorDate2 = visitorDate2;
            }

            public void setVisitorRelation(int visitorRelation) {
                this.visitorRelation = visitorRelation;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCountryCode() {
                return countryCode;
            }

            public int getErbanNo() {
                return erbanNo;
            }

            public int getErbanNoLevel() {
                return erbanNoLevel;
            }

            public int getGender() {
                return gender;
            }

            public String getMedalImgStr() {
                return medalImgStr;
            }

            public int getMemberLevel() {
                return memberLevel;
            }

            public String getNick() {
                return nick;
            }

            public int getOnlineStatus() {
                return onlineStatus;
            }

            public int getUid() {
                return uid;
            }

            public long getVisitorDate() {
                return visitorDate;
            }

            public String getVisitorDate2() {
                return visitorDate2;
            }

            public int getVisitorRelation() {
                return visitorRelation;
            }
        }
    }
}
