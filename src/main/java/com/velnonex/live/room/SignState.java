package com.velnonex.live.room;

import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.api.ActivityApi;
import com.velnonex.live.data.bean.DaySignBean;
import com.velnonex.live.data.bean.DaySignResultBean;

import io.reactivex.Single;

/**
 * The daily sign-in calls: this week's sign-in missions and the user's streak, and signing in for
 * today. Both go out as the logged-in user (the default params carry uid and ticket).
 */
public class SignState {

    public Single<ServiceResult<DaySignBean>> getSignInfo() {
        return ActivityApi.getInstance().getService().getSignMission(CommonParams.getDefaultParams());
    }

    public Single<ServiceResult<DaySignResultBean>> signIn() {
        return ActivityApi.getInstance().getService().achieveMcoin(CommonParams.getDefaultParams());
    }
}
