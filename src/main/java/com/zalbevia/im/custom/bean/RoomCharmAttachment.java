package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class RoomCharmAttachment extends IMCustomAttachment {

    public String latestCharm;

    public long timestamps;

    public RoomCharmAttachment(int first, int second) {
        super(first, second);
    }

    public String getLatestCharm() {
        return latestCharm;
    }

    public void setLatestCharm(String latestCharm) {
        this.latestCharm = latestCharm;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("latestCharm", latestCharm);
        data.put("timestamps", timestamps);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        latestCharm = data.getString("latestCharm");
        timestamps = data.getLongValue("timestamps");
    }
}
