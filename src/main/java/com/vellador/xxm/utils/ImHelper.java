package com.vellador.xxm.utils;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;

/**
 * Logs the signed-in account into IM with its ticket, retrying a failed login a few times.
 */
public class ImHelper {

    private static final ImHelper INSTANCE = new ImHelper();

    public static ImHelper getInstance() {
        return INSTANCE;
    }

    private ImHelper() {
    }

    public void login(Context context, String account, int retryTimes) {
        String token = CoreManager.getCore(IAuthCore.class).getTicket();
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo info) {
                    }

                    @Override
                    public void onFailed(int code) {
                        retry();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        retry();
                    }

                    private void retry() {
                        if (retryTimes > 0) {
                            login(context, account, retryTimes - 1);
                        }
                    }
                });
    }
}
