/*
 * Serves a BindPhoneView with two independent requests: loadWalletInfo fetches the current user's
 * wallet with uid and ticket and passes it to showWalletInfo, and hasBindPhone asks MineRepository
 * whether a phone is bound. Failures from either go to the view with the server or exception
 * message, and every view call is skipped when getMvpView() returns null.
 */
package com.vellador.xxm.ui.wallet.presenter;

import com.vellador.xxm.ui.mine.MineRepository;
import com.vellador.xxm.ui.wallet.view.BindPhoneView;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.pay.bean.WalletInfo;

import java.util.Map;

public class WalletInfoPresenter extends BaseWalletPresenter<BindPhoneView> {

    private MineRepository walletModel2;

    public WalletInfoPresenter() {
        // The repository is created once per presenter and used only by hasBindPhone.
        walletModel2 = new MineRepository();
    }

    public void loadWalletInfo() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // Added to the parameter map along with uid and ticket rather than set as a header here;
        // how the map is sent depends on OkHttpManager.getRequest.
        params.put("Cache-Control", "no-cache");
        OkHttpManager.getInstance().getRequest(UriProvider.getWalletInfos(), params, new OkHttpManager.ResponseCallback<ServiceResult<WalletInfo>>() {
            @Override
            public void onResponse(ServiceResult<WalletInfo> response) {
                if (response != null && response.isSuccess()) {
                    // A success response with null data produces no callback at all.
                    if (getMvpView() != null && response.getData() != null) {
                        getMvpView().showWalletInfo(response.getData());
                    }
                } else {
                    if (getMvpView() != null && response != null) {
                        getMvpView().showError(response.getErrorMessage());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null && e != null) {
                    getMvpView().showError(e.getMessage());
                }
            }
        });
    }

    public void hasBindPhone() {
        walletModel2.isPhones(new OkHttpManager.ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult result) {
                // Only the success flag is checked; the body returned by isPhones is not read.
                if (result != null && result.isSuccess()) {
                    if (getMvpView() != null) {
                        getMvpView().hasBindPhone();
                    }
                } else {
                    // A null result produces no callback, as a null response does in
                    // loadWalletInfo.
                    if (getMvpView() != null && result != null) {
                        getMvpView().hasBindPhoneFail(result.getErrorMessage());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null && e != null) {
                    getMvpView().hasBindPhoneFail(e.getMessage());
                }
            }
        });

    }
}
