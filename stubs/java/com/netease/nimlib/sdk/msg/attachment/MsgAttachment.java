/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.msg.attachment.MsgAttachment). Messages, recent contacts, friends and the black
 * list live in this process (see InProcessNim); nothing goes over the network.
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
