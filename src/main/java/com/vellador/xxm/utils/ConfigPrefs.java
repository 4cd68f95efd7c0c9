/*
 * Wraps one private SharedPreferences file chosen by name; unset keys read as false.
 */
package com.vellador.xxm.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file of app settings and one-time flags.
 */
public class ConfigPrefs {

    private final SharedPreferences prefs;

    public ConfigPrefs(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, with no
        // result to check.
        prefs.edit().putBoolean(key, value).apply();
    }
}
