package com.zalbevia.im.login;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

/**
 * Logs the account into IM and tells IIMLoginClient clients how it went; a kick-out by the IM
 * server is passed on as onKickedOut.
 */
public class IMLoginCoreImpl extends AbstractBaseCore implements IIMLoginCore {

    private final Observer<StatusCode> statusObserver = code -> {
        if (code == StatusCode.KICKOUT || code == StatusCode.KICK_BY_OTHER_CLIENT) {
            CoreManager.notifyClients(IIMLoginClient.class, IIMLoginClient.METHOD_ON_KICKED_OUT, code);
        }
    };

    public IMLoginCoreImpl() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
    }

    @Override
    public void login(String account, String token) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo info) {
                        CoreManager.notifyClients(IIMLoginClient.class, IIMLoginClient.METHOD_ON_IM_LOGIN_SUCCESS, info);
                    }

                    @Override
                    public void onFailed(int code) {
                        CoreManager.notifyClients(IIMLoginClient.class, IIMLoginClient.METHOD_ON_IM_LOGIN_FAITH, "IM login failed: " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        CoreManager.notifyClients(IIMLoginClient.class, IIMLoginClient.METHOD_ON_IM_LOGIN_FAITH, String.valueOf(exception));
                    }
                });
    }

    @Override
    public void logout() {
        NIMClient.getService(AuthService.class).logout();
    }
}
