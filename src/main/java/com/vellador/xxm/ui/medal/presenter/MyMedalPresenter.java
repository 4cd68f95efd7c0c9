/*
 * Loads and saves the current user's chosen medals for a MyMedalView, with both requests keyed by
 * uid. Loading uses GET and reports through showMyMedal or showLoadError. Saving uses POST and
 * reports through showSaveResult or showSaveError, so the view can tell a load failure from a save
 * failure. Every callback checks getMvpView for null, and results that arrive after the view
 * detaches are dropped.
 */
package com.vellador.xxm.ui.medal.presenter;

import com.vellador.xxm.ui.me.medal.model.MyMedalBean;
import com.vellador.xxm.ui.medal.view.MyMedalView;
import com.pelridor.erban.libcommon.base.MvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import java.util.Map;

public class MyMedalPresenter extends MvpPresenter<MyMedalView> {

    public void loadMyMedal() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        OkHttpManager.getInstance().getRequest(UriProvider.getMyMedal(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<MyMedalBean>>() {
                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().showLoadError(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ServiceResult<MyMedalBean> response) {
                        // Success needs a non-null response whose code is exactly 200; everything
                        // else is shown as a load error.
                        if (response != null && response.getCode() == 200) {
                            if (getMvpView() != null) {
                                getMvpView().showMyMedal(response.getData());
                            }
                        } else {
                            if (getMvpView() != null) {
                                // A null response falls back to fixed text; otherwise the server's
                                // message is passed on.
                                getMvpView().showLoadError(response == null ? "数据异常" : response.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * medalIds is sent exactly as given, with no checks or formatting, so the caller must build
     * the value in the form the server expects.
     */
    public void saveMyMedal(String medalIds) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("medalIds", medalIds);
        OkHttpManager.getInstance().doPostRequest(UriProvider.getSaveMyMedal(), params,
                new OkHttpManager.ResponseCallback<ServiceResult>() {
                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().showSaveError(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ServiceResult response) {
                        if (response != null && response.getCode() == 200) {
                            if (getMvpView() != null) {
                                // The whole response is passed on rather than its data, since the
                                // save result is untyped.
                                getMvpView().showSaveResult(response);
                            }
                        } else {
                            if (getMvpView() != null) {
                                // Same fallback as in loading: fixed text for a null response,
                                // otherwise the server's message.
                                getMvpView().showSaveError(response == null ? "数据异常" : response.getMessage());
                            }
                        }
                    }
                });
    }
}
