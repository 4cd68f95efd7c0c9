/*
 * Lets a message attachment produce JSON, either as a string chosen by a send flag or as SafeJson.
 */
package com.zalbevia.bean;

import com.pelridor.xchat_framework.util.util.SafeJson;

import java.io.Serializable;

/**
 * 消息附件，扩展数据
 */

public interface MsgAttachment extends Serializable {

    public String toJson(boolean send);

    /**
     * 生成扩展字段
     */
    public SafeJson toJson();
}
