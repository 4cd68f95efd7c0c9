/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.ResponseCode). Messages, recent contacts, friends and the black
 * list live in this process (see InProcessNim); nothing goes over the network.
 */
package com.netease.nimlib.sdk;

public interface ResponseCode {
    short RES_SUCCESS = 200;
    short RES_ENONEXIST = 404;
    short RES_EUNCONNECT = 415;
    short RES_EPARAM = 414;
    short RES_EXCEPTION = 1000;
    short RES_IN_BLACK_LIST = 7101;
}
