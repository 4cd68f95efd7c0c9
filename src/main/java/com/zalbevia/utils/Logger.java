/*
 * Writes error messages to Android's log; a null message is logged as the text null.
 */
package com.zalbevia.utils;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
