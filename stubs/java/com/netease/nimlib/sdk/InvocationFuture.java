/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.InvocationFuture). Messages, recent contacts, friends and the black
 * list live in this process (see InProcessNim); nothing goes over the network.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
