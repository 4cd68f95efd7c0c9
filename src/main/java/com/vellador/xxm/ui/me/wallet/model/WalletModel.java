/*
 * Fetches the signed-in user's wallet with one GET request, leaving parsing and threading to
 * OkHttpManager and the caller's callback.
 */
package com.vellador.xxm.ui.me.wallet.model;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.pay.bean.WalletInfo;

import java.util.Map;

/**
 * Wallet data source of the wallet presenters: the current user's gold and diamond balance.
 */
public class WalletModel {

    /**
     * Adds the current uid and the auth core's ticket to the shared default params. Nothing is
     * cached or retried here, and the result goes only to the given callback.
     */
    public void getWalletInfo(OkHttpManager.ResponseCallback<ServiceResult<WalletInfo>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().getRequest(UriProvider.getWalletInfos(), params, callback);
    }
}
