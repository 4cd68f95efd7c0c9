/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.friend.constant.VerifyType). Messages, recent contacts, friends and the black
 * list live in this process (see InProcessNim); nothing goes over the network.
 */
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD, VERIFY_REQUEST
}
