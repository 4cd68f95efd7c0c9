/*
 * Stand-in for the SHAREit web-pay SDK (com.ushareit.easysdk.entry.SPEasySDK). The pay pages are plain web pages in a WebView;
 * the stand-in sets the WebView up and hands file-chooser results back to the page.
 */
package com.ushareit.easysdk.entry;

import android.content.Context;

public class SPEasySDK {
    private static Context appContext;
    private static String appId;

    /**
     * Called from Application.onCreate with the merchant's app id.
     */
    public static void init(Context context, String id) {
        appContext = context.getApplicationContext();
        appId = id;
    }

    /**
     * Whether the SDK talks to the production pay service; the stand-in never does.
     */
    public static boolean isProd() {
        return false;
    }

    public static String getAppId() {
        return appId;
    }

    public static Context getContext() {
        return appContext;
    }
}
