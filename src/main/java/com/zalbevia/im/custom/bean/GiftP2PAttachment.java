/*
 * NIM-capable variant of the gift attachment. It holds one GiftReceiveInfo under
 * "giftRecieveInfo", serialized by fastjson in packData and rebuilt by getObject in parseData.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.zalbevia.gift.GiftReceiveInfo;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class GiftP2PAttachment extends CustomAttachment {

    public GiftReceiveInfo giftRecieveInfo;

    public GiftP2PAttachment(int first, int second) {
        super(first, second);
    }

    public GiftReceiveInfo getGiftRecieveInfo() {
        return giftRecieveInfo;
    }

    public void setGiftRecieveInfo(GiftReceiveInfo giftRecieveInfo) {
        this.giftRecieveInfo = giftRecieveInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // The key must match the one read in parseData exactly, including its spelling.
        data.put("giftRecieveInfo", giftRecieveInfo);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // An absent key leaves the field null, replacing any previous value.
        giftRecieveInfo = data.getObject("giftRecieveInfo", GiftReceiveInfo.class);
    }
}
