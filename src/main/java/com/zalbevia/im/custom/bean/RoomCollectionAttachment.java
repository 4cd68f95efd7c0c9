/*
 * Attachment carrying a single room collect flag, packed and parsed under the "roomCollectStatus"
 * key.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RoomCollectionAttachment extends IMCustomAttachment {

    private boolean roomCollectStatus;

    public RoomCollectionAttachment(int first, int second) {
        super(first, second);
    }

    public boolean isRoomCollectStatus() {
        return roomCollectStatus;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("roomCollectStatus", roomCollectStatus);

        return data;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // getBoolean returns a Boolean that is unboxed for the setter, so a missing key throws a
        // NullPointerException rather than leaving false.
        setRoomCollectStatus(jsonObject.getBoolean("roomCollectStatus"));
    }

    public void setRoomCollectStatus(boolean roomCollectStatus) {
        this.roomCollectStatus = roomCollectStatus;
    }
}
