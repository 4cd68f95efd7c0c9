package com.netease.nim.uikit.common.util.string;

/**
 * String checks.
 */
public class StringUtil {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
