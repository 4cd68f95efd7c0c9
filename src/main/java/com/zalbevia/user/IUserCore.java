package com.zalbevia.user;

import com.pelridor.xchat_framework.coremanager.IBaseCore;
import com.zalbevia.user.bean.UserInfo;

/**
 * 用户信息
 */
public interface IUserCore extends IBaseCore {

    /** 当前登录用户的缓存信息, null before it was fetched */
    UserInfo getCacheLoginUserInfo();

    UserInfo getCacheUserInfoByUid(long uid);

    /** refresh = true also fetches it again from the server */
    UserInfo getCacheUserInfoByUid(long uid, boolean refresh);

    UserInfo getUserInfoByUid(long uid);

    /** 请求用户信息; answers through IUserClient */
    void requestUserInfo(long uid);

    void updateUserInfo(UserInfo userInfo);
}
