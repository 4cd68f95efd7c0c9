/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.msg.MessageBuilder). Messages, recent contacts, friends and the black
 * list live in this process (see InProcessNim); nothing goes over the network.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InProcessNim;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Each builder hands its arguments to InProcessNim.newMessage.
 */
public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return InProcessNim.newMessage(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, null, attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment) {
        return InProcessNim.newMessage(sessionId, sessionType, MsgTypeEnum.custom, content, attachment);
    }

    /**
     * Sets the file path as the content and no attachment, where the SDK gives an image message an
     * image attachment instead.
     */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, java.io.File file) {
        return InProcessNim.newMessage(sessionId, sessionType, MsgTypeEnum.image, file.getPath(), null);
    }
}
