/*
 * Wraps a single GiftReceiveInfo under the key "giftRecieveInfo". fastjson serializes its bean
 * properties when toJson builds the string, and parseData rebuilds it with getObject.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class GiftAttachment extends IMCustomAttachment {

    public com.zalbevia.gift.GiftReceiveInfo giftRecieveInfo;

    public GiftAttachment(int first, int second) {
        super(first, second);
    }

    public com.zalbevia.gift.GiftReceiveInfo getGiftRecieveInfo() {
        return giftRecieveInfo;
    }

    public void setGiftRecieveInfo(com.zalbevia.gift.GiftReceiveInfo giftRecieveInfo) {
        this.giftRecieveInfo = giftRecieveInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // The key spelling must stay identical to the one read in parseData and by the receiving
        // side.
        data.put("giftRecieveInfo", giftRecieveInfo);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // An absent key sets the field to null, replacing any value held before.
        giftRecieveInfo = data.getObject("giftRecieveInfo", com.zalbevia.gift.GiftReceiveInfo.class);
    }
}
