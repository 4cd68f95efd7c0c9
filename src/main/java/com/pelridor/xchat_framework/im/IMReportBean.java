/*
 * Reads a room server answer into one ReportData at construction. getReportData returns that same
 * object each time, so a change to its public fields is seen by every later caller.
 */
package com.pelridor.xchat_framework.im;

import com.pelridor.xchat_framework.util.util.SafeJson;

import org.json.JSONObject;

/**
 * A room server answer read from its JSON: errno (0 is success), errmsg and data.
 */
public class IMReportBean {

    private final ReportData reportData = new ReportData();

    public IMReportBean(JSONObject json) {
        if (json == null) {
            // errmsg and data stay null here, and errno -1 makes a check against 0 report failure.
            reportData.errno = -1;
            return;
        }
        // A missing errno also gives -1 and a missing errmsg an empty string; data stays null
        // unless it is a JSON object.
        reportData.errno = json.optInt("errno", -1);
        reportData.errmsg = json.optString("errmsg", "");
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            reportData.data = SafeJson.fromArgs(data.toString());
        }
    }

    public ReportData getReportData() {
        return reportData;
    }

    public static class ReportData {
        public int errno;
        public String errmsg;
        public SafeJson data;
    }
}
