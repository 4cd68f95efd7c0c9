/*
 * Holds one charge order record as a Serializable bean with a getter and a setter per field and a
 * toString; it has no other logic. Each of the fourteen fields keeps its Java default (null, 0 or
 * 0.0) until a setter or deserializer fills it.
 */
package com.vellador.xxm.bean.response;

import java.io.Serializable;

public class OrderBean implements Serializable {

    private String chargeRecordId;
    /**
     * A primitive int, so an unset uid reads as 0 rather than null.
     */
    private int uid;
    private String pingxxChargeId;
    private String chargeProdId;
    private String channel;
    private int bussType;
    private int chargeStatus;
    /**
     * The only fractional field. toString prints it in Double's default form, for example 9.9 or
     * 10.0.
     */
    private double amount2;
    private String clientIp;
    private String subject;
    private String body;
    private String chargeDesc;
    private long createTime;
    private String requestUrl;

    public double getAmount2() {
        return amount2;
    }

    public String getBody() {
        return body;
    }

    public int getBussType() {
        return bussType;
    }

    public String getChannel() {
        return channel;
    }

    public String getChargeDesc() {
        return chargeDesc;
    }

    public String getChargeProdId() {
        return chargeProdId;
    }

    public String getChargeRecordId() {
        return chargeRecordId;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public String getClientIp() {
        return clientIp;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPingxxChargeId() {
        return pingxxChargeId;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getSubject() {
        return subject;
    }

    public int getUid() {
        return uid;
    }

    /**
     * The parameter is named amount but writes amount2, the field that getAmount2 and toString
     * read.
     */
    public void setAmount2(double amount) {
        this.amount2 = amount;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBussType(int bussType) {
        this.bussType = bussType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChargeDesc(String chargeDesc) {
        this.chargeDesc = chargeDesc;
    }

    public void setChargeProdId(String chargeProdId) {
        this.chargeProdId = chargeProdId;
    }

    public void setChargeRecordId(String chargeRecordId) {
        this.chargeRecordId = chargeRecordId;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPingxxChargeId(String pingxxChargeId) {
        this.pingxxChargeId = pingxxChargeId;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numeric fields are not. A null string
        // therefore prints as 'null', for example chargeRecordId='null', uid=0, on a fresh bean.
        return "OrderBean{" +
                "chargeRecordId='" + chargeRecordId + '\'' +
                ", uid=" + uid +
                ", pingxxChargeId='" + pingxxChargeId + '\'' +
                ", chargeProdId='" + chargeProdId + '\'' +
                ", channel='" + channel + '\'' +
                ", bussType=" + bussType +
                ", chargeStatus=" + chargeStatus +
                ", amount2=" + amount2 +
                ", clientIp='" + clientIp + '\'' +
                ", subject='" + subject + '\'' +
                ", body='" + body + '\'' +
                ", chargeDesc='" + chargeDesc + '\'' +
                ", createTime=" + createTime +
                ", requestUrl='" + requestUrl + '\'' +
                '}';
    }
}
