/*
 * Custom attachment holding a red-envelope record plus four strings about the sender: avatar, sex,
 * name and level. packData writes the five fields under keys equal to their field names and
 * parseData reads the same keys back, so a renamed key must change in both methods.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.zalbevia.redpacket.bean.RedenvelopeInfo;

/**
 * 自定义消息附件: the fields its callers read and write.
 */
public class RedPacketNewAttachment extends IMCustomAttachment {

    private RedenvelopeInfo redenvelopeInfo;
    private String headImg;
    private String sex;
    private String userName;
    private String weglthlLevel;

    public RedPacketNewAttachment(int first, int second) {
        super(first, second);
    }

    public RedenvelopeInfo getRedenvelopeInfo() {
        return redenvelopeInfo;
    }

    public void setRedenvelopeInfo(RedenvelopeInfo redenvelopeInfo) {
        this.redenvelopeInfo = redenvelopeInfo;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWeglthlLevel() {
        return weglthlLevel;
    }

    public void setWeglthlLevel(String weglthlLevel) {
        this.weglthlLevel = weglthlLevel;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // The RedenvelopeInfo object is put in as it is and becomes nested JSON only when the
        // whole object is serialised.
        data.put("redenvelopeInfo", redenvelopeInfo);
        data.put("headImg", headImg);
        data.put("sex", sex);
        data.put("userName", userName);
        data.put("weglthlLevel", weglthlLevel);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // getObject maps the nested JSON back onto a RedenvelopeInfo; a missing key yields null
        // here, just as getString does for each of the four strings below.
        redenvelopeInfo = data.getObject("redenvelopeInfo", RedenvelopeInfo.class);
        headImg = data.getString("headImg");
        sex = data.getString("sex");
        userName = data.getString("userName");
        weglthlLevel = data.getString("weglthlLevel");
    }
}
