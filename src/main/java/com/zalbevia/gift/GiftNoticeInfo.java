package com.zalbevia.gift;

/**
 * 中奖记录: one recent winner of a room draw, by nick, and the gift won.
 */
public class GiftNoticeInfo implements java.io.Serializable {

    public long uid;

    public String nick;

    public String giftName;

    public int giftNum;

    /** The winner's nick. */
    public String getName() {
        return nick;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }
}
