/*
 * Holds a process-wide static log tag and on/off flag; setDebug keeps the current tag and changes
 * only the flag.
 */
package com.velnonex.live.http;

public class HttpLogConfig {
    private static String tag = "Spart_OkHttp";
    private static boolean enabled = false;

    public HttpLogConfig() {
    }

    public static void setDebug(boolean b) {
        configure(tag, b);
    }
    public static void configure(String tag1, boolean enabled1) {
        tag = tag1;
        enabled = enabled1;
    }
}
