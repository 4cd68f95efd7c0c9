/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.SDKOptions): the SDK's settings;
 * the in-process stand-in needs none, so null or the defaults both do.
 */
package com.netease.nimlib.sdk;

public class SDKOptions {
    public static final SDKOptions DEFAULT = new SDKOptions();

    public String appKey;
}
