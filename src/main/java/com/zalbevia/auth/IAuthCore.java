/*
 * Declares the login, registration, session and SMS operations of the auth core. Other cores reach
 * it through CoreManager.getCore(IAuthCore.class), as the gift core does.
 */
package com.zalbevia.auth;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * 登录认证
 */
public interface IAuthCore extends IBaseCore {

    /** 手机号 + 密码登录 */
    void login(String account, String password, String smsCode);

    /** 注册 */
    void register(String phone, String password, String smsCode);

    /** 第三方登录 (4 = Google, 5 = Facebook) */
    void ThirdLogin(String openId, String unionId, String accessToken, int type);

    /** 用存储的账号自动登录, otherwise asks for a login */
    void autoLogin();

    void logout();

    boolean isLogin();

    /**
     * The gift core reads this to fill the sender uid of each gift message and to reload that
     * user's wallet after a send.
     */
    long getCurrentUid();

    String getTicket();

    AccountInfo getCurrentAccount();

    void requestSMSCode(String phone, int type, String areaCode);

    /** 是否绑定手机 */
    void isPhone(long uid);

    void setThirdUserInfo(ThirdUserInfo thirdUserInfo);

    void appErrorSave(String code, String message);
}
