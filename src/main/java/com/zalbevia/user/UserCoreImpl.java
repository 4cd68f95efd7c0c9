/*
 * Keeps a process-wide UserInfo cache keyed by uid. requestUserInfo and updateUserInfo fill it,
 * and logout empties it. Reads never block: the getCache methods return what is cached now and may
 * start a fetch whose result arrives later through IUserClient broadcasts. Current-user events
 * fire only when a uid matches the logged-in uid from IAuthCore, which is read at the moment each
 * event is decided.
 */
package com.zalbevia.user;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用户信息: fetched from the server and cached by uid. The cache is shared by every instance,
 * since some screens make their own UserCoreImpl just to read it.
 */
public class UserCoreImpl extends AbstractBaseCore implements IUserCore {

    /**
     * ConcurrentHashMap lets callbacks write while screens read without outside locking. Because
     * it rejects null values, both put sites check for non-null UserInfo first.
     */
    private static final Map<Long, UserInfo> userCache = new ConcurrentHashMap<>();

    public UserCoreImpl() {
        // Registers this instance so the @CoreClient onLogout below receives IAuthClient events.
        // Every instance registers, and all of them clear the same static map.
        CoreManager.addClient(this);
    }

    private static long currentUid() {
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        // Returns 0 when no IAuthCore is available. getCacheLoginUserInfo treats 0 as having no
        // user.
        return authCore == null ? 0 : authCore.getCurrentUid();
    }

    @Override
    public UserInfo getCacheLoginUserInfo() {
        long uid = currentUid();
        // With uid 0 this returns null without touching the cache. With a positive uid it returns
        // the cached entry or null, and it never starts a fetch.
        return uid <= 0 ? null : userCache.get(uid);
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long uid) {
        return getCacheUserInfoByUid(uid, false);
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long uid, boolean refresh) {
        UserInfo userInfo = userCache.get(uid);
        // With an entry cached and refresh false, the entry is returned and no request is made.
        // With refresh true, the possibly stale entry is returned at once and a new fetch starts.
        // With no entry, null is returned and a fetch starts. Fresh data arrives only through the
        // later broadcast.
        if (refresh || userInfo == null) {
            requestUserInfo(uid);
        }
        return userInfo;
    }

    @Override
    public UserInfo getUserInfoByUid(long uid) {
        // Reads the cache only and never fetches, unlike getCacheUserInfoByUid.
        return userCache.get(uid);
    }

    @Override
    public void requestUserInfo(final long uid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        // The server parameter is queryUid. The cache key comes from the returned UserInfo's own
        // uid, not from this argument.
        params.put("queryUid", String.valueOf(uid));
        OkHttpManager.getInstance().getRequest(UriProvider.getUserInfo(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<UserInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        if (uid == currentUid()) {
                            CoreManager.notifyClients(IUserClient.class, IUserClient.METHOD_ON_CURRENT_USER_INFO_UPDATE_FAIL, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ServiceResult<UserInfo> response) {
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            UserInfo userInfo = response.getData();
                            userCache.put(userInfo.getUid(), userInfo);
                            CoreManager.notifyClients(IUserClient.class, IUserClient.METHOD_ON_REQUEST_USER_INFO, userInfo);
                            // currentUid() is read when the reply arrives, so a login change
                            // during the request is judged by the new uid.
                            if (userInfo.getUid() == currentUid()) {
                                CoreManager.notifyClients(IUserClient.class, IUserClient.METHOD_ON_CURRENT_USER_INFO_UPDATE, userInfo);
                            }
                        } else if (uid == currentUid()) {
                            CoreManager.notifyClients(IUserClient.class, IUserClient.METHOD_ON_CURRENT_USER_INFO_UPDATE_FAIL,
                                    response == null ? "" : response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        userCache.put(userInfo.getUid(), userInfo);
        // A local update skips the server and sends no onRequestUserInfo. Only the current user's
        // update is broadcast.
        if (userInfo.getUid() == currentUid()) {
            CoreManager.notifyClients(IUserClient.class, IUserClient.METHOD_ON_CURRENT_USER_INFO_UPDATE, userInfo);
        }
    }

    @CoreClient(coreClientClass = IAuthClient.class)
    public void onLogout() {
        // Because the map is static, this empties the cache for every instance.
        userCache.clear();
    }
}
