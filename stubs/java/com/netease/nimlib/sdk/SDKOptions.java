/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.SDKOptions): the SDK's settings;
 * the in-process stand-in reads only the notification settings, and null or the defaults both do.
 */
package com.netease.nimlib.sdk;

public class SDKOptions {
    public static final SDKOptions DEFAULT = new SDKOptions();

    public String appKey;

    public StatusBarNotificationConfig statusBarNotificationConfig;
}
