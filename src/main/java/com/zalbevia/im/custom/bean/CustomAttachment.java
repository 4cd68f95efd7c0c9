package com.zalbevia.im.custom.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 私聊 (NIM) 自定义消息附件; the same envelope as the room attachments.
 */
public class CustomAttachment extends IMCustomAttachment implements MsgAttachment {

    public CustomAttachment() {
    }

    public CustomAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    public String toJson(boolean send) {
        return toJson();
    }
}
