/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.NIMClient). Messages, recent contacts, friends and the black
 * list live in this process (see InProcessNim); nothing goes over the network.
 */
package com.netease.nimlib.sdk;

public class NIMClient {

    public static <T> T getService(Class<T> clazz) {
        return InProcessNim.service(clazz);
    }

    public static StatusCode getStatus() {
        return InProcessNim.status();
    }
}
