/*
 * Static wrappers over android.util.Log at four levels; String.valueOf passes a null message on as
 * the text "null".
 */
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

/**
 * Writes to the Android log under the given tag.
 */
public class LogUtil {

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
