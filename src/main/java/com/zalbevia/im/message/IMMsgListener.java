package com.zalbevia.im.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 收到私聊消息; type 0 means the batch came in over the IM connection.
 */
public interface IMMsgListener {

    void onMsg(int type, List<IMMessage> messages);
}
