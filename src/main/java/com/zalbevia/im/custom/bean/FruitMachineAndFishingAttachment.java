/*
 * NIM-capable attachment holding avatar, coin and roomUid. Each is mapped to a same-named key of
 * the data object in packData and read back in parseData.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class FruitMachineAndFishingAttachment extends CustomAttachment {

    public String avatar;

    /**
     * coin is a String, so it goes out and comes back as text. A numeric JSON value is returned as
     * its string form by getString.
     */
    public String coin;

    public long roomUid;

    public FruitMachineAndFishingAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("avatar", avatar);
        data.put("coin", coin);
        data.put("roomUid", roomUid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // Missing keys give null for the strings and 0 for roomUid.
        avatar = data.getString("avatar");
        coin = data.getString("coin");
        roomUid = data.getLongValue("roomUid");
    }
}
