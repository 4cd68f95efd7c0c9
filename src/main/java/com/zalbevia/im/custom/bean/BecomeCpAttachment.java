/*
 * Holds the data of a notice that two users have become a cp: an avatar, name, vgg URL and
 * headwear URL for each of a left and a right side, plus a room uid and a cp level. packData
 * writes the ten fields as a JSONObject, and parseData reads them back from the same keys, logging
 * the raw payload first. The two int constructor arguments go straight to CustomAttachment.
 * Getters and setters let the sender fill the fields and the receiver read them.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.velnonex.live.utils.LogUtils;

/**
 * 申请结成cp成功通知
 */
public class BecomeCpAttachment extends CustomAttachment {
    //左边头像
    private String leftAvatar;
    //右边头像
    private String rightAvatar;
    //右边名字
    private String rightName;
    //左边名字
    private String leftName;
    //right边vgg url
    private String rightVggUrl;
    //left边vgg url
    private String leftVggUrl;
    //right边头饰 url
    private String rightHeadwearUrl;
    //left边头饰 url
    private String leftHeadwearUrl;
    //房间uid
    private long roomUid;
    //cp等级
    private int cpLevel;

    /**
     * Both ints are passed unchanged to CustomAttachment, which decides what they mean.
     */
    public BecomeCpAttachment(int first, int second) {
        super(first, second);
    }

    public int getCpLevel() {
        return cpLevel;
    }

    public String getLeftAvatar() {
        return leftAvatar;
    }

    public String getLeftHeadwearUrl() {
        return leftHeadwearUrl;
    }

    public String getLeftName() {
        return leftName;
    }

    public String getLeftVggUrl() {
        return leftVggUrl;
    }

    public String getRightAvatar() {
        return rightAvatar;
    }

    public String getRightHeadwearUrl() {
        return rightHeadwearUrl;
    }

    public String getRightName() {
        return rightName;
    }


    public String getRightVggUrl() {
        return rightVggUrl;
    }

    public long getRoomUid() {
        return roomUid;
    }

    @Override
    protected JSONObject packData() {
        // Each key matches its field name and must match the key parseData reads, or the receiver
        // gets null or fails on that field.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("leftAvatar", leftAvatar);
        jsonObject.put("rightAvatar", rightAvatar);
        jsonObject.put("cpLevel", cpLevel);
        jsonObject.put("rightName", rightName);
        jsonObject.put("leftName", leftName);
        jsonObject.put("roomUid", roomUid);
        jsonObject.put("leftVggUrl", leftVggUrl);
        jsonObject.put("rightVggUrl", rightVggUrl);
        jsonObject.put("leftHeadwearUrl", leftHeadwearUrl);
        jsonObject.put("rightHeadwearUrl", rightHeadwearUrl);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The payload is logged before any field is read, so it is recorded even when the unboxing
        // below throws.
        LogUtils.log("BecomeCpAttachment---parseData", data);
        leftAvatar = data.getString("leftAvatar");
        rightAvatar = data.getString("rightAvatar");
        rightName = data.getString("rightName");
        leftName = data.getString("leftName");
        rightAvatar = data.getString("rightAvatar");
        // cpLevel and roomUid are unboxed from getInteger and getLong, so a payload missing either
        // key throws a NullPointerException. A missing string key just leaves that field null.
        cpLevel = data.getInteger("cpLevel");
        // roomUid is read as a Long so the full 64-bit value is kept.
        roomUid = data.getLong("roomUid");
        // If reading cpLevel or roomUid threw, these four URL fields are never read and keep
        // whatever they held before.
        leftVggUrl = data.getString("leftVggUrl");
        rightVggUrl = data.getString("rightVggUrl");
        rightHeadwearUrl = data.getString("rightHeadwearUrl");
        leftHeadwearUrl = data.getString("leftHeadwearUrl");
    }

    /**
     * Setters store values without checks, so a sender must set every field it wants packData to
     * carry.
     */
    public void setCpLevel(int cpLevel) {
        this.cpLevel = cpLevel;
    }

    public void setLeftAvatar(String leftAvatar) {
        this.leftAvatar = leftAvatar;
    }

    public void setLeftHeadwearUrl(String leftHeadwearUrl) {
        this.leftHeadwearUrl = leftHeadwearUrl;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public void setLeftVggUrl(String leftVggUrl) {
        this.leftVggUrl = leftVggUrl;
    }

    public void setRightAvatar(String rightAvatar) {
        this.rightAvatar = rightAvatar;
    }

    public void setRightHeadwearUrl(String rightHeadwearUrl) {
        this.rightHeadwearUrl = rightHeadwearUrl;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public void setRightVggUrl(String rightVggUrl) {
        this.rightVggUrl = rightVggUrl;
    }

    /**
     * roomUid is packed as a long, so a value beyond the int range is kept through packData and
     * parseData.
     */
    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }
}
