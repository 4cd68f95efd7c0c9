/*
 * NIM-capable attachment holding a room id, room uid, avatar and boxLevel. All four are copied to
 * and from same-named keys of the data object.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class JewelBoxOPenMsgAttachment extends CustomAttachment {

    public long roomId;

    public long roomUid;

    /** The opener's avatar and the level of the box opened (the banner's animation). */
    public String avatar;

    /**
     * avatar and boxLevel have getters but no setters, so outside parseData they are set only
     * through the public fields.
     */
    public int boxLevel;

    public JewelBoxOPenMsgAttachment(int first, int second) {
        super(first, second);
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBoxLevel() {
        return boxLevel;
    }

    /**
     * All four keys are written even when the values are defaults, so the receiver gets 0 or null
     * rather than a missing key.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("roomId", roomId);
        data.put("roomUid", roomUid);
        data.put("avatar", avatar);
        data.put("boxLevel", boxLevel);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // Missing keys give 0 for the numbers and null for avatar, overwriting earlier values.
        roomId = data.getLongValue("roomId");
        roomUid = data.getLongValue("roomUid");
        avatar = data.getString("avatar");
        boxLevel = data.getIntValue("boxLevel");
    }
}
