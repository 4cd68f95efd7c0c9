package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 房间自定义消息附件: "first" picks the message kind, "second" the sub kind, and "data" holds the
 * kind's own fields (see SocketAttachParser).
 */
public class IMCustomAttachment implements Serializable {

    protected int first;

    protected int second;

    /** 发送者的经验等级 */
    protected int experLevel;

    public IMCustomAttachment() {
    }

    public IMCustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    /**
     * Fills the fields from the "data" object of the envelope.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            experLevel = data.getIntValue("experLevel");
            parseData(data);
        }
    }

    /**
     * The whole envelope, as sent.
     */
    public String toJson() {
        JSONObject data = packData();
        if (data == null) {
            data = new JSONObject();
        }
        data.put("experLevel", experLevel);
        JSONObject envelope = new JSONObject();
        envelope.put("first", first);
        envelope.put("second", second);
        envelope.put("data", data);
        return envelope.toJSONString();
    }

    protected JSONObject packData() {
        return null;
    }

    protected void parseData(JSONObject data) {
    }
}
