/*
 * Fetches one page of a uid's attention list with a GET and broadcasts the outcome to every
 * registered AttentionCoreClient through CoreManager.notifyClients, instead of returning it.
 * Success passes the AttentionInfo data and the page. Failure passes a message and the page. The
 * page is echoed either way, so a reply can be matched to its request when several pages are in
 * flight.
 */
package com.zalbevia.user;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.user.bean.AttentionInfo;

import java.util.Map;

/**
 * 关注列表, a page at a time.
 */
public class AttentionCoreImpl extends AbstractBaseCore implements AttentionCore {

    @Override
    public void getAttentionList(long uid, final int page, int pageSize) {
        // Starts from the default common params, then adds uid, pageNo and pageSize as strings.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        OkHttpManager.getInstance().getRequest(UriProvider.getAttentionList(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<AttentionInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        // e.getMessage() may be null and is forwarded as it is.
                        CoreManager.notifyClients(AttentionCoreClient.class, AttentionCoreClient.METHOD_ON_GET_ATTENTION_LIST_FAIL,
                                e.getMessage(), page);
                    }

                    @Override
                    public void onResponse(ServiceResult<AttentionInfo> response) {
                        if (response != null && response.isSuccess()) {
                            // getData() is not checked, so a success with null data still reaches
                            // onGetAttentionList.
                            CoreManager.notifyClients(AttentionCoreClient.class, AttentionCoreClient.METHOD_ON_GET_ATTENTION_LIST,
                                    response.getData(), page);
                        } else {
                            // A server-side failure and a null response share the fail callback. A
                            // null response sends an empty message.
                            CoreManager.notifyClients(AttentionCoreClient.class, AttentionCoreClient.METHOD_ON_GET_ATTENTION_LIST_FAIL,
                                    response == null ? "" : response.getMessage(), page);
                        }
                    }
                });
    }
}
