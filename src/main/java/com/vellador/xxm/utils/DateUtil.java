/*
 * Static helpers that parse, format and compare dates and timestamps. Timestamps arrive as strings
 * in seconds or milliseconds; strings shorter than 13 characters are treated as seconds and padded
 * to milliseconds. Year, month and day are read in a fixed GMT+3 zone. Relative descriptions come
 * from app string resources and cover only the last 24 hours.
 */
package com.vellador.xxm.utils;

import android.text.TextUtils;
import android.util.Log;

import com.vellador.xxm.VelnoNexApplication;
import com.pelridor.erban.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Both strings must match format or parse throws; e.g. a gap of 90,061,000 ms gives d=1, h=1,
     * m=1 and returns "1d 1h 1min". A negative gap gives negative parts.
     */
    public static String getTimeDifference(String startTime, String endTime, String format) throws Exception {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date date1 = dateFormat.parse(startTime);
        Date date2 = dateFormat.parse(endTime);
        long time1 = date1.getTime();
        long time2 = date2.getTime();
        long diff = time2 - time1;
        // 86,400,000 still fits in an int, so this product does not overflow.
        long d = diff / (1000 * 60 * 60 * 24);
        long h = diff / (1000 * 60 * 60) - 24 * d;
        long m = diff / (1000 * 60) - 24 * 60 * d - 60 * h;
        long s = diff / (1000) - 24 * 60 * 60 * d - 60 * 60 * h - m * 60;
        Log.e("2个时间相差===>", d + "天" + h + "小时" + m + "分钟");
        return d + "d " + h + "h " + m + "min";
    }

    public static int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // The fixed GMT+3 zone can give a different day than the device's local date near
        // midnight.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+3:00"));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+3:00"));
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static String getCurrentDate() {
        String time = formatCurrentDate("yyyy-MM-dd");
        return time;
    }

    /**
     * @param pattern 格式
     */
    public static String formatCurrentDate(String pattern) {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        String format = sdf.format(d);
        return format;
    }

    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+3:00"));
        return calendar.get(Calendar.YEAR);
    }

    public static int secondsSince(long paramLong) {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Epoch milliseconds do not depend on the time zone, so the zone set above does not change
        // the result; ceil rounds a partial second up, e.g. 1,500 ms gives 2.
        return (int) Math.ceil((localCalendar.getTime().getTime() - paramLong) / 1000.0D);
    }

    /***
     * @param time
     * @param pattern，如: "yyyy/MM/dd HH:mm"，"yyyy/MM/dd HH:mm:ss"，"MM-dd"等；从大到小书写;
     */
    public static String formatTimestamp(String time, String pattern) {
        if (TextUtils.isEmpty(time))
            return "";

        String dateStr = time;
        String format = pattern;

        // Any shorter string gets three zeros, e.g. "1234567890" becomes "1234567890000";
        // non-digit text makes parseLong throw NumberFormatException.
        if (time.length() < 13) {
            dateStr += "000";
        }

        if (TextUtils.isEmpty(pattern))
            format = "yyyy-MM-dd HH:mm";

        SimpleDateFormat d = new SimpleDateFormat(format);
        return formatDate(d, new Date(Long.parseLong(dateStr)));
    }


    /**
     * @param tpl 格式
     */
    public static String formatNowWithPattern(String tpl) {
        SimpleDateFormat d = new SimpleDateFormat(tpl);
        return formatDate(d, new Date());
    }

    /**
     * 格式化日期
     *
     * @param fmt  输出格式
     * @param date 日期
     */
    public static String formatDate(SimpleDateFormat fmt, Date date) {
        // A null format falls back to year-month-day, but a null date returns null rather than an
        // empty string.
        if (fmt == null) {
            fmt = new SimpleDateFormat("yyyy-MM-dd");
        }
        if (date == null) return null;

        return fmt.format(date);
    }


    /***
     * 将时间戳转为描述性的时间差
     *
     * @param time
     * @param pattern
     */
    public static String formatRelativeTime(String time, String pattern) {
        if (TextUtils.isEmpty(time))
            return "";

        String dateStr = time;

        if (time.length() < 13) {
            dateStr += "000";
        }
        // 设置SimpleDateFormat对象，传递显示格式
        if (TextUtils.isEmpty(pattern))
            pattern = "yyyy-MM-dd HH:mm";
        SimpleDateFormat sf = new SimpleDateFormat(pattern);

        return getRelativeTime(new Date(Long.parseLong(dateStr)), pattern);
    }


    /**
     * 将时间戳转为描述性的时间差，一天以上返回空字符串
     *
     * @param date    date格式的时间
     * @param pattern 时间格式，如：YYYY-MM-dd HH:mm
     */
    public static String getRelativeTime(Date date, String pattern) {
        String relativeTime = "";
        if (date == null)
            return "";

        // The absolute value makes future times read as "ago" too.
        long delta = Math.abs(System.currentTimeMillis() - date.getTime());
        // Under 1 minute gives the "right now" string; 1 minute up to 1 hour gives whole minutes,
        // e.g. 150,000 ms gives 2; 1 hour up to 24 hours gives whole hours; 24 hours or more
        // leaves the result empty.
        if (delta < 1L * 60 * 1000) {// 小于一分钟
            long seconds = delta / 1000;
            relativeTime = VelnoNexApplication.getContext().getString(R.string.str_right_now);
        } else if (delta >= 1L * 60 * 1000 && delta < 60L * 60 * 1000) {// 小于一小时
            long minutes = delta / (60L * 1000);
            relativeTime = minutes + VelnoNexApplication.getContext().getString(R.string.str_minutes_ago_format_02);
        } else if (delta >= 60L * 60 * 1000 && delta < 24L * 60 * 60 * 1000) {// 小于一天
            long hours = delta / (60L * 60 * 1000);
            relativeTime = hours + VelnoNexApplication.getContext().getString(R.string.str_hours_ago_format_02);
        }

        return relativeTime;
    }

    /**
     * Returns 1 when date2 is earlier than date1, 2 when they are equal and 3 when date2 is later;
     * a parse failure, including null input, returns 0.
     */
    public static int compareDates(String date1, String date2, String pattern) {
        int result = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date dt1 = sdf.parse(date1);
            Date dt2 = sdf.parse(date2);

            if (dt2.getTime() < dt1.getTime())
                return 1;
            else if (dt2.getTime() == dt1.getTime())
                return 2;

            return 3;
        } catch (Exception e) {
        }
        return result;
    }

    public static String formatMillis(String millis, String pattern) {
        // The literal text "null" counts as empty too; the value is not padded, so it must already
        // be in milliseconds.
        if (millis == null || millis.isEmpty() || millis.equals("null"))
            return "";

        if (pattern == null || pattern.isEmpty())
            pattern = "yyyy-MM-dd HH:mm:ss";

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(Long.valueOf(millis)));
    }
}
