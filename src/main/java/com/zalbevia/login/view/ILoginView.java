package com.zalbevia.login.view;

import com.pelridor.erban.libcommon.base.MvpView;

/**
 * 登录页: the pages a login screen can lead to and the login actions it starts.
 */
public interface ILoginView extends MvpView {

    void openPhoneLoginPage(boolean bindPhone);

    void openBinderPhonePage();

    void openRegisterPage(boolean checkMode);

    void openResetPwPage(boolean checkMode);

    void openProtocolPage();

    void onPhoneLogin(String phone, String pwd, boolean checkMode);

    void onWechatLogin(boolean checkMode);

    void onQQLogin(boolean checkMode);

    void toast(String msg);
}
