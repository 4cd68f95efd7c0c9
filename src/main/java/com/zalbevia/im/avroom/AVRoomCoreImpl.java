/*
 * Changes the current room's public-chat switch on the server and, once the server accepts it,
 * stores the same value on the locally held RoomInfo. The request body is built from CommonParams
 * defaults plus uid, ticket, the room owner's uid and the filter value. Owners and managers post
 * to different endpoints.
 */
package com.zalbevia.im.avroom;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;

import java.util.Map;

public class AVRoomCoreImpl extends AbstractBaseCore implements IAVRoomCore {

    @Override
    public void changeRoomMsgFilter(boolean isRoomOwner, final int filter, String ticket, long uid) {
        final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // With no room held locally there is nothing to update, so no request is sent.
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        params.put("ticket", ticket);
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        params.put("publicChatSwitch", String.valueOf(filter));
        // isRoomOwner only picks the endpoint. The parameters are the same for both.
        OkHttpManager.getInstance().doPostRequest(isRoomOwner ? UriProvider.updateRoomInfo() : UriProvider.updateByAdimin(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<RoomInfo> response) {
                        // The identity check drops the result if the user left or switched rooms
                        // while the request was in flight. Errors are ignored, so on failure the
                        // local switch keeps its old value.
                        if (response != null && response.isSuccess() && AvRoomDataManager.get().mCurrentRoomInfo == roomInfo) {
                            roomInfo.setPublicChatSwitch(filter);
                        }
                    }
                });
    }
}
