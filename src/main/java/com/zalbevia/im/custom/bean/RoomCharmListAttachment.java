/*
 * Attachment carrying one string, params: packData writes it under the "params" key and parseData
 * reads it back from that key, so both sides must use the same name.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RoomCharmListAttachment extends IMCustomAttachment {

    private String params;

    public RoomCharmListAttachment(int first, int second) {
        super(first, second);
    }

    public String getParams() {
        return params;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("params", params);

        return data;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // A missing key sets params to null.
        params = jsonObject.getString("params");
    }

    public void setParams(String params) {
        this.params = params;
    }
}
