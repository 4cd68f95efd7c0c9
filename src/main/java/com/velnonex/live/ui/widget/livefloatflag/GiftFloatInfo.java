/*
 * Plain mutable holder filled through setters. Nothing is checked, so any field may stay null or
 * zero. Some getters use other names than their setters: giftUrl is read by getGiftImageUrl,
 * giftNum by getGiftCount, and giverAvatar by getAvatarUrl.
 */
package com.velnonex.live.ui.widget.livefloatflag;

/**
 * One gift flag: who gave what to whom, how many, and the key flags merge under.
 */
public class GiftFloatInfo {

    private int giftId;
    private String giftUrl;
    private int giftNum;
    private String giverName;
    private String giverAvatar;
    private String recipientName;
    /**
     * GiftFloatFlagManager merges flags that have equal keys, and it treats a null key as an empty
     * string, so all flags without a key share one slot.
     */
    private String key;

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGiftImageUrl() {
        return giftUrl;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getGiftCount() {
        return giftNum;
    }

    public void setGiverName(String giverName) {
        this.giverName = giverName;
    }

    public String getGiverName() {
        return giverName;
    }

    public void setGiverAvatar(String giverAvatar) {
        this.giverAvatar = giverAvatar;
    }

    public String getAvatarUrl() {
        return giverAvatar;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
