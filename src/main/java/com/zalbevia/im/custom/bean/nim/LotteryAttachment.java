package com.zalbevia.im.custom.bean.nim;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class LotteryAttachment extends com.zalbevia.im.custom.bean.CustomAttachment {

    public String lotteryInfo;

    public LotteryAttachment(int first, int second) {
        super(first, second);
    }

    public String getLotteryInfo() {
        return lotteryInfo;
    }

    public void setLotteryInfo(String lotteryInfo) {
        this.lotteryInfo = lotteryInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("lotteryInfo", lotteryInfo);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        lotteryInfo = data.getString("lotteryInfo");
    }
}
