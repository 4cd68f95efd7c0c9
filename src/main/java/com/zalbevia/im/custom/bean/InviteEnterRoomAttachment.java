/*
 * NIM-capable attachment holding a picture string, a room owner uid and a title. The three values
 * are copied to and from same-named keys of the data object, and toJson(send) sends the whole
 * envelope.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class InviteEnterRoomAttachment extends CustomAttachment {

    public String pic;

    /**
     * A long here and in the payload, read back with getLongValue, which gives 0 when the key is
     * missing.
     */
    public long roomUid;

    public String title;

    public InviteEnterRoomAttachment(int first, int second) {
        super(first, second);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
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
        data.put("pic", pic);
        data.put("roomUid", roomUid);
        data.put("title", title);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // Every field is overwritten, so missing keys reset pic and title to null and roomUid to
        // 0.
        pic = data.getString("pic");
        roomUid = data.getLongValue("roomUid");
        title = data.getString("title");
    }
}
