/*
 * Debug output gated by enabled. The chunked methods split long text across several logcat
 * entries, and the print methods write one marked line to standard output. The four chunked
 * methods differ only in log level.
 */
package com.pelridor.xchat_framework.util.util;

import android.util.Log;

public class LogUtil {

    /**
     * Nothing is logged or printed while this is false, which is its starting value.
     */
    private static boolean enabled = false;

    /**
     * Characters per logged piece. Each piece starts where the previous one ended, so no text is
     * repeated or skipped.
     */
    private static int maxSegmentLength = 2000;

    /**
     * Each piece's tag is the given tag plus its index. 4500 chars under tag Net go out as Net0
     * (0-2000), Net1 (2000-4000) and Net2 (4000-4500). Empty text logs one empty piece under Net0,
     * and a null str throws.
     */
    public static void logDebugChunked(String tag, String str) {
        if (!enabled) {
            return;
        }
        int startPos = 0;
        int endPos = maxSegmentLength;
        // At most 100 pieces, so text beyond 200,000 characters is not logged.
        for (int i = 0; i < 100; i++) {
            int strLength = str.length();
            // The last piece runs to the end of the text, and the break stops the loop after it.
            if (strLength <= endPos) {
                Log.d(tag + i, str.substring(startPos, strLength));
                break;
            } else {
                Log.d(tag + i, str.substring(startPos, endPos));
                startPos = endPos;
                endPos = endPos + maxSegmentLength;
            }
        }
    }

    /**
     * Same split and tag numbering as logDebugChunked, at error level.
     */
    public static void logErrorChunked(String tag, String str) {
        if (!enabled) {
            return;
        }
        int startPos = 0;
        int endPos = maxSegmentLength;
        for (int i = 0; i < 100; i++) {
            int strLength = str.length();
            if (strLength <= endPos) {
                Log.e(tag + i, str.substring(startPos, strLength));
                break;
            } else {
                Log.e(tag + i, str.substring(startPos, endPos));
                startPos = endPos;
                endPos = endPos + maxSegmentLength;
            }
        }
    }

    /**
     * Same split and tag numbering as logDebugChunked, at info level.
     */
    public static void logInfoChunked(String tag, String str) {
        if (!enabled) {
            return;
        }
        int startPos = 0;
        int endPos = maxSegmentLength;
        for (int i = 0; i < 100; i++) {
            int strLength = str.length();
            if (strLength <= endPos) {
                Log.i(tag + i, str.substring(startPos, strLength));
                break;
            } else {
                Log.i(tag + i, str.substring(startPos, endPos));
                startPos = endPos;
                endPos = endPos + maxSegmentLength;
            }
        }
    }

    /**
     * Goes to System.out rather than Log, behind the same enabled check.
     */
    public static void printMarker(String text) {
        if (!enabled) {
            return;
        }
        System.out.println("====察特====" + text);
    }

    public static void printKeyValue(String key, Object value) {
        if (!enabled) {
            return;
        }
        System.out.println("====察特====" + key + "======" + value);
    }

    public static void printKeyStringValue(String key, String value) {
        if (!enabled) {
            return;
        }
        System.out.println("====察特====" + key + "======" + value);
    }

    /**
     * Same split and tag numbering as logDebugChunked, at verbose level.
     */
    public static void logVerboseChunked(String tag, String str) {
        if (!enabled) {
            return;
        }
        int startPos = 0;
        int endPos = maxSegmentLength;
        for (int i = 0; i < 100; i++) {
            int strLength = str.length();
            if (strLength <= endPos) {
                Log.v(tag + i, str.substring(startPos, strLength));
                break;
            } else {
                Log.v(tag + i, str.substring(startPos, endPos));
                startPos = endPos;
                endPos = endPos + maxSegmentLength;
            }
        }
    }
}
