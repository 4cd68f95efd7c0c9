/*
 * Declares storage calls for a user's detailed UserInfo: save one, query one by uid, and update
 * its hasQq, hasWx and phone values.
 */
package com.zalbevia.user;

import com.pelridor.xchat_framework.coremanager.IBaseCore;
import com.zalbevia.user.bean.UserInfo;

/**
 * 用户数据库管理的中央控制器
 */
public interface IUserDbCore extends IBaseCore {
    void saveDetailUserInfo(UserInfo userInfo);

    UserInfo queryDetailUserInfo(long uid);

    /**
     * 更新Qq信息
     */
    void updateHasQq(UserInfo userInfo, boolean hasQq);

    /**
     * 更新Wx信息
     */
    void updateHasWx(UserInfo userInfo, boolean hasWx);

    /**
     * 更新手机号
     */
    void updatePhone(UserInfo userInfo, String phone);

}
