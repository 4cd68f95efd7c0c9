/*
 * Parses one member's detail answer: BaseBean's code and message, then a DataBean with the
 * member's profile fields, range totals and a list of per-day rows. The server sends both the
 * totals and the days; nothing here adds the days up.
 */
package com.vellador.xxm.ui.me.guild.bean;

import java.util.ArrayList;
import java.util.List;

/** /union/member/detail: one member's totals and a row per day of the chosen date range. */
public class MemberDetailDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nick;
        private String avatar;
        private int gender;
        private int weglthlLevel;
        /**
         * totalGold is an int while totalDiamond is a double, so diamonds may carry fractions; the
         * per-day rows use the same pairing.
         */
        private int totalGold;
        private double totalDiamond;
        private int totalMicHours;
        private int totalMicDay;
        /**
         * Starts empty, but the getter returns the field as it is, so a null put here by the
         * parser is passed on.
         */
        private List<UnionMemberDataBean> unionMemberData = new ArrayList<>();

        public String getNick() { return nick; }
        public String getAvatar() { return avatar; }
        public int getGender() { return gender; }
        public int getWeglthlLevel() { return weglthlLevel; }
        public int getTotalGold() { return totalGold; }
        public double getTotalDiamond() { return totalDiamond; }
        public int getTotalMicHours() { return totalMicHours; }
        public int getTotalMicDay() { return totalMicDay; }
        public List<UnionMemberDataBean> getUnionMemberData() { return unionMemberData; }

        /** One day: time is the day's start in milliseconds. */
        public static class UnionMemberDataBean {
            private long time;
            private int totalGold;
            private double totalDiamond;
            private int micTime;
            private int validDay;

            public long getTime() { return time; }
            public int getTotalGold() { return totalGold; }
            public double getTotalDiamond() { return totalDiamond; }
            public int getMicTime() { return micTime; }
            public int getValidDay() { return validDay; }
        }
    }
}
