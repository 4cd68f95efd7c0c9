package com.vellador.xxm.model;

/**
 * The user's invite information: the invite code and the link to share.
 */
public class InviteInfoBean {

    private String inviteCode;
    private String shareUrl;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public String toString() {
        return shareUrl != null ? shareUrl : String.valueOf(inviteCode);
    }
}
