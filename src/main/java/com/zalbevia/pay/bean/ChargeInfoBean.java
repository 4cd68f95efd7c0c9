/*
 * Holds what a recharge page lists: the payment channels and the products. Either list stays null
 * until set, because the getters return the fields as they are.
 */
package com.zalbevia.pay.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class ChargeInfoBean implements java.io.Serializable {

    public java.util.List<ChannelBean> channelList;

    public java.util.List<ChargeBean> prodList;

    public java.util.List<ChannelBean> getChannelList() {
        return channelList;
    }

    public void setChannelList(java.util.List<ChannelBean> channelList) {
        this.channelList = channelList;
    }

    public java.util.List<ChargeBean> getProdList() {
        return prodList;
    }

    public void setProdList(java.util.List<ChargeBean> prodList) {
        this.prodList = prodList;
    }
}
