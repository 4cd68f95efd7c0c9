/*
 * Plain bean that Gson writes to and reads from preferences; the field names, access_token
 * included, become the JSON keys, so renaming one loses accounts already stored.
 */
package com.zalbevia.auth;

import java.io.Serializable;

/**
 * 登录账号信息: uid and the access token the login returned, kept for auto-login.
 */
public class AccountInfo implements Serializable {

    /**
     * Zero until set; AuthCoreImpl treats a uid of zero or less as no account.
     */
    private long uid;

    private String access_token;

    private String netEaseToken;

    /**
     * AuthCoreImpl overwrites it with the first ticket from the ticket exchange before saving.
     */
    private String ticket;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getNetEaseToken() {
        return netEaseToken;
    }

    public void setNetEaseToken(String netEaseToken) {
        this.netEaseToken = netEaseToken;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
