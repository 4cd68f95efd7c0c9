package com.pelridor.xchat_framework.util.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    /**
     * A time in ms since the epoch, in a SimpleDateFormat pattern.
     */
    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatDate(long timeMillis, String pattern) {
        return format(timeMillis, pattern);
    }

    /**
     * A duration in seconds; the pattern's "min" and "sec" are replaced by the two-digit minutes
     * and seconds ("min:sec" gives 03:07).
     */
    public static String formatTime(long seconds, String pattern) {
        long min = seconds / 60;
        long sec = seconds % 60;
        return pattern.replace("min", String.format(Locale.US, "%02d", min))
                .replace("sec", String.format(Locale.US, "%02d", sec));
    }
}
