/*
 * Holds one PK record's two sides and its outcome. Creator and receiver each have an avatar,
 * ErBanNo, nick, room uid, uid, score, headwear URL and vgg URL. The record also has its id, a
 * status, three time values, the winning room uid, winner uid and nick, and hasNotice. packData
 * copies all 25 fields into same-named keys of the data object and parseData reads the same keys
 * back with typed getters, so both lists must change together. IMCustomAttachment.toJson adds
 * experLevel and wraps the result with first and second.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 房间PK消息 (first 65): the PK as it stands, and its winner once it ends.
 */
public class PkInfoAttachment extends CustomAttachment {

    /**
     * createTimeMill, updateTimeMill and endTime are raw longs from the payload. Nothing in this
     * class converts or compares them.
     */
    private long createTimeMill;

    private String creatorAvatar;

    /**
     * ErBanNo is kept as a String while the uids are longs. getString returns a numeric JSON value
     * as its text, so either form in the payload parses.
     */
    private String creatorErBanNo;

    private String creatorNick;

    /**
     * Each side carries both a room uid and a user uid, and the two are stored separately.
     */
    private long creatorRoomUid;

    private long creatorUid;

    private long pkRecordId;

    /**
     * pkStatus is kept as the raw int from the payload. This class gives its values no meaning and
     * does not branch on them.
     */
    private int pkStatus;

    private String receiverAvatar;

    private String receiverErBanNo;

    private String receiverNick;

    private long receiverRoomUid;

    private long receiverUid;

    /**
     * The scores are floats, so fractional scores survive the round trip. getFloatValue returns 0
     * for a missing key, so a missing score reads the same as a score of 0.
     */
    private float creatorScore;

    private float receiverScore;

    private long updateTimeMill;

    private long endTime;

    /**
     * The headwear and vgg URL fields are plain strings per side. They are null when the payload
     * omits them.
     */
    private String receiverHeadwearUrl;

    private String receiverVggUrl;

    private String creatorHeadwearUrl;

    private String creatorVggUrl;

    /**
     * Winner fields. When the payload omits them, parseData sets them to 0, 0 and null, the same
     * as a record with no winner value given.
     */
    private long pkWinRoomUid;

    private long winUid;

    private String winNick;

    /** Whether the PK's start is announced to everyone (NotificationBannerManager shows a banner). */
    private boolean hasNotice;

    /**
     * first and second are stored as given. The constructor sets no PK field, so all PK fields
     * start at 0, false or null until set or parsed.
     */
    public PkInfoAttachment(int first, int second) {
        super(first, second);
    }

    public long getCreateTimeMill() {
        return createTimeMill;
    }

