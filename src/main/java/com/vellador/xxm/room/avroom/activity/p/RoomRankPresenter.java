/*
 * Fetches the room ranking list for one room and hands it to the attached RoomConsumeView.
 * loadRoomRank adds the room uid, type and dataType to the shared default parameters and sends a
 * GET to the rank endpoint. Network failures and non-200 results go to showError; success passes
 * the whole result to showConsumeList.
 */
package com.vellador.xxm.room.avroom.activity.p;

import com.vellador.xxm.room.onlineuser.RoomConsumeView;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.room.queue.bean.RoomConsumeInfo;

import java.util.List;
import java.util.Map;

public class RoomRankPresenter extends BaseMvpPresenter<RoomConsumeView> {
    public void loadRoomRank(long roomUid, int type, int dataType) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(roomUid));
        params.put("dataType", String.valueOf(dataType));
        params.put("type", String.valueOf(type));

        // The callback may run after the view has detached, so each branch checks getMvpView() for
        // null before using it.
        OkHttpManager.getInstance().getRequest(UriProvider.getRoomRank(), params, new OkHttpManager.ResponseCallback<ServiceResult<List<RoomConsumeInfo>>>() {

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null)
                    getMvpView().showError(e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<RoomConsumeInfo>> response) {
                // A null result gets a fixed fallback message, while any code other than 200 shows
                // the server's own message; either way binding stops here.
                if (response == null || response.getCode() != 200) {
                    if (getMvpView() != null)
                        getMvpView().showError(response == null ? "数据异常" : response.getMessage());
                    return;
                }

                if (getMvpView() != null)
                    getMvpView().showConsumeList(response);
            }

        });

    }
}
