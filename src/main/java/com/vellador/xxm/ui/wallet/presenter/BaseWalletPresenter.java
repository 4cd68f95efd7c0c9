/*
 * Loads the current user's wallet and spreads the result three ways: it keeps it in walletInfo for
 * subclasses, pushes it into IPayCore as the current wallet, and passes it to the view's
 * showWalletInfo. The type parameter ties subclasses to views that extend WalletView, so those
 * view callbacks are always available. The boolean chooses the cache policy sent with the request.
 */
package com.vellador.xxm.ui.wallet.presenter;

import com.vellador.xxm.ui.me.wallet.model.WalletModel;
import com.vellador.xxm.ui.wallet.view.WalletView;
import com.pelridor.erban.libcommon.base.BasePresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.bean.WalletInfo;

import java.util.Map;

public class BaseWalletPresenter<T extends WalletView> extends BasePresenter<T> {
    /**
     * Last wallet received successfully; null until the first successful load.
     */
    protected WalletInfo walletInfo;
    protected WalletModel walletModel = new WalletModel();

    public void loadWalletInfo(boolean cache_control){
        Map<String,String> param = CommonParams.getDefaultParams();
        // true gives "no-cache" and false gives "max-stale"; the choice is placed in the parameter
        // map under Cache-Control.
        String cacheControl = cache_control?"no-cache":"max-stale";
        param.put("uid",String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("ticket",CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("Cache-Control",cacheControl);
        OkHttpManager.getInstance().getRequest(UriProvider.getWalletInfos(), param, new OkHttpManager.ResponseCallback<ServiceResult<WalletInfo>>() {
            @Override
            public void onError(Exception e) {
                // A null exception, or no attached view, drops the error without showing it.
                if (getMvpView()!=null&&e!=null){
                    getMvpView().showError(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<WalletInfo> response) {
                // Success needs a non-null response, isSuccess true and non-null data; only then
                // are the field and IPayCore updated.
                if (response!=null&&response.isSuccess()&&response.getData()!=null){
                    walletInfo = response.getData();
                    CoreManager.getCore(IPayCore.class).setCurrentWalletInfo(walletInfo);
                    if (getMvpView()!=null) getMvpView().showWalletInfo(response.getData());
                }else if (getMvpView()!=null&&response!=null){
                    getMvpView().showError(response.getErrorMessage());
                }
            }
        });
    }
}
