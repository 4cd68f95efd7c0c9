/*
 * Reads and writes the framework's settings in its own preferences file, separate from share_data.
 * getString returns null for a null context, but the put methods need a non-null one. Writes are
 * applied asynchronously.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The framework's own settings (language and the like).
 */
public class PrefsUtils {

    private static final String FILE_NAME = "xchat_framework_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored string, or null.
     */
    public static String getString(Context context, String key) {
        if (context == null) {
            return null;
        }
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
