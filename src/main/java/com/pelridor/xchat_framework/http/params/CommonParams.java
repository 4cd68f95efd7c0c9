package com.pelridor.xchat_framework.http.params;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.common.device.DeviceUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ChannelUtils;
import com.zalbevia.auth.IAuthCore;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters every backend request carries: the signed-in account (uid, ticket) and the
 * client (os, osVersion, appVersion, channel, deviceId). Each call returns a new map for the
 * caller to add its own fields to.
 */
public class CommonParams {

    private CommonParams() {
    }

    public static Map<String, String> getDefaultParams() {
        Map<String, String> params = new HashMap<>();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        if (authCore != null && authCore.getCurrentUid() > 0) {
            params.put("uid", String.valueOf(authCore.getCurrentUid()));
            params.put("ticket", authCore.getTicket());
        }
        params.put("os", "android");
        params.put("osVersion", Build.VERSION.RELEASE);
        Context context = BasicConfig.INSTANCE.getAppContext();
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                params.put("appVersion", info.versionName);
            } catch (Exception ignored) {
            }
            params.put("channel", ChannelUtils.getChannel(context));
            params.put("deviceId", DeviceUtils.getDeviceId(context));
        }
        return params;
    }

    /**
     * Adds the timestamp t and the signature sn of params to params and returns it.
     */
    public static Map<String, String> sign(Map<String, String> params) {
        params.putAll(OkHttpManager.getInstance().getSignHeader(null, null, params));
        return params;
    }
}
