/*
 * Holds nine values: avatar, experienceLevel, giftNum, giftUrl, nick, opponentNick, recordId,
 * medalImgStr and uid. Each is copied to and from a same-named key of the data object. The fields
 * are public and also have setters, and both routes write the same storage. toJson serializes
 * whatever the fields hold at call time.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class FingerGuessingGameAttachment extends IMCustomAttachment {

    public String avatar;

    /**
     * This key is separate from the experLevel that the base class adds to the same data object,
     * and both are sent. Changing one does not change the other.
     */
    public int experienceLevel;

    public int giftNum;

    public String giftUrl;

    public String nick;

    public String opponentNick;

    public long recordId;

    public String medalImgStr;

    public long uid;

    /**
     * first and second are stored as given; nothing here checks that they match this class.
     */
    public FingerGuessingGameAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getExperienceLevel() {
        return experienceLevel;
    }

    public void setExperienceLevel(int experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getOpponentNick() {
        return opponentNick;
    }

    public void setOpponentNick(String opponentNick) {
        this.opponentNick = opponentNick;
    }

    public String getMedalImgStr() {
        return medalImgStr;
    }

    public void setMedalImgStr(String medalImgStr) {
        this.medalImgStr = medalImgStr;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Called by IMCustomAttachment.toJson, which then adds experLevel and wraps this object with
     * first and second. parseData looks up each key by name, so the order of these puts does not
     * matter.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("avatar", avatar);
        data.put("experienceLevel", experienceLevel);
        data.put("giftNum", giftNum);
        data.put("giftUrl", giftUrl);
        data.put("nick", nick);
        data.put("opponentNick", opponentNick);
        data.put("recordId", recordId);
        data.put("medalImgStr", medalImgStr);
        data.put("uid", uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // Missing keys reset strings to null and numbers to 0. For example, a payload without
        // recordId gives recordId 0, not the previous value.
        avatar = data.getString("avatar");
        experienceLevel = data.getIntValue("experienceLevel");
        giftNum = data.getIntValue("giftNum");
        giftUrl = data.getString("giftUrl");
        nick = data.getString("nick");
        opponentNick = data.getString("opponentNick");
        recordId = data.getLongValue("recordId");
        medalImgStr = data.getString("medalImgStr");
        uid = data.getLongValue("uid");
    }
}
