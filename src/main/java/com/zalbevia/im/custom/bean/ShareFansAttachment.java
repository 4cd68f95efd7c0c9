/*
 * Custom attachment with no fields: packData always yields an empty JSON object and parseData
 * returns without reading anything, null input included.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class ShareFansAttachment extends CustomAttachment {

    public ShareFansAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
    }
}
