/*
 * Sends follow and unfollow requests for a user and reports the outcome to the registered
 * IPraiseClient listeners. praise and cancelPraise both go through request, which posts likedUid
 * and a type of 1 or 2 to the praise route. The caller's success Runnable runs only when the
 * server answers with a success result. A network error, a null response or an unsuccessful result
 * instead sends onPraiseFaith with a message, so that callback does not say which of the two
 * actions failed.
 */
package com.zalbevia.praise;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;

import java.util.Map;

/**
 * 关注与取消关注 (type 1 follow, 2 unfollow on the same route).
 */
public class PraiseCoreImpl extends AbstractBaseCore implements IPraiseCore {

    @Override
    public void praise(final long uid) {
        request(uid, true, new Runnable() {
            @Override
            public void run() {
                CoreManager.notifyClients(IPraiseClient.class, IPraiseClient.METHOD_ON_PRAISE, uid);
            }
        });
    }

    @Override
    public void cancelPraise(final long uid, final boolean isActiveCancel) {
        request(uid, false, new Runnable() {
            @Override
            public void run() {
                // isActiveCancel is passed on only in this success notice; the failure notice
                // carries just the message.
                CoreManager.notifyClients(IPraiseClient.class, IPraiseClient.METHOD_ON_CANCELED_PRAISE, uid, isActiveCancel);
            }
        });
    }

    private void request(long uid, boolean follow, final Runnable onSuccess) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("likedUid", String.valueOf(uid));
        params.put("type", follow ? "1" : "2");
        OkHttpManager.getInstance().doPostRequest(UriProvider.praise(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
                    @Override
                    public void onError(Exception e) {
                        // Throwable.getMessage() may be null, so this failure text can be null,
                        // unlike the empty string sent below.
                        CoreManager.notifyClients(IPraiseClient.class, IPraiseClient.METHOD_ON_PRAISE_FAITH, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        // A null response counts as failure and sends the empty string as its
                        // message.
                        if (response != null && response.isSuccess()) {
                            onSuccess.run();
                        } else {
                            CoreManager.notifyClients(IPraiseClient.class, IPraiseClient.METHOD_ON_PRAISE_FAITH,
                                    response == null ? "" : response.getMessage());
                        }
                    }
                });
    }
}
