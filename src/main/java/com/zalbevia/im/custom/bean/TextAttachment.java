/*
 * Attachment carrying a nickname, room name, avatar, a count and two ids; packData and parseData
 * map these fields to and from the same flat set of JSON keys.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class TextAttachment extends CustomAttachment {


    /**
     * Getters return these fields as stored, so string keys that were unset or missing come back
     * null.
     */
    private String nick;
    private String roomName;
    private String avatar;
    /**
     * num is stored in JSON under "winnerGoldNum" in both packData and parseData, so the key and
     * field names differ and both sides must change together.
     */
    private int num;
    private long uid;
    private long roomUid;

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public int getNum() {
        return num;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public long getUid() {
        return uid;
    }

    /**
     * first and second go straight to CustomAttachment; fields stay null or 0 until set or parsed.
     */
    public TextAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("nick", nick);
        data.put("roomName", roomName);
        data.put("avatar", avatar);
        data.put("winnerGoldNum", num);
        data.put("uid", uid);
        data.put("roomUid", roomUid);
        return data;
    }

    /**
     * Every numeric key is required: getInteger and getLong return null for a missing key, and
     * unboxing it throws a NullPointerException.
     */
    @Override
    protected void parseData(JSONObject data) {
        nick = data.getString("nick");
        roomName = data.getString("roomName");
        avatar = data.getString("avatar");
        num = data.getInteger("winnerGoldNum");
        // uid and roomUid are read as Long into the long fields.
        uid = data.getLong("uid");
        roomUid = data.getLong("roomUid");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
