package com.velnonex.live.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * Debug log of the app: a message alone, or a label with the value it names.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String key, Object value) {
        Log.d(TAG, key + ": " + (value instanceof Object[] ? Arrays.deepToString((Object[]) value) : value));
    }
}
