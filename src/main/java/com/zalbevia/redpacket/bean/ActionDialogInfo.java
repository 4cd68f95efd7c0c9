/*
 * Plain holder of four values: an int alertWinLoc, a picture string, a skip URL and a list of
 * UserInfo. The fields are public and the accessors read and write them without checks; the list
 * setter keeps the caller's list itself, so null or later edits pass straight through.
 */
package com.zalbevia.redpacket.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class ActionDialogInfo implements java.io.Serializable {

    public int alertWinLoc;

    public String alertWinPic;

    public String skipUrl;

    public java.util.List<com.zalbevia.user.bean.UserInfo> userList;

    public int getAlertWinLoc() {
        return alertWinLoc;
    }

    public void setAlertWinLoc(int alertWinLoc) {
        this.alertWinLoc = alertWinLoc;
    }

    public String getAlertWinPic() {
        return alertWinPic;
    }

    public void setAlertWinPic(String alertWinPic) {
        this.alertWinPic = alertWinPic;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public java.util.List<com.zalbevia.user.bean.UserInfo> getUserList() {
        return userList;
    }

    public void setUserList(java.util.List<com.zalbevia.user.bean.UserInfo> userList) {
        this.userList = userList;
    }
}
