/*
 * Formats millisecond durations as mm:ss or hh:mm:ss, and converts between days, milliseconds and
 * coarser units through the companion DurationFormatter.
 */
package com.velnonex.live.utils

import com.netease.nim.uikit.common.util.sys.TimeUtil

class TimeUtils {

    companion object DurationFormatter {

        /**
         * Clamps to Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing, and needs b > 0. With
         * b = 86,400,000, any days value above about 1.07e11 yields Long.MAX_VALUE.
         */
        private fun safeMultiply(a: Long, b: Long): Long {
            return when {
                a > Long.MAX_VALUE / b -> Long.MAX_VALUE
                a < Long.MIN_VALUE / b -> Long.MIN_VALUE
                else -> a * b
            }
        }

        /**
         * 将毫秒转换成 mm:ss 或 hh:mm:ss
         *
         * @param duration 毫秒值
         * @return mm:ss 或 hh:mm:ss
         */
        fun formatDuration(duration: Long): String {
            var milliseconds = duration
            // Zero and negative durations both yield "00:00".
            if (milliseconds <= 0) {
                return "00:00"
            }
            // Truncates to whole seconds, so 59,999 ms becomes 59 s and formats as minute 0,
            // second 59.
            milliseconds /= 1000

            val itemMinute = (milliseconds / 60).toInt()
            if (itemMinute < 60) {
                val second = (milliseconds % 60).toInt()
                return TimeUtil.unitFormat(itemMinute) + ":" + TimeUtil.unitFormat(second)
            } else {
                // For example, 3,725,000 ms gives 3725 s and 62 minutes, which gives hour 1,
                // minute 2 and second 5. Anything of 100 hours or more is capped at "99:59:59".
                val itemHour = itemMinute / 60
                if (itemHour > 99) {
                    return "99:59:59"
                }
                val minute = itemMinute % 60
                val second = (milliseconds - itemHour * 3600 - minute * 60).toInt()
                return TimeUtil.unitFormat(itemHour) + ":" + TimeUtil.unitFormat(minute) + ":" + TimeUtil.unitFormat(second)
            }
        }


        object DaysToMillisConverter {
            fun toMillis(days: Long): Long {
                return safeMultiply(days, 24 * 3600_000L)
            }
        }

        object MillisConverter {
            /**
             * Each step uses integer division, so remainders are dropped; 119,999 ms gives 119 s,
             * then 1 minute.
             */
            fun toSeconds(millis: Long): Long = millis / 1000
            fun toMinutes(millis: Long): Long = toSeconds(millis) / 60
            fun toHours(millis: Long): Long = toMinutes(millis) / 60
            fun toDays(millis: Long): Long = toHours(millis) / 24
        }


    }
}
