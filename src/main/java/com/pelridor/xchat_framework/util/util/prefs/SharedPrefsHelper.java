/*
 * Wraps the share_data preferences file in one lazily made, process-wide instance and writes
 * booleans to it asynchronously.
 */
package com.pelridor.xchat_framework.util.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences file ("share_data", also read and written by PreferenceUtils).
 */
public class SharedPrefsHelper {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile SharedPrefsHelper instance;

    private final SharedPreferences prefs;

    /**
     * Keeps the application context's preferences, so the singleton holds no activity.
     */
    private SharedPrefsHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    /**
     * Only the context of the first call is used; contexts passed later are ignored.
     */
    public static SharedPrefsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPrefsHelper.class) {
                if (instance == null) {
                    instance = new SharedPrefsHelper(context);
                }
            }
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
