package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class PkInfoAttachment extends CustomAttachment {

    public String creatorAvatar;

    public long creatorUid;

    public long pkWinRoomUid;

    public String receiverAvatar;

    public long winUid;

    public PkInfoAttachment(int first, int second) {
        super(first, second);
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public long getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(long creatorUid) {
        this.creatorUid = creatorUid;
    }

    public long getPkWinRoomUid() {
        return pkWinRoomUid;
    }

    public void setPkWinRoomUid(long pkWinRoomUid) {
        this.pkWinRoomUid = pkWinRoomUid;
    }

    public String getReceiverAvatar() {
        return receiverAvatar;
    }

    public void setReceiverAvatar(String receiverAvatar) {
        this.receiverAvatar = receiverAvatar;
    }

    public long getWinUid() {
        return winUid;
    }

    public void setWinUid(long winUid) {
        this.winUid = winUid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("creatorAvatar", creatorAvatar);
        data.put("creatorUid", creatorUid);
        data.put("pkWinRoomUid", pkWinRoomUid);
        data.put("receiverAvatar", receiverAvatar);
        data.put("winUid", winUid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        creatorAvatar = data.getString("creatorAvatar");
        creatorUid = data.getLongValue("creatorUid");
        pkWinRoomUid = data.getLongValue("pkWinRoomUid");
        receiverAvatar = data.getString("receiverAvatar");
        winUid = data.getLongValue("winUid");
    }
}
