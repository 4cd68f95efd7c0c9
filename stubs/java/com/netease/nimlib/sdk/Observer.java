/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.Observer). Messages, recent contacts, friends and the black
 * list live in this process (see InProcessNim); nothing goes over the network.
 */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
