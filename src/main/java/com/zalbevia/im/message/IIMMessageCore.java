package com.zalbevia.im.message;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * 私聊消息
 */
public interface IIMMessageCore extends IBaseCore {

    /** 未读消息总数 */
    int queryUnreadMsg();
}
