package com.vellador.xxm.ui.mine;

import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.Map;

/**
 * The "mine" page's data: the logged-in user from the user core's cache, the guild record, and the
 * account calls (phone binding, SMS codes, passwords, nickname). Every request carries the default
 * params (uid, ticket); answers come back on the main thread through the given callback.
 */
public class MineRepository {

    private Map<String, String> params() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return params;
    }

    /** The logged-in user as last fetched, or null before the first fetch. */
    public UserInfo getCurrentUserInfo() {
        return CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
    }

    public UserInfo loadUserInfo() {
        return getCurrentUserInfo();
    }

    /** The user's guild and last guild application; unionBank 1 means the user is in a guild. */
    public void loadGuildInfo(OkHttpManager.ResponseCallback<GuildBean> callback) {
        OkHttpManager.getInstance().getRequest(UriProvider.getAnchorApplyRecord(), params(), callback);
    }

    /** Succeeds only when the current account has a bound phone. */
    public void isPhones(OkHttpManager.ResponseCallback<ServiceResult> callback) {
        OkHttpManager.getInstance().getRequest(UriProvider.isPhone(), params(), callback);
    }

    public void bindPhone(String phone, String code, OkHttpManager.ResponseCallback<ServiceResult> callback) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("smsCode", code);
        OkHttpManager.getInstance().doPostRequest(UriProvider.modifyBinderPhone(), params, callback);
    }

    public void sendModifyPhoneSmsCode(String phone, String channel, OkHttpManager.ResponseCallback<ServiceResult> callback) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("type", channel);
        OkHttpManager.getInstance().doPostRequest(UriProvider.getSmsCode(), params, callback);
    }

    public void modifyPhone(String phone, String code, String channel, OkHttpManager.ResponseCallback<ServiceResult> callback) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("smsCode", code);
        params.put("type", channel);
        OkHttpManager.getInstance().doPostRequest(UriProvider.modifyBinderPhone(), params, callback);
    }

    /**
     * Sends a phone with its SMS code to the given route; the settings screens pass the route
     * (for example {@link UriProvider#modifyBinderPhone()}) as the last argument.
     */
    public void updatePassword(String phone, String smsCode, String url, OkHttpManager.ResponseCallback<ServiceResult> callback) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        OkHttpManager.getInstance().doPostRequest(url, params, callback);
    }

    /** Sends a phone, a new password and the SMS code to the given route (the password reset). */
    public void verifyPhoneCode(String phone, String password, String smsCode, String url, OkHttpManager.ResponseCallback<ServiceResult> callback) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("password", password);
        params.put("smsCode", smsCode);
        OkHttpManager.getInstance().doPostRequest(url, params, callback);
    }

    public void resetPassword(String phone, String code, String newPassword, String confirmPassword, OkHttpManager.ResponseCallback<ServiceResult> callback) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("smsCode", code);
        params.put("password", newPassword);
        params.put("confirmPwd", confirmPassword);
        OkHttpManager.getInstance().doPostRequest(UriProvider.resetPassword(), params, callback);
    }

    public void changeNickname(String nickName, String phoneCode, OkHttpManager.ResponseCallback<ServiceResult> callback) {
        Map<String, String> params = params();
        params.put("nick", nickName);
        params.put("smsCode", phoneCode);
        OkHttpManager.getInstance().doPostRequest(UriProvider.updateUserInfo(), params, callback);
    }
}
