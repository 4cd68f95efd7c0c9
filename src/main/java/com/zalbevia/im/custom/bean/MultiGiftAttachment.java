/*
 * Wraps one MultiGiftReceiveInfo under the key "multiGiftRecieveInfo". fastjson serializes its
 * bean properties when toJson runs and maps them back with getObject in parseData.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class MultiGiftAttachment extends IMCustomAttachment {

    public com.zalbevia.gift.MultiGiftReceiveInfo multiGiftRecieveInfo;

    public MultiGiftAttachment(int first, int second) {
        super(first, second);
    }

    public com.zalbevia.gift.MultiGiftReceiveInfo getMultiGiftRecieveInfo() {
        return multiGiftRecieveInfo;
    }

    public void setMultiGiftRecieveInfo(com.zalbevia.gift.MultiGiftReceiveInfo multiGiftRecieveInfo) {
        this.multiGiftRecieveInfo = multiGiftRecieveInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // The key must match, spelling included, the one read in parseData and by the receiving
        // side.
        data.put("multiGiftRecieveInfo", multiGiftRecieveInfo);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // An absent key sets the field to null, replacing what was held before.
        multiGiftRecieveInfo = data.getObject("multiGiftRecieveInfo", com.zalbevia.gift.MultiGiftReceiveInfo.class);
    }
}
