/*
 * Posts a room's play info to an endpoint the caller chooses and reports the outcome to the
 * attached IRoomSettingView. The request carries the default common params plus roomUid and
 * playInfo. On success, the RoomInfo the server returns replaces AvRoomDataManager's current room,
 * but only when the current room is still the object that was passed in. Both callbacks check that
 * a view is still attached before using it.
 */
package com.zalbevia.room.presenter;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.view.IRoomSettingView;

import java.util.Map;

/**
 * 房间设置: saving the room's play info through the owner's or the manager's route.
 */
public class RoomSettingPresenter extends BaseMvpPresenter<IRoomSettingView> {

    /**
     * roomInfo must be non-null, because its uid is read at once to build the request. Because url
     * picks the endpoint, this one method serves each save route.
     */
    public void saveRoomPlayTip(String playInfo, final RoomInfo roomInfo, String url) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        params.put("playInfo", playInfo);
        OkHttpManager.getInstance().doPostRequest(url, params, new OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onSaveRoomPlayTipFailView(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                if (getMvpView() == null) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    // This is an identity (==) check, not equals. If another RoomInfo became
                    // current while the request was in flight, the reply leaves it alone. A
                    // success with null data also keeps the current room and is still reported as
                    // success.
                    if (response.getData() != null && AvRoomDataManager.get().mCurrentRoomInfo == roomInfo) {
                        AvRoomDataManager.get().mCurrentRoomInfo = response.getData();
                    }
                    getMvpView().onSaveRoomPlayTipSuccessView();
                } else {
                    // A null response reports an empty message.
                    getMvpView().onSaveRoomPlayTipFailView(response == null ? "" : response.getMessage());
                }
            }
        });
    }
}
