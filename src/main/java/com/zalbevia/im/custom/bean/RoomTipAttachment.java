/*
 * Custom attachment naming a user and a target user by nick and id, with two int levels; packData
 * writes all six fields by name and parseData reads every one of them back.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class RoomTipAttachment extends IMCustomAttachment {

    public String nick;

    public long uid;

    /**
     * targetUid, targetNick, charmLevel and experLevel have no accessors in this class, so callers
     * use these public fields directly.
     */
    public long targetUid;

    public String targetNick;

    public int charmLevel;

    public int experLevel;

    public RoomTipAttachment(int first, int second) {
        super(first, second);
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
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
        data.put("nick", nick);
        data.put("uid", uid);
        data.put("targetUid", targetUid);
        data.put("targetNick", targetNick);
        data.put("charmLevel", charmLevel);
        data.put("experLevel", experLevel);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        nick = data.getString("nick");
        // Missing numeric keys become 0 and missing strings become null, so a partial payload
        // still assigns each of the six fields.
        uid = data.getLongValue("uid");
        targetUid = data.getLongValue("targetUid");
        targetNick = data.getString("targetNick");
        charmLevel = data.getIntValue("charmLevel");
        experLevel = data.getIntValue("experLevel");
    }
}
