/*
 * Holds a gift id, gift name, gift count, two nicknames and a uid, each mapped to a same-named key
 * of the envelope's data object. packData writes every field and parseData reads them back;
 * IMCustomAttachment.toJson adds experLevel and wraps the data with first and second.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class BurstGiftAttachment extends IMCustomAttachment {

    public int giftId;

    public String giftName;

    public int giftNum;

    public String nick;

    public String sendNick;

    public long uid;

    public BurstGiftAttachment(int first, int second) {
        super(first, second);
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSendNick() {
        return sendNick;
    }

    public void setSendNick(String sendNick) {
        this.sendNick = sendNick;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Keys here must match those read in parseData. Renaming one on either side loses that
        // field at the receiving end.
        data.put("giftId", giftId);
        data.put("giftName", giftName);
        data.put("giftNum", giftNum);
        data.put("nick", nick);
        data.put("sendNick", sendNick);
        data.put("uid", uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // Missing keys give 0 for the numbers and null for the strings, so a partial payload
        // leaves defaults instead of failing. Every field is overwritten on each parse.
        giftId = data.getIntValue("giftId");
        giftName = data.getString("giftName");
        giftNum = data.getIntValue("giftNum");
        nick = data.getString("nick");
        sendNick = data.getString("sendNick");
        uid = data.getLongValue("uid");
    }
}
