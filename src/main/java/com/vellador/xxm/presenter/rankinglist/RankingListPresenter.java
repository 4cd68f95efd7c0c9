/*
 * Fetches a level record from a URL the caller supplies and routes the answer to the attached
 * view's level callbacks. If no view is attached when the answer arrives, the answer is dropped.
 */
package com.vellador.xxm.presenter.rankinglist;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.bean.UserLevelInfo;

/**
 * Loads the signed-in user's level from the given level URL (charm or experience).
 */
public class RankingListPresenter extends BaseMvpPresenter<IRankingListView> {

    public void getUserLevel(String url) {
        OkHttpManager.getInstance().getRequest(url, CommonParams.getDefaultParams(),
                new OkHttpManager.ResponseCallback<ServiceResult<UserLevelInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        // The view is looked up again in each callback because it may have
                        // detached while the request was in flight.
                        if (getMvpView() != null) {
                            getMvpView().getUserLevelFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ServiceResult<UserLevelInfo> result) {
                        if (getMvpView() == null) {
                            return;
                        }
                        if (result != null && result.isSuccess()) {
                            getMvpView().getUserLevelSuccess(result.getData());
                        } else {
                            // A null result and a server-side failure both reach getUserLevelFail;
                            // in the null case the message is null, so the view must accept a null
                            // message.
                            getMvpView().getUserLevelFail(result == null ? null : result.getMessage());
                        }
                    }
                });
    }
}
