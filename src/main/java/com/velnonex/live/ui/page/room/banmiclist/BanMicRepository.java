/*
 * Builds the two ban-mic requests. Each starts from the common default parameters, adds its own
 * fields, signs them into a header for its endpoint URL, and returns the ActivityApi service's
 * Single without subscribing to it.
 */
package com.velnonex.live.ui.page.room.banmiclist;

import com.vellador.xxm.api.ActivityApi;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public class BanMicRepository {
    public Single<ServiceResult<List<BanMicUser>>> fetchBanMicList(String roomId) {
        Map params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("roomId", "" + roomId);
        // The header is computed from params, so every parameter is put in before signing.
        Map<String, String> header = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL.concat("/room/hantomUser"), null, params);
        return ActivityApi.getInstance().getService().getHantomUsers(params, header);
    }

    public Single<ServiceResult> blockUser(String roomId, String uid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomId", roomId);
        // The caller's second argument goes out as forbidUid.
        params.put("forbidUid", uid);
        Map<String, String> header = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL.concat("/room/blockUserAgor"), null, params);
        return ActivityApi.getInstance().getService().blockUserFromAgora(params, header);
    }
}
