package com.velnonex.live.room;

import android.text.TextUtils;

import com.vellador.xxm.api.ActivityApi;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.room.bean.RoomInfo;
import com.velnonex.live.data.bean.mall.NumberGiveRecordBean;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/** Calls of the main screen's and the profile page's models: the answer to a gifted pretty number, a user's room, follow state, visits and the black list. */
public class PageLoader {

    /** Accepts (status 1) or declines (status 2) the gifted number of record id. */
    public Single<ServiceResult> updateRecordStatus(long id, int status) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("id", String.valueOf(id));
        params.put("status", String.valueOf(status));
        return Single.create(emitter -> OkHttpManager.getInstance().doPostRequest(UriProvider.JAVA_WEB_URL + "/prettyErbanNo/updateErbanNoGiveRecord", params,
                new OkHttpManager.ResponseCallback<ServiceResult>() {
                    @Override
                    public void onResponse(ServiceResult response) {
                        emitter.onSuccess(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        emitter.tryOnError(e);
                    }
                }));
    }

    /** The pretty numbers given to the signed-in user and not yet accepted or declined. */
    public Single<ServiceResult<List<NumberGiveRecordBean>>> getGiveRecords() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return Single.create(emitter -> OkHttpManager.getInstance().doPostRequest(UriProvider.JAVA_WEB_URL + "/prettyErbanNo/giveRecordList", params,
                new OkHttpManager.ResponseCallback<ServiceResult<List<NumberGiveRecordBean>>>() {
                    @Override
                    public void onResponse(ServiceResult<List<NumberGiveRecordBean>> response) {
                        emitter.onSuccess(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        emitter.tryOnError(e);
                    }
                }));
    }

    /**
     * Whether the member on seat micPosition (uid) is on the user's own black list; the room screen
     * asks before showing them.
     */
    public Single<Boolean> fetchBlacklist(long micPosition, long uid, java.util.List<String> blackList) {
        return Single.fromCallable(() -> blackList != null && blackList.contains(String.valueOf(uid)));
    }

    /** The room the user of uid is in now; no data when they are in none. */
    public Single<ServiceResult<RoomInfo>> getRoomInfo(long uid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("queryUid", String.valueOf(uid));
        return ActivityApi.getInstance().getService().getUserRoom(params, signHeader("/userroom/get", params));
    }

    /** Whether the signed-in user follows uid. */
    public Single<ServiceResult<Boolean>> checkRelation(long uid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("isLikeUid", String.valueOf(uid));
        return ActivityApi.getInstance().getService().checkFansLike(params, signHeader("/fans/islike", params));
    }

    /** Follows (type 1) or unfollows (type 2) uid. */
    public Single<ServiceResult> followUser(long uid, int type) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("likedUid", String.valueOf(uid));
        params.put("type", String.valueOf(type));
        return ActivityApi.getInstance().getService().likeFan(params, signHeader("/fans/like", params));
    }

    /** Records the signed-in user's visit to the profile of uid; the answer is not needed. */
    public void loadPage(long uid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("targetUid", String.valueOf(uid));
        ActivityApi.getInstance().getService().saveVisitor(params, signHeader("/visitor/save", params))
                .subscribeOn(Schedulers.io())
                .subscribe((result, error) -> {
                });
    }

    /** Sends the whole black list; targetUid is the user just blocked (0 after an unblock). */
    public Single<ServiceResult<Object>> uploadBlackList(long uid, long targetUid, List<String> blackList) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        params.put("targetUid", String.valueOf(targetUid));
        params.put("blackList", TextUtils.join(",", blackList));
        return ActivityApi.getInstance().getService().sendUserBlacklist(params, signHeader("/blacklist/sentUserBlackList", params));
    }

    private static Map<String, String> signHeader(String path, Map<String, String> params) {
        return OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL + path, null, params);
    }
}
