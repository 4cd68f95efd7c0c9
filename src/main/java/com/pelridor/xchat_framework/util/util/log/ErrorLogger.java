/*
 * Logs through android.util.Log, tagging each line with the simple class name of the owner. error
 * and logException log at error level, logMessage at warning level and info at info level.
 */
package com.pelridor.xchat_framework.util.util.log;

import android.util.Log;

/**
 * Logs problems under the name of the object they happened in.
 */
public class ErrorLogger {

    /**
     * A Class owner gives its own simple name, and any other owner gives the simple name of its
     * class. Anonymous classes have an empty simple name; null falls back to the fixed tag.
     */
    private static String tag(Object owner) {
        if (owner == null) {
            return "ErrorLogger";
        }
        return owner instanceof Class ? ((Class<?>) owner).getSimpleName() : owner.getClass().getSimpleName();
    }

    public static void error(Object owner, Throwable throwable) {
        // The message is the throwable's toString, and the stack trace follows it.
        Log.e(tag(owner), String.valueOf(throwable), throwable);
    }

    public static void error(Object owner, String message) {
        Log.e(tag(owner), message);
    }

    public static void logException(Object owner, Throwable throwable) {
        error(owner, throwable);
    }

    public static void logMessage(Object owner, String message) {
        Log.w(tag(owner), message);
    }

    public static void info(Object owner, String message) {
        Log.i(tag(owner), message);
    }
}
