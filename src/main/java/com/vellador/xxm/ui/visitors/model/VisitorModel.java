/*
 * Requests one page of the current user's visitors: builds the default parameters, adds the auth
 * ticket, user id and page number with a fixed page size of 10, and sends a GET through the
 * inherited getRequest, leaving parsing to the caller's callback.
 */
package com.vellador.xxm.ui.visitors.model;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.BaseMvpModel;

import java.util.Map;

public class VisitorModel extends BaseMvpModel {
    public void getVisitors(long pageNum, OkHttpManager.ResponseCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        getRequest(UriProvider.getVisitorList(), params, callback);
    }
}
