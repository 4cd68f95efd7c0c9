package com.velnonex.live.room;

import com.vellador.xxm.api.ActivityApi;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.velnonex.live.data.bean.DaySignBean;
import com.velnonex.live.data.bean.DaySignResultBean;

import io.reactivex.Single;

/**
 * The daily sign-in's two calls for the signed-in user: this week's seven days with today's
 * state (/mcoin/getSignMission), and signing in for today (mcoin/achieve).
 */
public class SignState {

    public Single<ServiceResult<DaySignBean>> getSignInfo() {
        return ActivityApi.getInstance().getService().getSignMission(CommonParams.getDefaultParams());
    }

    public Single<ServiceResult<DaySignResultBean>> signIn() {
        return ActivityApi.getInstance().getService().achieveMcoin(CommonParams.getDefaultParams());
    }
}
