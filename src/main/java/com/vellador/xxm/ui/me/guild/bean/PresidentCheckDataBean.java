/*
 * Parses the president's view of the guild inside BaseBean's code and message: totals for the date
 * range plus one UnionMemberDataBean per member. A member row carries the same profile fields as
 * MemberDetailDataBean.DataBean, plus a uid that tells members apart.
 */
package com.vellador.xxm.ui.me.guild.bean;

import java.util.ArrayList;
import java.util.List;

/** /union/member/everybody: the guild's totals and a row per member for the chosen date range. */
public class PresidentCheckDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalGold;
        private double totalDiamond;
        private int totalMicHours;
        private int totalMicDay;
        /**
         * Starts empty; the getter returns it as it is, with no null replacement.
         */
        private List<UnionMemberDataBean> unionMemberData = new ArrayList<>();

        public int getTotalGold() { return totalGold; }
        public double getTotalDiamond() { return totalDiamond; }
        public int getTotalMicHours() { return totalMicHours; }
        public int getTotalMicDay() { return totalMicDay; }
        public List<UnionMemberDataBean> getUnionMemberData() { return unionMemberData; }

        public static class UnionMemberDataBean {
            private int uid;
            private String nick;
            private String avatar;
            private int gender;
            private int weglthlLevel;
            /**
             * countDay and micTime are this member's own figures, beside the guild-level
             * totalMicDay and totalMicHours above.
             */
            private int countDay;
            private int micTime;
            private int totalGold;
            private double totalDiamond;

            public int getUid() { return uid; }
            public String getNick() { return nick; }
            public String getAvatar() { return avatar; }
            public int getGender() { return gender; }
            public int getWeglthlLevel() { return weglthlLevel; }
            public int getCountDay() { return countDay; }
            public int getMicTime() { return micTime; }
            public int getTotalGold() { return totalGold; }
            public double getTotalDiamond() { return totalDiamond; }
        }
    }
}
