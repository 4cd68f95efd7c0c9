/*
 * Describes one payment channel by its display name and image URL, as public fields with getters
 * and setters; being Serializable, it can be carried in an Intent or Bundle.
 */
package com.zalbevia.pay.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class ChannelBean implements java.io.Serializable {

    public String channelImg;

    public String channelName;

    public String getChannelImg() {
        return channelImg;
    }

    public void setChannelImg(String channelImg) {
        this.channelImg = channelImg;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
