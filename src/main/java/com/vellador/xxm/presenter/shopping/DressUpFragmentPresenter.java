/*
 * Sends a car or a headwear as a gift to another user. giveGift picks the endpoint and the id key
 * by type, passes the parameters through CommonParams.sign and posts them. It then reports the
 * answer to the view, if one is still attached.
 */
package com.vellador.xxm.presenter.shopping;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.ui.dressup.DressUpView;
import com.zalbevia.UriProvider;

import java.util.Map;

/**
 * Gives a car (type 2) or a headwear to another user; the view hears onBuySuccess or onSaveFail.
 */
public class DressUpFragmentPresenter extends BaseMvpPresenter<DressUpView> {

    private static final int TYPE_CAR = 2;

    public void giveGift(int type, String targetUid, String goodsId) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("targetUid", targetUid);
        String url;
        // Only type 2 takes the car path; any other value, including unknown ones, is treated as
        // headwear, e.g. type 1 posts headwearId to /headwear/give.
        if (type == TYPE_CAR) {
            params.put("approachId", goodsId);
            url = UriProvider.IM_SERVER_URL + "/approach/give";
        } else {
            params.put("headwearId", goodsId);
            url = UriProvider.IM_SERVER_URL + "/headwear/give";
        }
        // targetUid and the goods id are put into params before the map goes to CommonParams.sign.
        OkHttpManager.getInstance().doPostRequest(url, CommonParams.sign(params),
                new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().onSaveFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ServiceResult<Object> result) {
                        if (getMvpView() == null) {
                            return;
                        }
                        if (result != null && result.isSuccess()) {
                            getMvpView().onBuySuccess();
                        } else {
                            // A null result reaches onSaveFail with a null message; a failed
                            // ServiceResult passes its own message.
                            getMvpView().onSaveFail(result == null ? null : result.getMessage());
                        }
                    }
                });
    }
}
