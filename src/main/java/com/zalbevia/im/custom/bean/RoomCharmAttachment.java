/*
 * Custom attachment carrying charm records keyed by account, plus a timestamp; packData writes the
 * map and the number as they are, and parseData rebuilds the map one entry at a time.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class RoomCharmAttachment extends IMCustomAttachment {

    public java.util.Map<String, com.zalbevia.bean.RoomCharmInfo> latestCharm;

    public long timestamps;

    public RoomCharmAttachment(int first, int second) {
        super(first, second);
    }

    public java.util.Map<String, com.zalbevia.bean.RoomCharmInfo> getLatestCharm() {
        return latestCharm;
    }

    public void setLatestCharm(java.util.Map<String, com.zalbevia.bean.RoomCharmInfo> latestCharm) {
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
        // Without a latestCharm object the field keeps whatever it held before; with one, a fresh
        // HashMap replaces it, so an object with keys a and b gives a map of exactly two entries.
        if (data.getJSONObject("latestCharm") != null) {
            latestCharm = new java.util.HashMap<>();
            for (String account : data.getJSONObject("latestCharm").keySet()) {
                // Each value is converted to RoomCharmInfo on its own, and a null value stays null
                // under its key.
                latestCharm.put(account, data.getJSONObject("latestCharm").getObject(account, com.zalbevia.bean.RoomCharmInfo.class));
            }
        }
        // getLongValue gives 0 when timestamps is missing.
        timestamps = data.getLongValue("timestamps");
    }
}
