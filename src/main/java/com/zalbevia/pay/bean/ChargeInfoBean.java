package com.zalbevia.pay.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class ChargeInfoBean implements java.io.Serializable {

    public java.util.List<Object> channelList;

    public java.util.List<Object> prodList;

    public java.util.List<Object> getChannelList() {
        return channelList;
    }

    public void setChannelList(java.util.List<Object> channelList) {
        this.channelList = channelList;
    }

    public java.util.List<Object> getProdList() {
        return prodList;
    }

    public void setProdList(java.util.List<Object> prodList) {
        this.prodList = prodList;
    }
}
