package com.zalbevia.im.login;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * IM 登录: the signed-in account's IM session, opened with its ticket once the app login is done.
 */
public interface IIMLoginCore extends IBaseCore {

    void login(String account, String token);

    void logout();
}
