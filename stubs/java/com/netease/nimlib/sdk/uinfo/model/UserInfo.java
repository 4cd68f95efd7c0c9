/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.uinfo.model.UserInfo). Messages, recent contacts, friends and the black
 * list live in this process (see InProcessNim); nothing goes over the network.
 */
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
