package com.velnonex.live.room;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.velnonex.live.data.bean.ContentMessageBean;
import com.velnonex.live.data.bean.mall.MallNumberLibBean;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import io.reactivex.Single;

import java.util.Map;

/**
 * Pretty-number shop calls: the paged number library of a class and level, and buying a number for
 * oneself or for a friend.
 */
public class CarGiftApi {
    /** Numbers a library page holds; a shorter page is the last one. */
    public static final int PAGE_SIZE = 25;

    private Map<String, String> params() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return params;
    }

    /** A null class or level asks for the first one, with the class and level lists. */
    public Single<ServiceResult<MallNumberLibBean>> loadNumberLibrary(int page, Integer classifyId, Integer levelId) {
        Map<String, String> params = params();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        if (classifyId != null) {
            params.put("classifyId", String.valueOf(classifyId));
        }
        if (levelId != null) {
            params.put("levelId", String.valueOf(levelId));
        }
        return Single.create(emitter -> OkHttpManager.getInstance().doPostRequest(UriProvider.JAVA_WEB_URL + "/prettyErbanNo/getPrettyErbanNoLibrary", params,
                new OkHttpManager.ResponseCallback<ServiceResult<MallNumberLibBean>>() {
                    @Override
                    public void onResponse(ServiceResult<MallNumberLibBean> response) {
                        emitter.onSuccess(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        emitter.tryOnError(e);
                    }
                }));
    }

    /** Type 1 buys the number for the user, type 2 gives it to targetUid, who accepts or declines it. */
    public Single<ServiceResult<ContentMessageBean>> buyNumber(String erbanNo, int type, String targetUid) {
        Map<String, String> params = params();
        params.put("erbanNo", erbanNo);
        params.put("type", String.valueOf(type));
        if (targetUid != null) {
            params.put("targetUid", targetUid);
        }
        return Single.create(emitter -> OkHttpManager.getInstance().doPostRequest(UriProvider.JAVA_WEB_URL + "/prettyErbanNo/buyErbanNo", params,
                new OkHttpManager.ResponseCallback<ServiceResult<ContentMessageBean>>() {
                    @Override
                    public void onResponse(ServiceResult<ContentMessageBean> response) {
                        emitter.onSuccess(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        emitter.tryOnError(e);
                    }
                }));
    }
}
