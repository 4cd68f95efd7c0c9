/*
 * Posts small report forms through the shared OkHttpManager. Each report starts from CommonParams'
 * default parameters, adds its own fields and goes as a form POST to the url the caller passes.
 * There is one instance, and no result ever returns to the caller.
 */
package com.pelridor.erban.libcommon.net.report;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.Map;

/**
 * Sends usage reports (a click, the account a sign-in produced) to the backend url given. A
 * report that fails is dropped.
 */
public class ReportManager {

    private static final ReportManager instance = new ReportManager();

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return instance;
    }

    public void reportClick(String url, String traceId) {
        Map<String, String> params = CommonParams.getDefaultParams();
        // A null traceId or userId is simply left out of the form, because doPostRequest skips
        // null values.
        params.put("traceId", traceId);
        report(url, params);
    }

    public void reportUserInfo(String url, String traceId, String userId) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("traceId", traceId);
        params.put("userId", userId);
        report(url, params);
    }

    private void report(String url, Map<String, String> params) {
        // Declaring ServiceResult<Object> makes OkHttpManager parse the answer into that type.
        // Both outcomes, a parse failure included, are ignored.
        OkHttpManager.getInstance().doPostRequest(url, params, new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
            }
        });
    }
}
