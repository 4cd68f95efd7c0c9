package com.zalbevia.pay.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class ExchangeAwardInfo implements java.io.Serializable {

    public String drawMsg;

    public String drawUrl;

    public String getDrawMsg() {
        return drawMsg;
    }

    public void setDrawMsg(String drawMsg) {
        this.drawMsg = drawMsg;
    }

    public String getDrawUrl() {
        return drawUrl;
    }

    public void setDrawUrl(String drawUrl) {
        this.drawUrl = drawUrl;
    }
}