    public void setCreateTimeMill(long createTimeMill) {
        this.createTimeMill = createTimeMill;
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public String getCreatorErBanNo() {
        return creatorErBanNo;
    }

    public void setCreatorErBanNo(String creatorErBanNo) {
        this.creatorErBanNo = creatorErBanNo;
    }

    public String getCreatorNick() {
        return creatorNick;
    }

    public void setCreatorNick(String creatorNick) {
        this.creatorNick = creatorNick;
    }

    public long getCreatorRoomUid() {
        return creatorRoomUid;
    }

    public void setCreatorRoomUid(long creatorRoomUid) {
        this.creatorRoomUid = creatorRoomUid;
    }

    public long getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(long creatorUid) {
        this.creatorUid = creatorUid;
    }

    public long getPkRecordId() {
        return pkRecordId;
    }

    public void setPkRecordId(long pkRecordId) {
        this.pkRecordId = pkRecordId;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public String getReceiverAvatar() {
        return receiverAvatar;
    }

    public void setReceiverAvatar(String receiverAvatar) {
        this.receiverAvatar = receiverAvatar;
    }

    public String getReceiverErBanNo() {
        return receiverErBanNo;
    }

    public void setReceiverErBanNo(String receiverErBanNo) {
        this.receiverErBanNo = receiverErBanNo;
    }

    public String getReceiverNick() {
        return receiverNick;
    }

    public void setReceiverNick(String receiverNick) {
        this.receiverNick = receiverNick;
    }

    public long getReceiverRoomUid() {
        return receiverRoomUid;
    }

    public void setReceiverRoomUid(long receiverRoomUid) {
        this.receiverRoomUid = receiverRoomUid;
    }

    public long getReceiverUid() {
        return receiverUid;
    }

    public void setReceiverUid(long receiverUid) {
        this.receiverUid = receiverUid;
    }

    public float getCreatorScore() {
        return creatorScore;
    }

    public void setCreatorScore(float creatorScore) {
        this.creatorScore = creatorScore;
    }

    public float getReceiverScore() {
        return receiverScore;
    }

    public void setReceiverScore(float receiverScore) {
        this.receiverScore = receiverScore;
    }

    public long getUpdateTimeMill() {
        return updateTimeMill;
    }

    public void setUpdateTimeMill(long updateTimeMill) {
        this.updateTimeMill = updateTimeMill;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getReceiverHeadwearUrl() {
        return receiverHeadwearUrl;
    }

    public void setReceiverHeadwearUrl(String receiverHeadwearUrl) {
        this.receiverHeadwearUrl = receiverHeadwearUrl;
    }

    public String getReceiverVggUrl() {
        return receiverVggUrl;
    }

    public void setReceiverVggUrl(String receiverVggUrl) {
        this.receiverVggUrl = receiverVggUrl;
    }

    public String getCreatorHeadwearUrl() {
        return creatorHeadwearUrl;
    }

    public void setCreatorHeadwearUrl(String creatorHeadwearUrl) {
        this.creatorHeadwearUrl = creatorHeadwearUrl;
    }

    public String getCreatorVggUrl() {
        return creatorVggUrl;
    }

    public void setCreatorVggUrl(String creatorVggUrl) {
        this.creatorVggUrl = creatorVggUrl;
    }

    public long getPkWinRoomUid() {
        return pkWinRoomUid;
    }

    public void setPkWinRoomUid(long pkWinRoomUid) {
        this.pkWinRoomUid = pkWinRoomUid;
    }

    public long getWinUid() {
        return winUid;
    }

    public void setWinUid(long winUid) {
        this.winUid = winUid;
    }

    public String getWinNick() {
        return winNick;
    }

    public void setWinNick(String winNick) {
        this.winNick = winNick;
    }

    /**
     * Named getHasNotice rather than isHasNotice. Callers use this name, and packData does not
     * depend on it because it writes the field directly.
     */
    public boolean getHasNotice() {
        return hasNotice;
    }

    public void setHasNotice(boolean hasNotice) {
        this.hasNotice = hasNotice;
    }

    /**
     * Every key is written even when it holds a default, so a receiver sees 0, false or null
     * rather than a missing key. For example, a fresh instance sends pkStatus 0 and hasNotice
     * false.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("createTimeMill", createTimeMill);
        data.put("creatorAvatar", creatorAvatar);
        data.put("creatorErBanNo", creatorErBanNo);
        data.put("creatorNick", creatorNick);
        data.put("creatorRoomUid", creatorRoomUid);
        data.put("creatorUid", creatorUid);
        data.put("pkRecordId", pkRecordId);
        data.put("pkStatus", pkStatus);
        data.put("receiverAvatar", receiverAvatar);
        data.put("receiverErBanNo", receiverErBanNo);
        data.put("receiverNick", receiverNick);
        data.put("receiverRoomUid", receiverRoomUid);
        data.put("receiverUid", receiverUid);
        data.put("creatorScore", creatorScore);
        data.put("receiverScore", receiverScore);
        data.put("updateTimeMill", updateTimeMill);
        data.put("endTime", endTime);
        data.put("receiverHeadwearUrl", receiverHeadwearUrl);
        data.put("receiverVggUrl", receiverVggUrl);
        data.put("creatorHeadwearUrl", creatorHeadwearUrl);
        data.put("creatorVggUrl", creatorVggUrl);
        data.put("pkWinRoomUid", pkWinRoomUid);
        data.put("winUid", winUid);
        data.put("winNick", winNick);
        // hasNotice goes out as a JSON boolean, matching the getBooleanValue read in parseData.
        data.put("hasNotice", hasNotice);
        return data;
    }

    /**
     * Each call overwrites all 25 fields. Parsing a later payload into the same object replaces
     * every value, and keys it lacks reset to 0, false or null instead of keeping earlier data.
     */
    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        createTimeMill = data.getLongValue("createTimeMill");
        creatorAvatar = data.getString("creatorAvatar");
        creatorErBanNo = data.getString("creatorErBanNo");
        creatorNick = data.getString("creatorNick");
        creatorRoomUid = data.getLongValue("creatorRoomUid");
        creatorUid = data.getLongValue("creatorUid");
        pkRecordId = data.getLongValue("pkRecordId");
        pkStatus = data.getIntValue("pkStatus");
        receiverAvatar = data.getString("receiverAvatar");
        receiverErBanNo = data.getString("receiverErBanNo");
        receiverNick = data.getString("receiverNick");
        receiverRoomUid = data.getLongValue("receiverRoomUid");
        receiverUid = data.getLongValue("receiverUid");
        // The scores are read with getFloatValue to match the float fields. An integer score in
        // the payload, such as 12, becomes 12.0.
        creatorScore = data.getFloatValue("creatorScore");
        receiverScore = data.getFloatValue("receiverScore");
        updateTimeMill = data.getLongValue("updateTimeMill");
        endTime = data.getLongValue("endTime");
        receiverHeadwearUrl = data.getString("receiverHeadwearUrl");
        receiverVggUrl = data.getString("receiverVggUrl");
        creatorHeadwearUrl = data.getString("creatorHeadwearUrl");
        creatorVggUrl = data.getString("creatorVggUrl");
        pkWinRoomUid = data.getLongValue("pkWinRoomUid");
        winUid = data.getLongValue("winUid");
        winNick = data.getString("winNick");
        // getBooleanValue gives false when the key is missing, so no banner flag is set unless the
        // payload sends true.
        hasNotice = data.getBooleanValue("hasNotice");
    }
}
