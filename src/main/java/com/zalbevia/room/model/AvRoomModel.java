/*
 * Handles leaving the current room and reading a room's queue from the server. exitRoom first
 * leaves the socket room and the RTC channel on the device, then tells the server, and reports the
 * answer through an optional callback. queryRoomMicInfo wraps a GET request in an RxJava Single,
 * which emits the queue map as a list of entries.
 */
package com.zalbevia.room.model;

import com.pelridor.erban.libcommon.base.CallBack;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.RtcEngineManager;
import com.zalbevia.manager.SocketActionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.netease.nimlib.sdk.util.Entry;

import io.reactivex.Single;

/**
 * 房间进出与麦序: leaving the current room on the server, and the room's queue (seats and the
 * waiting list) as key/value entries.
 */
public class AvRoomModel {

    /**
     * 退出房间. The callback may be null when the caller does not wait for the answer.
     */
    public void exitRoom(final CallBack<String> callBack) {
        // The local leave runs first and does not depend on the server call, so the user is out of
        // the socket room and the RTC channel even when the request fails.
        SocketActionManager.get().exitRoom();
        RtcEngineManager.get().leaveChannel();
        Map<String, String> params = CommonParams.getDefaultParams();
        // Without a current room, the exit is posted without roomUid.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            params.put("roomUid", String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getUid()));
        }
        OkHttpManager.getInstance().doPostRequest(UriProvider.userRoomOut(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
                    @Override
                    public void onError(Exception e) {
                        if (callBack != null) {
                            // Network errors reach the callback with code -1 and the exception's
                            // message.
                            callBack.onFail(-1, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        if (callBack == null) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            callBack.onSuccess(response.getMessage());
                        } else {
                            // A null response gives -1 and an empty message. A failed response
                            // gives the server's own code and message.
                            callBack.onFail(response == null ? -1 : response.getCode(),
                                    response == null ? "" : response.getMessage());
                        }
                    }
                });
    }

    /**
     * 房间麦序: each entry is a seat ("0".."8", value the member as JSON) or a waiting-list entry
     * (longer keys).
     */
    public Single<List<Entry<String, String>>> queryRoomMicInfo(final String roomId) {
        // The request starts only when the Single is subscribed, and runs again on each
        // subscription. Each run ends in exactly one onSuccess or onError.
        return Single.create(emitter -> {
            Map<String, String> params = CommonParams.getDefaultParams();
            params.put("roomId", roomId);
            OkHttpManager.getInstance().getRequest(UriProvider.getRoomQueue(), params,
                    new OkHttpManager.ResponseCallback<ServiceResult<Map<String, String>>>() {
                        @Override
                        public void onError(Exception e) {
                            emitter.onError(e);
                        }

                        @Override
                        public void onResponse(ServiceResult<Map<String, String>> response) {
                            if (response != null && response.isSuccess()) {
                                List<Entry<String, String>> entries = new ArrayList<>();
                                // A successful answer without data gives an empty list, not an
                                // error.
                                if (response.getData() != null) {
                                    for (Map.Entry<String, String> e : response.getData().entrySet()) {
                                        entries.add(new Entry<>(e.getKey(), e.getValue()));
                                    }
                                }
                                emitter.onSuccess(entries);
                            } else {
                                // The failure code becomes the exception message; for example,
                                // code 500 gives "500". A null response gives an empty message.
                                emitter.onError(new Exception(response == null ? "" : String.valueOf(response.getCode())));
                            }
                        }
                    });
        });
    }
}
