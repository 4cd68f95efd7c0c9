/*
 * Runs the sign-in lifecycle: each login kind posts credentials, then onAccountResult passes a
 * successful account to requestTicket, which exchanges the access token for a ticket. Only when a
 * ticket arrives are the account and ticket kept in memory and preferences, clients told of the
 * login, and user info requested; that user-info callback then starts the IM login. Request
 * results reach callers through CoreManager.notifyClients on IAuthClient. The ticket itself is not
 * restored from preferences, so isLogin stays false after a restart until autoLogin obtains a
 * fresh one.
 */
package com.zalbevia.auth;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.PreferenceUtils;
import com.vellador.xxm.utils.ImHelper;
import com.zalbevia.UriProvider;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.Map;

/**
 * 登录认证: phone/third-party login, auto-login from the stored account, ticket and logout.
 * The account is kept in preferences so the next start logs in again without asking.
 */
public class AuthCoreImpl extends AbstractBaseCore implements IAuthCore {

    /**
     * Preferences key for the account as Gson JSON; read at construction and by autoLogin, removed
     * by clearAccount.
     */
    private static final String KEY_ACCOUNT = "auth_current_account";

    public static final int LOGIN_TYPE_PHONE = 3;
    /**
     * onTicketFail and the ticket response compare only against LOGIN_TYPE_AUTO; any other value,
     * a third-party type included, is handled as an interactive login.
     */
    public static final int LOGIN_TYPE_AUTO = 0;

    /**
     * Restored from preferences in the constructor, so getCurrentUid can return the stored uid
     * before any ticket exists.
     */
    private AccountInfo currentAccount;
    /**
     * Held only in memory: set from the first ticket of a successful exchange and cleared together
     * with the account.
     */
    private String ticket;
    private ThirdUserInfo thirdUserInfo;
    /**
     * Set after a ticket arrives and consumed by the next user-info callback, so IM logs in once
     * per ticket exchange.
     */
    private boolean imLoginWaits;

    public AuthCoreImpl() {
        currentAccount = readAccount();
        // Registers this core so its @CoreClient methods receive the IUserClient callbacks.
        CoreManager.addClient(this);
    }

    /**
     * IM logs in once the user's info has come after a new ticket: Main notes a link's url and
     * type when the info arrives and acts on them when IM has logged in.
     */
    @CoreClient(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        if (imLoginWaits) {
            imLoginWaits = false;
            // Uses the current uid as the IM account; the flag is cleared first so a second
            // callback does not log in again.
            ImHelper.getInstance().login(BasicConfig.INSTANCE.getAppContext(), String.valueOf(getCurrentUid()), 8);
        }
    }

    @CoreClient(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdateFail(String error) {
        // A failed user-info request still releases a waiting IM login, so IM does not wait on
        // info that never arrives.
        onCurrentUserInfoUpdate(null);
    }

    @Override
    public void login(String account, String password, String smsCode) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("phone", account);
        params.put("password", password);
        // A null code is sent as an empty string, so a password-only login still carries the
        // field.
        params.put("smsCode", smsCode == null ? "" : smsCode);
        OkHttpManager.getInstance().doPostRequest(UriProvider.login(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<AccountInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        // A transport error goes straight to login-fail, and no ticket request is
                        // made.
                        CoreManager.notifyClients(IAuthClient.class, IAuthClient.METHOD_ON_LOGIN_FAIL, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<AccountInfo> response) {
                        // Login and register both hand off with LOGIN_TYPE_PHONE, so a failed
                        // ticket exchange afterwards reports login-fail rather than need-login.
                        onAccountResult(response, LOGIN_TYPE_PHONE);
                    }
                });
    }

