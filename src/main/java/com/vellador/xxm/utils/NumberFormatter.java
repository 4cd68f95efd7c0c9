/*
 * Turns numbers into display strings using Locale.US, so the decimal separator is always a dot:
 * whole numbers, two decimals, or compact K and M forms with two or one decimal places.
 */
package com.vellador.xxm.utils;

import java.util.Locale;

public class NumberFormatter {

    /**
     * 格式化数字为整数表示
     *
     * @param number 输入数字
     * @return 整数字符串
     */
    public static String formatInteger(double number) {
        // Zero, including -0.0, returns "0" directly; other values round to the nearest integer,
        // e.g. 1234.6 gives "1235".
        return number != 0 ?
                String.format(Locale.US, "%.0f", number) : "0";
    }

    /**
     * 格式化数字为两位小数字符串
     *
     * @param number 输入数值
     * @return 格式化结果
     */
    public static String formatTwoDecimals(double number) {
        return number != 0 ?
                String.format(Locale.US, "%.2f", number) : "0.00";
    }

    /**
     * 缩写格式化数字（含K/M单位）
     *
     * @param number 输入数值
     * @return 格式化后的字符串
     */
    public static String formatCompact(double number) {
        // 零值处理
        if (Math.abs(number) < 1e-6) return "0";

        // 千级单位处理
        if (999 < number && number < 999999)
            return String.format(Locale.US, "%.2f", number / 1000) + "K";

        // 百万级单位处理
        if (999999 < number)
            return String.format(Locale.US, "%.2f", number / 1000000) + "M";

        // Values up to 999, negatives and exactly 999999 end here; for example 1500 gives "1.50K",
        // 2500000 gives "2.50M" and -1500 gives "-1500.00".
        return String.format(Locale.US, "%.2f", number);
    }

    // IntegerFormat
    public static String formatCompactInt(int number) {
        // Below 1000 the int prints unchanged, so 999 gives "999" while 1000 goes to formatCompact
        // and gives "1.00K".
        if (number < 1000) {
            return number + "";
        }
        return formatCompact(number);
    }

    public static String formatInt(int number){
        return formatCompactInt(number);
    }

    public static String formatFloatCompact(float number){
        double number1 = number;
        if (Math.abs(number1) < 1e-6) return "0";

        // 千级单位处理
        if (999 < number && number < 999999)
            return String.format(Locale.US, "%.1f", number / 1000) + "K";

        // 百万级单位处理
        if (999999 < number)
            return String.format(Locale.US, "%.1f", number / 1000000) + "M";

        // Same bands as formatCompact with fewer decimals: 1500 gives "1.5K", 2500000 gives
        // "2.5M", and 999.6 gives "1000".
        return String.format(Locale.US, "%.0f", number);
    }
}
