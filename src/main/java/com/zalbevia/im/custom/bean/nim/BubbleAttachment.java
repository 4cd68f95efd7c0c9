/*
 * Custom attachment carrying a uid, user name, room name and gift name, all as strings; the class
 * has only getters, so the one place here that assigns them is parseData.
 */
package com.zalbevia.im.custom.bean.nim;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class BubbleAttachment extends com.zalbevia.im.custom.bean.CustomAttachment {

    private String uid;
    private String userName;
    private String roomName;
    private String giftName;

    public BubbleAttachment(int first, int second) {
        super(first, second);
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getGiftName() {
        return giftName;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // uid is a String in this class, unlike the long uid of the room attachments, and is
        // packed as text.
        data.put("uid", uid);
        data.put("userName", userName);
        data.put("roomName", roomName);
        data.put("giftName", giftName);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null object leaves all four fields unchanged; otherwise each missing key sets its
        // field to null.
        if (data == null) {
            return;
        }
        uid = data.getString("uid");
        userName = data.getString("userName");
        roomName = data.getString("roomName");
        giftName = data.getString("giftName");
    }
}
