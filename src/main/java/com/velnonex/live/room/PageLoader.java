package com.velnonex.live.room;

import com.vellador.xxm.api.ActivityApi;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.Map;

import io.reactivex.Single;

/**
 * Server calls shared by the pages that page through users and records.
 */
public class PageLoader {

    /**
     * Answers a pretty number given to the current user: status 1 takes it, 2 turns it down.
     */
    public Single<ServiceResult> updateRecordStatus(long id, int status) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("id", String.valueOf(id));
        params.put("status", String.valueOf(status));
        return ActivityApi.getInstance().getService().updateErbanNoGiveRecord(params);
    }
}
