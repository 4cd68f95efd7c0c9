/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.RequestCallback). Messages, recent contacts, friends and the black
 * list live in this process (see InProcessNim); nothing goes over the network.
 */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
