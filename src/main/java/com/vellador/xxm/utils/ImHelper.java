/*
 * Holds one shared instance that logs an account into the NIM SDK with the ticket from IAuthCore
 * and reports the result to IIMLoginClient clients through CoreManager. Each login call registers
 * the online-status observer, reads the ticket again and sends the request. A failure calls login
 * again with one less retry, so retryTimes 2 allows three attempts in all, and only the last
 * failure is reported.
 */
package com.vellador.xxm.utils;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.im.login.IIMLoginClient;

/**
 * Logs the signed-in account into IM with its ticket, retrying a failed login a few times, and tells
 * IIMLoginClient clients how it went; while logged in, a kick-out by the IM server reaches them too.
 */
public class ImHelper {

    private static final ImHelper INSTANCE = new ImHelper();

    public static ImHelper getInstance() {
        return INSTANCE;
    }

    private final Observer<StatusCode> onlineStatus = code -> {
        // Only the two kick-out codes are passed on; every other status change is ignored.
        if (code == StatusCode.KICKOUT || code == StatusCode.KICK_BY_OTHER_CLIENT) {
            CoreManager.notifyClients(IIMLoginClient.class, IIMLoginClient.METHOD_ON_KICKED_OUT, code);
        }
    };

    private ImHelper() {
    }

    public void login(Context context, String account, int retryTimes) {
        // The second argument, true, registers the observer; this runs on every attempt, retries
        // included.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatus, true);
        String token = CoreManager.getCore(IAuthCore.class).getTicket();
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo info) {
                        CoreManager.notifyClients(IIMLoginClient.class, IIMLoginClient.METHOD_ON_IM_LOGIN_SUCCESS, info);
                    }

                    @Override
                    public void onFailed(int code) {
                        retry("IM login failed: " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        retry("IM login failed: " + exception.getMessage());
                    }

                    private void retry(String error) {
                        // retryTimes is captured from the enclosing call, so each retry counts
                        // down from the value it was given; at 0 the error text reaches the
                        // clients.
                        if (retryTimes > 0) {
                            login(context, account, retryTimes - 1);
                        } else {
                            CoreManager.notifyClients(IIMLoginClient.class, IIMLoginClient.METHOD_ON_IM_LOGIN_FAITH, error);
                        }
                    }
                });
    }
}
