/*
 * Serializable holder for invite data: gold kept as a String, the invite code, and invitedNum as
 * an int count. Fields are public with matching getters and setters, and nothing is checked.
 */
package com.zalbevia.share;

/**
 * 实体: the fields its callers read and write.
 */
public class InviteBean implements java.io.Serializable {

    public String gold;

    public String inviteCode;

    /**
     * Defaults to 0 when never set.
     */
    public int invitedNum;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getInvitedNum() {
        return invitedNum;
    }

    public void setInvitedNum(int invitedNum) {
        this.invitedNum = invitedNum;
    }
}
