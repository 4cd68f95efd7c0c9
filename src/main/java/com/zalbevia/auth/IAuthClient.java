/*
 * Gives the login-state callbacks their names as strings. CoreManager.notifyClients calls client
 * methods by these names, so each value must match the client method's name exactly, letter case
 * included.
 */
package com.zalbevia.auth;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * 登录状态回调; the strings name the client methods notifyClients calls.
 */
public interface IAuthClient extends ICoreClient {
    String METHOD_ON_LOGIN = "onLogin";
    String METHOD_ON_LOGIN_FAIL = "onLoginFail";
    String METHOD_ON_LOGOUT = "onLogout";
    String METHOD_ON_NEED_LOGIN = "onNeedLogin";
    String METHOD_ON_SMS_FAIL = "onSmsFail";
    String METHOD_ON_IS_PHONE = "onIsPhone";
    String METHOD_ON_IS_PHONE_FAIL = "onIsphoneFail";
    String METHOD_ON_REQUEST_TICKET_FAIL = "onRequestTicketFail";
}
