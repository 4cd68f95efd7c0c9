/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.StatusBarNotificationConfig): how the
 * SDK tells of a message that comes while the app is in the background; a tap on its notification
 * opens the entrance screen with the messages (see InProcessNim).
 */
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
}
