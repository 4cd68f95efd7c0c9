/*
 * Serializable result of a version check: a status compared against the three constants, plus the
 * offered version, its description, a download URL and kickWaiting. The accessors do no
 * validation. An unset status stays 0, which matches none of the constants.
 */
package com.zalbevia.user.bean;

import java.io.Serializable;

/**
 * 版本检查结果: status 1 = up to date, 2 = update offered, 3 = update required; kickWaiting is
 * the number of seconds before an outdated client is sent away.
 */
public class CheckUpdataBean implements Serializable {

    public static final int STATUS_LATEST = 1;
    public static final int STATUS_SUGGEST = 2;
    /**
     * STATUS_FORCE is the largest value. VersionsCoreImpl compares the caller's level with <=, so
     * level STATUS_FORCE admits only forced updates, while STATUS_SUGGEST admits both kinds.
     */
    public static final int STATUS_FORCE = 3;

    private int status;

    private String updateVersion;

    private String updateVersionDesc;

    private String downloadUrl;

    private int kickWaiting;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getUpdateVersionDesc() {
        return updateVersionDesc;
    }

    public void setUpdateVersionDesc(String updateVersionDesc) {
        this.updateVersionDesc = updateVersionDesc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getKickWaiting() {
        return kickWaiting;
    }

    public void setKickWaiting(int kickWaiting) {
        this.kickWaiting = kickWaiting;
    }
}
