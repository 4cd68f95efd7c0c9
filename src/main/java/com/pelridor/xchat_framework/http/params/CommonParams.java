package com.pelridor.xchat_framework.http.params;

import android.os.Build;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.zalbevia.auth.IAuthCore;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共请求参数: uid, ticket, language and the device fields every request to the backend carries.
 */
public class CommonParams {

    public static final String OS = "android";
    public static final String APP_VERSION = "1.0.0";

    public static Map<String, String> getDefaultParams() {
        Map<String, String> params = new HashMap<>();
        params.put("os", OS);
        params.put("osVersion", String.valueOf(Build.VERSION.RELEASE));
        params.put("model", String.valueOf(Build.MODEL));
        params.put("appVersion", APP_VERSION);
        params.put("language", LanguageUtils.getCurrentLanguage());
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        if (authCore != null && authCore.isLogin()) {
            params.put("uid", String.valueOf(authCore.getCurrentUid()));
            params.put("ticket", authCore.getTicket());
        }
        return params;
    }

    /**
     * Adds the default params to the caller's params (the caller's own values win).
     */
    public static Map<String, String> sign(Map<String, String> params) {
        Map<String, String> signed = getDefaultParams();
        if (params != null) {
            signed.putAll(params);
        }
        return signed;
    }
}
