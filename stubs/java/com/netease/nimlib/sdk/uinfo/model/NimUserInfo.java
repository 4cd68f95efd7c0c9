/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.uinfo.model.NimUserInfo). Messages, recent contacts, friends and the black
 * list live in this process (see InProcessNim); nothing goes over the network.
 */
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

public interface NimUserInfo extends UserInfo {
    GenderEnum getGenderEnum();

    String getSignature();

    String getExtension();
}
