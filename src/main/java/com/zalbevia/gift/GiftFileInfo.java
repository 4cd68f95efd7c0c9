/*
 * Serializable bean that pairs a gift's file location with the address it is downloaded from. Both
 * are plain strings, set and read without checks.
 */
package com.zalbevia.gift;

import java.io.Serializable;

public class GiftFileInfo implements Serializable {

    private String giftFile;//礼物文件地址
    private String giftUrl;//礼物下载地址

    public String getGiftFile() {
        return giftFile;
    }

    public void setGiftFile(String giftFile) {
        this.giftFile = giftFile;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }
}
