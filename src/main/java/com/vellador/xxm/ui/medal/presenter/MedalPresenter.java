/*
 * Fetches the current user's medal data with a GET request keyed by uid and hands it to the
 * attached MedalView. A result counts as success only when the response is non-null and its code
 * is 200. Any other response, and any request exception, goes to showError instead.
 */
package com.vellador.xxm.ui.medal.presenter;

import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.ui.medal.view.MedalView;
import com.pelridor.erban.libcommon.base.MvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import java.util.Map;

public class MedalPresenter extends MvpPresenter<MedalView> {

    public void loadMedal() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        OkHttpManager.getInstance().getRequest(UriProvider.getMedal(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<MedalBean>>() {
                    @Override
                    public void onError(Exception e) {
                        // The view may have detached before the callback arrives; in that case the
                        // error is dropped.
                        if (getMvpView() != null) {
                            getMvpView().showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ServiceResult<MedalBean> response) {
                        // The code must equal 200 exactly. A non-null response with any other code
                        // is treated as failure, and its own message is shown.
                        if (response != null && response.getCode() == 200) {
                            if (getMvpView() != null) {
                                getMvpView().showMedal(response.getData());
                            }
                        } else {
                            if (getMvpView() != null) {
                                // A null response gets fixed fallback text, since it has no
                                // message of its own.
                                getMvpView().showError(response == null ? "数据异常" : response.getMessage());
                            }
                        }
                    }
                });
    }
}
