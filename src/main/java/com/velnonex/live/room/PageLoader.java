package com.velnonex.live.room;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import io.reactivex.Single;

import java.util.Map;

/** Calls of the main screen's models: the answer to a gifted pretty number. */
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

    /**
     * Whether the member on seat micPosition (uid) is on the user's own black list; the room screen
     * asks before showing them.
     */
    public Single<Boolean> fetchBlacklist(long micPosition, long uid, java.util.List<String> blackList) {
        return Single.fromCallable(() -> blackList != null && blackList.contains(String.valueOf(uid)));
    }
}
