/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum). Messages, recent contacts, friends and the black
 * list live in this process (see InProcessNim); nothing goes over the network.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
