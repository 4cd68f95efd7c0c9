/*
 * Attachment carrying one string, results, which packData writes and parseData reads under the
 * same "results" key; a value absent from the parsed JSON leaves results null.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RoomDateAttachment extends IMCustomAttachment {

    private String results;

    public RoomDateAttachment(int first, int second) {
        super(first, second);
    }

    public String getResults() {
        return results;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("results", results);

        return data;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        results = jsonObject.getString("results");
    }

    public void setResults(String results) {
        this.results = results;
    }
}
