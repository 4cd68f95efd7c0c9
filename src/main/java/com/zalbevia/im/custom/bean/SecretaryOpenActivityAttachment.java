/*
 * Custom attachment describing an activity by number, id, image, start time and title; each of the
 * five fields round-trips through packData and parseData under a key identical to its name.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class SecretaryOpenActivityAttachment extends CustomAttachment {

    /**
     * erbanNo and startTime are longs and are read with getLongValue, keeping their full range.
     */
    public long erbanNo;

    public int id;

    public String image;

    public long startTime;

    public String title;

    public SecretaryOpenActivityAttachment(int first, int second) {
        super(first, second);
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("erbanNo", erbanNo);
        data.put("id", id);
        data.put("image", image);
        // startTime goes out as the raw long; no unit conversion or formatting happens here.
        data.put("startTime", startTime);
        data.put("title", title);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // Every field is overwritten: absent numbers become 0 and absent strings null, so a reused
        // instance keeps nothing from an earlier payload once a non-null object is parsed.
        erbanNo = data.getLongValue("erbanNo");
        id = data.getIntValue("id");
        image = data.getString("image");
        startTime = data.getLongValue("startTime");
        title = data.getString("title");
    }
}
