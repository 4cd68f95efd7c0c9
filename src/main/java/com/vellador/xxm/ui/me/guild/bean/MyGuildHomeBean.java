/*
 * Parses the member's guild home figures: BaseBean's code and message around one GuildHomeData of
 * plain counters grouped by period. The fields are only read; none is derived from another here.
 */
package com.vellador.xxm.ui.me.guild.bean;

/** /union/data: the member's charm, diamonds and mic time today, last week, this month and in all. */
public class MyGuildHomeBean extends BaseBean {

    private GuildHomeData data;

    public GuildHomeData getData() {
        return data;
    }

    public static class GuildHomeData {
        private int todayCharm;
        private double todayDiamond;
        /**
         * Today has both a mic hour and a mic time field, while the other periods pair mic time
         * with mic days.
         */
        private int todayMicHour;
        private int todayMicTime;
        private int lastWeekCharm;
        private double lastWeekDiamond;
        private int lastWeekMicTime;
        private int lastWeekMicDay;
        /**
         * thisMonthCharm is a double where the today and last-week charm fields are ints, so the
         * month's charm may hold fractions.
         */
        private double thisMonthCharm;
        private double thisMonthDiamond;
        private int thisMonthMicTime;
        private int thisMonthMicDay;
        /**
         * The all-time group reports gold where the other periods report charm.
         */
        private int totalGold;
        private double totalDiamond;
        private int totalMicTime;
        private int totalMicDay;

        public int getTodayCharm() { return todayCharm; }
        public double getTodayDiamond() { return todayDiamond; }
        public int getTodayMicHour() { return todayMicHour; }
        public int getTodayMicTime() { return todayMicTime; }
        public int getLastWeekCharm() { return lastWeekCharm; }
        public double getLastWeekDiamond() { return lastWeekDiamond; }
        public int getLastWeekMicTime() { return lastWeekMicTime; }
        public int getLastWeekMicDay() { return lastWeekMicDay; }
        public double getThisMonthCharm() { return thisMonthCharm; }
        public double getThisMonthDiamond() { return thisMonthDiamond; }
        public int getThisMonthMicTime() { return thisMonthMicTime; }
        public int getThisMonthMicDay() { return thisMonthMicDay; }
        public int getTotalGold() { return totalGold; }
        public double getTotalDiamond() { return totalDiamond; }
        public int getTotalMicTime() { return totalMicTime; }
        public int getTotalMicDay() { return totalMicDay; }
    }
}
