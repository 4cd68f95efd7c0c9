/*
 * Custom attachment wrapping one LotteryInfo object under the key lotteryInfo.
 */
package com.zalbevia.im.custom.bean.nim;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class LotteryAttachment extends com.zalbevia.im.custom.bean.CustomAttachment {

    public com.zalbevia.activity.bean.LotteryInfo lotteryInfo;

    public LotteryAttachment(int first, int second) {
        super(first, second);
    }

    public com.zalbevia.activity.bean.LotteryInfo getLotteryInfo() {
        return lotteryInfo;
    }

    public void setLotteryInfo(com.zalbevia.activity.bean.LotteryInfo lotteryInfo) {
        this.lotteryInfo = lotteryInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // The object goes in as it is and becomes nested JSON only when the result is serialised.
        data.put("lotteryInfo", lotteryInfo);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // getObject converts the nested JSON back into a LotteryInfo; when the key is missing the
        // field becomes null.
        lotteryInfo = data.getObject("lotteryInfo", com.zalbevia.activity.bean.LotteryInfo.class);
    }
}
