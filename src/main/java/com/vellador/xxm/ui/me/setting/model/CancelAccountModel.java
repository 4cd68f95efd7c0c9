/*
 * Builds the account-cancellation request from the default common parameters plus the current
 * user's uid and the given reason, signs it, and sends it as a GET whose result goes to the
 * caller's callback.
 */
package com.vellador.xxm.ui.me.setting.model;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.BaseMvpModel;

import java.util.Map;

public class CancelAccountModel extends BaseMvpModel {

    public void cancelAccount(String reason, OkHttpManager.ResponseCallback responseCallback) {
        Map<String, String> requestParams = CommonParams.getDefaultParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        requestParams.put("reason", reason);
        String url = UriProvider.userCancel();
        // Headers are signed over the IM server base URL joined with the cancel path and the same
        // parameter map that is then sent, so every put comes before this call.
        Map<String, String> headers = OkHttpManager.getInstance()
                .getSignHeader(UriProvider.IM_SERVER_URL.concat("/user/cancel"), null, requestParams);
        OkHttpManager.getInstance().getRequest(url, headers, requestParams, responseCallback);
    }
}
