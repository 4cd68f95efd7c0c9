/*
 * Drives the charge screen. requestCharge fetches the list of charge options from one of two
 * endpoints chosen by the isPayerMax flag, and checkPayerMaxSwitch reads a server switch in the
 * audit namespace and hands its isEff value to the view. Both report failures through view
 * callbacks and skip every view call when getMvpView() returns null.
 */
package com.vellador.xxm.ui.wallet.presenter;

import com.vellador.xxm.ui.me.wallet.model.WalletModel;
import com.vellador.xxm.ui.wallet.view.WalletChargeView;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.zalbevia.UriProvider;
import com.zalbevia.pay.bean.ChargeInfoBean;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WalletPresenter extends BaseWalletPresenter<WalletChargeView> {
    public WalletPresenter() {
        // walletModel is an inherited field; none of this presenter's own methods use it.
        walletModel = new WalletModel();
    }

    public void requestCharge(boolean isPayerMax) {
        Map<String, String> params = CommonParams.getDefaultParams();
        // channelType is always 5; the PayerMax variant also sends payChannel and switches to the
        // V4 charge-list endpoint.
        params.put("channelType", "5");
        if (isPayerMax) {
            params.put("payChannel", "payerMaxH5");
        }
        OkHttpManager.getInstance().getRequest(isPayerMax ? UriProvider.getV4ChargeList() : UriProvider.getChargeList(),
                params, new OkHttpManager.ResponseCallback<ServiceResult<ChargeInfoBean>>() {
                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().showPayError(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ServiceResult<ChargeInfoBean> response) {
                        if (response == null || !response.isSuccess()) {
                            if (getMvpView() != null) {
                                // A null response falls back to a fixed message; otherwise the
                                // server message is shown.
                                getMvpView().showPayError(response == null ? "数据异常" : response.getMessage());
                            }
                        } else {
                            // A successful response without data produces no callback.
                            if (getMvpView() != null && response.getData() != null) {
                                getMvpView().showChargeInfo(response.getData());
                            }
                        }
                    }
                });
    }

    public void checkPayerMaxSwitch() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("nameSpace", "audit");
        OkHttpManager.getInstance().doPostRequest(UriProvider.JAVA_WEB_URL + "/client/config/switch", params, new OkHttpManager.ResponseCallback<SafeJson>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showOrderError(e.getMessage());
                }
            }

            @Override
            public void onResponse(SafeJson safeJson) {
                // A null body or any code other than 200 is ignored with no view callback.
                if (safeJson != null && safeJson.getIntOrMinusOne("code") == 200) {
                    List<SafeJson> safeJsons = safeJson.getList("data");
                    // Every entry named audit_payerMax_switch is passed on, so duplicates call
                    // showChargeError once each, with the isEff string as given.
                    for (int i = 0; i < safeJsons.size(); i++) {
                        if (Objects.equals(safeJsons.get(i).getStringOrEmpty("switchName"), "audit_payerMax_switch")) {
                            if (getMvpView() != null) {
                                getMvpView().showChargeError(safeJsons.get(i).getStringOrEmpty("isEff"));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends no request; it only hides the loading indicator.
     */
    public void refreshChannels() {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }
    }
}
