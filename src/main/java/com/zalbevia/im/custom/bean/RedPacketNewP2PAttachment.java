/*
 * Peer-to-peer red packet message payload: a RedenvelopeInfo plus the sender's profile values
 * (avatar, sex, levels, medal type, user name) and a receive start time. packData turns these
 * fields into a JSON object with the envelope nested under "redenvelopeInfo", and parseData
 * rebuilds them from that same shape after CustomAttachment has parsed first. The string getters
 * turn null into an empty string so callers can show them without null checks, while the numeric
 * fields default to 0.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.zalbevia.redpacket.bean.RedenvelopeInfo;

public class RedPacketNewP2PAttachment extends CustomAttachment {

    /**
     * Owned by this attachment: parseData replaces it with a new instance, and it must be set
     * before packData runs, since packData calls its getters at once.
     */
    private RedenvelopeInfo redenvelopeInfo;
    private String headImg;
    private int experienceLevel;
    private String sex;
    private String weglthlLevel;
    private int medalType;
    private long receiveStartTime;
    private String userName;

    /**
     * first and second are handed to CustomAttachment unchanged; no fields are filled until the
     * setters or parseData run.
     */
    public RedPacketNewP2PAttachment(int first, int second) {
        super(first, second);
    }

    public int getExperienceLevel() {
        return experienceLevel;
    }

    /**
     * The four string getters return "" for a field that is null, whether it was never set or was
     * absent from the parsed JSON; packData still writes the raw null.
     */
    public String getHeadImg() {
        if (headImg == null) {
            return "";
        }
        return headImg;
    }

    public int getMedalType() {
        return medalType;
    }

    public long getReceiveStartTime() {
        return receiveStartTime;
    }

    public RedenvelopeInfo getRedenvelopeInfo() {
        return redenvelopeInfo;
    }

    public String getSex() {
        if (sex == null) {
            return "";
        }
        return sex;
    }

    public String getUserName() {
        if (userName == null) {
            return "";
        }
        return userName;
    }

    public String getWeglthlLevel() {
        if (weglthlLevel == null) {
            return "";
        }
        return weglthlLevel;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("type", redenvelopeInfo.getType());
        data.put("createTime", redenvelopeInfo.getCreateTime());
        data.put("goldNum", redenvelopeInfo.getGoldNum());
        data.put("id", redenvelopeInfo.getId());
        data.put("remark", redenvelopeInfo.getRemark());
        data.put("roomId", redenvelopeInfo.getRoomId());
        data.put("roomUId", redenvelopeInfo.getRoomUid());
        data.put("sendGoldNum", redenvelopeInfo.getSendGoldNum());
        data.put("sendNum", redenvelopeInfo.getSendNum());
        data.put("sendUid", redenvelopeInfo.getSendUid());
        data.put("status", redenvelopeInfo.getStatus());
        data.put("supportFeeRate", redenvelopeInfo.getSupportFeeRate());
        data.put("updateTime", redenvelopeInfo.getUpdateTime());

        // The returned object holds the RedenvelopeInfo instance itself under "redenvelopeInfo"
        // next to the sender fields, which is the layout parseData expects to read back.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("redenvelopeInfo", redenvelopeInfo);
        jsonObject.put("headImg", headImg);
        jsonObject.put("sex", sex);
        jsonObject.put("weglthlLevel", weglthlLevel);
        jsonObject.put("experienceLevel", experienceLevel);
        jsonObject.put("receiveStartTime", receiveStartTime);
        jsonObject.put("userName", userName);
        jsonObject.put("medalType", medalType);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        super.parseData(jsonObject);
        // The nested "redenvelopeInfo" object must be present: getJSONObject gives null for a
        // missing key, and the first getString on it then throws.
        redenvelopeInfo = new RedenvelopeInfo();
        redenvelopeInfo.setCreateTime(jsonObject.getJSONObject("redenvelopeInfo").getString("createTime"));
        redenvelopeInfo.setGoldNum(jsonObject.getJSONObject("redenvelopeInfo").getString("goldNum"));
        redenvelopeInfo.setId(jsonObject.getJSONObject("redenvelopeInfo").getString("id"));
        redenvelopeInfo.setRemark(jsonObject.getJSONObject("redenvelopeInfo").getString("remark"));
        redenvelopeInfo.setRoomId(jsonObject.getJSONObject("redenvelopeInfo").getString("roomId"));
        // roomUid is the only envelope value read with getLong; every other one is taken as a
        // string with getString.
        redenvelopeInfo.setRoomUid(jsonObject.getJSONObject("redenvelopeInfo").getLong("roomUid"));
        redenvelopeInfo.setSendGoldNum(jsonObject.getJSONObject("redenvelopeInfo").getString("sendGoldNum"));
        redenvelopeInfo.setSendNum(jsonObject.getJSONObject("redenvelopeInfo").getString("sendNum"));
        redenvelopeInfo.setSendUid(jsonObject.getJSONObject("redenvelopeInfo").getString("sendUid"));
        redenvelopeInfo.setStatus(jsonObject.getJSONObject("redenvelopeInfo").getString("status"));
        redenvelopeInfo.setSupportFeeRate(jsonObject.getJSONObject("redenvelopeInfo").getString("supportFeeRate"));
        redenvelopeInfo.setType(jsonObject.getJSONObject("redenvelopeInfo").getString("type"));
        redenvelopeInfo.setUpdateTime(jsonObject.getJSONObject("redenvelopeInfo").getString("updateTime"));
        headImg = jsonObject.getString("headImg");
        // experienceLevel, medalType and receiveStartTime are primitives, so each key must be
        // present: a missing one makes getInteger or getLong return null, and unboxing it throws a
        // NullPointerException.
        experienceLevel = jsonObject.getInteger("experienceLevel");
        sex = jsonObject.getString("sex");
        weglthlLevel = jsonObject.getString("weglthlLevel");
        medalType = jsonObject.getInteger("medalType");
        userName = jsonObject.getString("userName");
        receiveStartTime = jsonObject.getLong("receiveStartTime");

    }

    public void setExperienceLevel(int experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    public void setReceiveStartTime(long receiveStartTime) {
        this.receiveStartTime = receiveStartTime;
    }

    public void setRedenvelopeInfo(RedenvelopeInfo redenvelopeInfo) {
        this.redenvelopeInfo = redenvelopeInfo;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeglthlLevel(String weglthlLevel) {
        this.weglthlLevel = weglthlLevel;
    }
}
