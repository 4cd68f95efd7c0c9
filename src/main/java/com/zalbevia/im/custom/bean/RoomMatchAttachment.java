/*
 * Custom attachment with a long user id, a boolean flag and a list of integers, packed under their
 * field names and read back from the same keys.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class RoomMatchAttachment extends IMCustomAttachment {

    public long uid;

    public boolean showd;

    public java.util.List<Integer> numArr;

    public RoomMatchAttachment(int first, int second) {
        super(first, second);
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isShowd() {
        return showd;
    }

    public void setShowd(boolean showd) {
        this.showd = showd;
    }

    public java.util.List<Integer> getNumArr() {
        return numArr;
    }

    public void setNumArr(java.util.List<Integer> numArr) {
        this.numArr = numArr;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("showd", showd);
        data.put("numArr", numArr);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // Without a numArr array the list keeps its earlier value; with one such as [3,1,4] it
        // becomes a new list holding 3, 1 and 4 in that order.
        if (data.getJSONArray("numArr") != null) {
            numArr = data.getJSONArray("numArr").toJavaList(Integer.class);
        }
        // A missing showd reads as false and a missing uid as 0.
        showd = data.getBooleanValue("showd");
        uid = data.getLongValue("uid");
    }
}
