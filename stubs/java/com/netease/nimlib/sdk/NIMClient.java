/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.NIMClient). Messages, recent
 * contacts, friends and the black list live in this process (see InProcessNim); nothing goes
 * over the network.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    /**
     * Called from Application.onCreate; with login info the account is logged in at once. With a
     * notification entrance in the options, a message that comes while no screen of the app is
     * started is told of in a notification.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        InProcessNim.init(context, info, options);
    }

    public static <T> T getService(Class<T> clazz) {
        return InProcessNim.service(clazz);
    }

    public static StatusCode getStatus() {
        return InProcessNim.status();
    }
}