    @Override
    public void register(String phone, String password, String smsCode) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("smsCode", smsCode == null ? "" : smsCode);
        OkHttpManager.getInstance().doPostRequest(UriProvider.register(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<AccountInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        CoreManager.notifyClients(IAuthClient.class, IAuthClient.METHOD_ON_LOGIN_FAIL, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<AccountInfo> response) {
                        onAccountResult(response, LOGIN_TYPE_PHONE);
                    }
                });
    }

    @Override
    public void ThirdLogin(String openId, String unionId, String accessToken, int type) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("openid", openId);
        params.put("unionid", unionId);
        params.put("access_token", accessToken);
        params.put("type", String.valueOf(type));
        // Profile fields are sent only when setThirdUserInfo supplied them beforehand; the stored
        // info is not cleared after use.
        if (thirdUserInfo != null) {
            params.put("nick", String.valueOf(thirdUserInfo.getUserName()));
            params.put("avatar", String.valueOf(thirdUserInfo.getUserIcon()));
            params.put("gender", String.valueOf(thirdUserInfo.getUserGender()));
        }
        OkHttpManager.getInstance().doPostRequest(UriProvider.thirdLogin(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<AccountInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        CoreManager.notifyClients(IAuthClient.class, IAuthClient.METHOD_ON_LOGIN_FAIL, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<AccountInfo> response) {
                        // The caller's type becomes the login type, which is what clients receive
                        // with the login event.
                        onAccountResult(response, type);
                    }
                });
    }

    private void onAccountResult(ServiceResult<AccountInfo> response, int loginType) {
        // A success flag without data counts as failure, and a null response reports an empty
        // message.
        if (response != null && response.isSuccess() && response.getData() != null) {
            requestTicket(response.getData(), loginType);
        } else {
            CoreManager.notifyClients(IAuthClient.class, IAuthClient.METHOD_ON_LOGIN_FAIL,
                    response == null ? "" : response.getMessage());
        }
    }

    /**
     * 用 access_token 换取 ticket; the login counts as done once the ticket is in hand.
     */
    private void requestTicket(final AccountInfo accountInfo, final int loginType) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(accountInfo.getUid()));
        params.put("access_token", String.valueOf(accountInfo.getAccess_token()));
        params.put("issue_type", "multi");
        OkHttpManager.getInstance().doPostRequest(UriProvider.getTicket(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<TicketInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        // No answer from the server: the stored account is kept for the next start.
                        onTicketFail(loginType, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<TicketInfo> response) {
                        TicketInfo info = response == null ? null : response.getData();
                        // Success needs a non-empty ticket list; only the first ticket is kept, so
                        // with two returned the second goes unused.
                        if (response != null && response.isSuccess() && info != null
                                && info.getTickets() != null && !info.getTickets().isEmpty()) {
                            ticket = info.getTickets().get(0).getTicket();
                            accountInfo.setTicket(ticket);
                            // The account becomes current only here, so a fresh login that fails
                            // at this step leaves any previous account in place.
                            currentAccount = accountInfo;
                            saveAccount(accountInfo);
                            // Clients hear of the login before user info is fetched; the wait flag
                            // is set before the request so even a fast reply still starts IM.
                            CoreManager.notifyClients(IAuthClient.class, IAuthClient.METHOD_ON_LOGIN, accountInfo, loginType);
                            imLoginWaits = true;
                            CoreManager.getCore(IUserCore.class).requestUserInfo(accountInfo.getUid());
                        } else {
                            if (loginType == LOGIN_TYPE_AUTO) {
                                // The stored account no longer works: forget it.
                                clearAccount();
                            }
                            onTicketFail(loginType, response == null ? "" : response.getMessage());
                        }
                    }
                });
    }

    private void onTicketFail(int loginType, String error) {
        if (loginType == LOGIN_TYPE_AUTO) {
            // An auto-login that failed asks for a new login.
            CoreManager.notifyClients(IAuthClient.class, IAuthClient.METHOD_ON_REQUEST_TICKET_FAIL, error);
            // Sent after the ticket-fail event, so listeners see the error before being asked to
            // log in again.
            CoreManager.notifyClients(IAuthClient.class, IAuthClient.METHOD_ON_NEED_LOGIN);
        } else {
            CoreManager.notifyClients(IAuthClient.class, IAuthClient.METHOD_ON_LOGIN_FAIL, error);
        }
    }

    @Override
    public void autoLogin() {
        AccountInfo accountInfo = readAccount();
        // Missing JSON, a uid of zero or less, or an empty token each skip the network and ask for
        // a login.
        if (accountInfo == null || accountInfo.getUid() <= 0 || TextUtils.isEmpty(accountInfo.getAccess_token())) {
            CoreManager.notifyClients(IAuthClient.class, IAuthClient.METHOD_ON_NEED_LOGIN);
            return;
        }
        // Set before the ticket arrives, so getCurrentUid reports the stored uid while isLogin is
        // still false.
        currentAccount = accountInfo;
        // Runs as LOGIN_TYPE_AUTO, so a rejection clears the stored account while a network error
        // keeps it.
        requestTicket(accountInfo, LOGIN_TYPE_AUTO);
    }

    @Override
    public void logout() {
        // The server is told only while a ticket is held, but local state is cleared either way.
        if (currentAccount != null && !TextUtils.isEmpty(ticket)) {
            Map<String, String> params = CommonParams.getDefaultParams();
            params.put("access_token", String.valueOf(currentAccount.getAccess_token()));
            OkHttpManager.getInstance().doPostRequest(UriProvider.logout(), params,
                    new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
                        @Override
                        public void onError(Exception e) {
                        }

                        @Override
                        public void onResponse(ServiceResult<Object> response) {
                        }
                    });
        }
        // Runs without waiting for the logout reply; the request already carries the token read
        // before clearing.
        clearAccount();
        // Also signs out of the NIM IM service before clients are told of the logout.
        NIMClient.getService(AuthService.class).logout();
        CoreManager.notifyClients(IAuthClient.class, IAuthClient.METHOD_ON_LOGOUT);
    }

    @Override
    public boolean isLogin() {
        // All three must hold: an account, a positive uid and a non-empty in-memory ticket.
        return currentAccount != null && currentAccount.getUid() > 0 && !TextUtils.isEmpty(ticket);
    }

    @Override
    public long getCurrentUid() {
        return currentAccount == null ? 0 : currentAccount.getUid();
    }

    @Override
    public String getTicket() {
        // Never null; an absent ticket reads as an empty string.
        return ticket == null ? "" : ticket;
    }

    @Override
    public AccountInfo getCurrentAccount() {
        // Returns a blank AccountInfo with uid zero rather than null; that instance is not kept.
        return currentAccount == null ? new AccountInfo() : currentAccount;
    }

    @Override
    public void requestSMSCode(String phone, int type, String areaCode) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("phone", phone);
        params.put("type", String.valueOf(type));
        params.put("areaCode", areaCode == null ? "" : areaCode);
        OkHttpManager.getInstance().doPostRequest(UriProvider.getSmsCode(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
                    @Override
                    public void onError(Exception e) {
                        CoreManager.notifyClients(IAuthClient.class, IAuthClient.METHOD_ON_SMS_FAIL, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        // Success is silent and only failures notify, so clients get no success
                        // event from this call.
                        if (response == null || !response.isSuccess()) {
                            CoreManager.notifyClients(IAuthClient.class, IAuthClient.METHOD_ON_SMS_FAIL,
                                    response == null ? "" : response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void isPhone(long uid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        // Sent as GET with the uid as its only added parameter.
        OkHttpManager.getInstance().getRequest(UriProvider.isPhone(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
                    @Override
                    public void onError(Exception e) {
                        CoreManager.notifyClients(IAuthClient.class, IAuthClient.METHOD_ON_IS_PHONE_FAIL, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        if (response != null && response.isSuccess()) {
                            // On success clients receive the response code, not its data.
                            CoreManager.notifyClients(IAuthClient.class, IAuthClient.METHOD_ON_IS_PHONE, response.getCode());
                        } else {
                            CoreManager.notifyClients(IAuthClient.class, IAuthClient.METHOD_ON_IS_PHONE_FAIL,
                                    response == null ? "" : response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void setThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        this.thirdUserInfo = thirdUserInfo;
    }

    @Override
    public void appErrorSave(String code, String message) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("code", code);
        params.put("message", message == null ? "" : message);
        // Both callbacks are empty, so a failed report is dropped without notice.
        OkHttpManager.getInstance().doPostRequest(UriProvider.appErrorSave(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                    }
                });
    }

    private AccountInfo readAccount() {
        // An empty default means nothing was saved; unreadable JSON also yields null instead of
        // throwing.
        String json = SPUtils.getInstance().getString(KEY_ACCOUNT, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, AccountInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    private void saveAccount(AccountInfo accountInfo) {
        // Stores the whole account, ticket included, as JSON under KEY_ACCOUNT.
        SPUtils.getInstance().put(KEY_ACCOUNT, new Gson().toJson(accountInfo));
        // the signed-in uid, which the CP card reads to offer its dissolve to one of the pair
        PreferenceUtils.put(BasicConfig.INSTANCE.getAppContext(), "cache_uid", String.valueOf(accountInfo.getUid()));
    }

    private void clearAccount() {
        // Clears memory and preferences together, so isLogin turns false and autoLogin asks for a
        // login; the cache_uid entry written by saveAccount is left in place.
        currentAccount = null;
        ticket = null;
        SPUtils.getInstance().remove(KEY_ACCOUNT);
    }
}
