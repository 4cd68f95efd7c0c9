package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 水果机 / 转盘 消息: keeps the message's "data" as it came, for the game page to read.
 */
public class FruitTurntableMsgAttachment extends IMCustomAttachment {

    private String data;

    public FruitTurntableMsgAttachment(int first, int second, String data) {
        super(first, second);
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    protected JSONObject packData() {
        return data == null ? new JSONObject() : JSONObject.parseObject(data);
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        data = jsonObject == null ? null : jsonObject.toJSONString();
    }
}
