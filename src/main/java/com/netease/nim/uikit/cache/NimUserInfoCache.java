/*
 * Keeps NimUserInfo by account in one shared ConcurrentHashMap, filled from two sources:
 * getUserInfo asks the SDK's UserService synchronously on a miss, and getUserInfoFromRemote
 * fetches from the server and reports through a RequestCallbackWrapper. Only non-null profiles are
 * stored, so a miss is tried again on the next call.
 */
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Profiles of IM accounts: the ones already known locally, and a fetch from the IM server for the others.
 */
public class NimUserInfoCache {

    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    private final Map<String, NimUserInfo> accounts = new ConcurrentHashMap<>();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    public NimUserInfo getUserInfo(String account) {
        // account must not be null, because ConcurrentHashMap rejects null keys.
        NimUserInfo info = accounts.get(account);
        if (info == null) {
            info = NIMClient.getService(UserService.class).getUserInfo(account);
            if (info != null) {
                accounts.put(account, info);
            }
        }
        return info;
    }

    public void getUserInfoFromRemote(final String account, final RequestCallbackWrapper<NimUserInfo> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> users) {
                        // Only the first profile of the one-account request is used; an empty or
                        // null answer counts as none.
                        NimUserInfo info = users == null || users.isEmpty() ? null : users.get(0);
                        if (info != null) {
                            accounts.put(account, info);
                        }
                        if (callback != null) {
                            // An answer without a profile is reported as RES_EPARAM with null
                            // info, so the wrapper sees a failure code rather than success.
                            callback.onResult(info != null ? ResponseCode.RES_SUCCESS : ResponseCode.RES_EPARAM, info, null);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (callback != null) {
                            // The SDK's failure code is passed through unchanged, while an
                            // exception is reported as RES_EXCEPTION together with the throwable.
                            callback.onResult(code, null, null);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (callback != null) {
                            callback.onResult(ResponseCode.RES_EXCEPTION, null, exception);
                        }
                    }
                });
    }
}
