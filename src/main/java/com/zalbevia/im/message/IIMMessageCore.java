package com.zalbevia.im.message;

import com.pelridor.xchat_framework.coremanager.ICore;

/**
 * 私聊消息
 */
public interface IIMMessageCore extends ICore {

    /** 未读消息总数 */
    int queryUnreadMsg();
}
