/*
 * Holds one gift as the gift list delivers it: its id, name, type, group, price and picture
 * addresses, the user's purse counts and expiry, and flags for effect, latest, time limit and
 * selection. GiftListInfo carries a list of these, and IGiftCore looks them up by id, by group or
 * by type. Every field is public and also has a getter and setter, so both paths read and write
 * the same value.
 */
package com.zalbevia.gift;

/**
 * 实体: the fields its callers read and write.
 */
public class GiftInfo implements java.io.Serializable {

    public int fullScreen;

    /**
     * The key that IGiftCore.findGiftInfoById matches on.
     */
    public int giftId;

    public String giftName;

    /**
     * Per IGiftCore, types 2 and 3 are what getGiftInfosByType2And3 returns, and type 4 is what
     * getMysteryGiftInfoData returns.
     */
    public int giftType;

    public String giftUrl;

    public int goldPrice;

    public int userGiftPurseNum;

    public String vggUrl;

    /**
     * The value that getGiftInfosByGiftGroup filters on.
     */
    public int giftGroup;

    public boolean hasEffect;

    public boolean hasLatest;

    public boolean hasTimeLimit;

    /**
     * This flag is separate from the server fields. It starts false, and setting it on one gift
     * does not clear it on any other.
     */
    public boolean selected;

    public String picUrl;

    /**
     * Kept as a long, unlike the int purse counts beside it.
     */
    public long userGiftPurseValidTimestamp;

    public int userValidGiftPurseNum;

    /**
     * Leaves every field at its Java default: 0 for numbers, false for flags and null for strings.
     */
    public GiftInfo() {
    }

    public int getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(int fullScreen) {
        this.fullScreen = fullScreen;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public int getUserGiftPurseNum() {
        return userGiftPurseNum;
    }

    public void setUserGiftPurseNum(int userGiftPurseNum) {
        this.userGiftPurseNum = userGiftPurseNum;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public int getGiftGroup() {
        return giftGroup;
    }

    public void setGiftGroup(int giftGroup) {
        this.giftGroup = giftGroup;
    }

    public boolean isHasEffect() {
        return hasEffect;
    }

    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
    }

    public boolean isHasLatest() {
        return hasLatest;
    }

    public void setHasLatest(boolean hasLatest) {
        this.hasLatest = hasLatest;
    }

    public boolean isHasTimeLimit() {
        return hasTimeLimit;
    }

    public void setHasTimeLimit(boolean hasTimeLimit) {
        this.hasTimeLimit = hasTimeLimit;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getUserGiftPurseValidTimestamp() {
        return userGiftPurseValidTimestamp;
    }

    public void setUserGiftPurseValidTimestamp(long userGiftPurseValidTimestamp) {
        this.userGiftPurseValidTimestamp = userGiftPurseValidTimestamp;
    }

    public int getUserValidGiftPurseNum() {
        return userValidGiftPurseNum;
    }

    public void setUserValidGiftPurseNum(int userValidGiftPurseNum) {
        this.userValidGiftPurseNum = userValidGiftPurseNum;
    }
}
