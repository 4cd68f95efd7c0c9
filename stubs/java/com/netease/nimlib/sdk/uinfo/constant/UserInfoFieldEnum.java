/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum). Messages, recent contacts, friends and the black
 * list live in this process (see InProcessNim); nothing goes over the network.
 */
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name, AVATAR, GENDER, SIGNATURE, EXTEND
}
