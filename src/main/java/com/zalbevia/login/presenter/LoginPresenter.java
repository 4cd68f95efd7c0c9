package com.zalbevia.login.presenter;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.zalbevia.login.view.ILoginView;

/**
 * 登录页的 presenter; the login itself goes through IAuthCore, whose answers the screen hears as a
 * core client.
 */
public class LoginPresenter extends BaseMvpPresenter<ILoginView> {
}
