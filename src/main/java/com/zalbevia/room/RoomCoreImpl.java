/*
 * Issues the room requests (room info by uid, opening a room, the room a user is in, and keyword
 * search) as GET calls built on the common default parameters, and reports each outcome to
 * IRoomCoreClient listeners. Each method returns at once; the answer arrives later through the
 * OkHttpManager callback. That callback turns a success result into the matching success notice,
 * and a network error, null response or failed result into the failure notice. The two openRoom
 * overloads share one body, and open failures go out through notifyOpenFail. No state is kept
 * between calls.
 */
package com.zalbevia.room;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.room.bean.RoomInfo;

import java.util.List;
import java.util.Map;

/**
 * 房间相关请求
 */
public class RoomCoreImpl extends AbstractBaseCore implements IRoomCore {

    @Override
    public void requestRoomInfo(final long uid, final int pageType) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        OkHttpManager.getInstance().getRequest(UriProvider.getRoomInfo(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        // Network errors use -1 as the code, the same value a null response gets
                        // below, so listeners see -1 for both cases; the uid goes last.
                        CoreManager.notifyClients(IRoomCoreClient.class, IRoomCoreClient.METHOD_ON_GET_ROOM_INFO_FAIL,
                                -1, e.getMessage(), (int) uid);
                    }

                    @Override
                    public void onResponse(ServiceResult<RoomInfo> response) {
                        if (response != null && response.isSuccess()) {
                            // No room yet is a success with null data.
                            CoreManager.notifyClients(IRoomCoreClient.class, IRoomCoreClient.METHOD_ON_GET_ROOM_INFO,
                                    response.getData(), pageType);
                        } else {
                            // pageType is not in the failure notice; listeners get the code, the
                            // message and the uid instead.
                            CoreManager.notifyClients(IRoomCoreClient.class, IRoomCoreClient.METHOD_ON_GET_ROOM_INFO_FAIL,
                                    response == null ? -1 : response.getCode(),
                                    response == null ? "" : response.getMessage(), (int) uid);
                        }
                    }
                });
    }

    @Override
    public void openRoom(long uid, int type) {
        // A tagId of 0 means no tag, because the three-argument form adds tagId only when it is
        // above 0; openRoom(uid, type), openRoom(uid, type, 0) and any negative tag all send the
        // same request.
        openRoom(uid, type, 0);
    }

    @Override
    public void openRoom(long uid, int type, int tagId) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        params.put("type", String.valueOf(type));
        if (tagId > 0) {
            params.put("tagId", String.valueOf(tagId));
        }
        OkHttpManager.getInstance().getRequest(UriProvider.openRoom(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        notifyOpenFail(-1, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<RoomInfo> response) {
                        // Unlike requestRoomInfo, a success with null data counts as failure here,
                        // so onOpenRoom listeners never receive a null RoomInfo.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            CoreManager.notifyClients(IRoomCoreClient.class, IRoomCoreClient.METHOD_ON_OPEN_ROOM, response.getData());
                        } else {
                            // A null response gives code -1 and empty text; a failed result passes
                            // on the server's code and message.
                            notifyOpenFail(response == null ? -1 : response.getCode(), response == null ? "" : response.getMessage());
                        }
                    }
                });
    }

    /**
     * Clients take the failure either with the code (to tell verification codes apart) or as text only.
     */
    private void notifyOpenFail(int code, String error) {
        // Both notices go out for every open failure, the coded form first and then the text-only
        // form.
        CoreManager.notifyClients(IRoomCoreClient.class, IRoomCoreClient.METHOD_ON_OPEN_ROOM_FAIL, code, error);
        CoreManager.notifyClients(IRoomCoreClient.class, IRoomCoreClient.METHOD_ON_OPEN_ROOM_FAIL, error);
    }

    @Override
    public void getUserRoom(long uid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        OkHttpManager.getInstance().getRequest(UriProvider.getUserRoom(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        // e.getMessage() may be null here, while the unsuccessful-response branch
                        // below sends empty text instead of null.
                        CoreManager.notifyClients(IRoomCoreClient.class, IRoomCoreClient.METHOD_ON_GET_USER_ROOM_FAIL, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<RoomInfo> response) {
                        if (response != null && response.isSuccess()) {
                            // getData() is not checked, so a success with no room reaches
                            // listeners as null.
                            CoreManager.notifyClients(IRoomCoreClient.class, IRoomCoreClient.METHOD_ON_GET_USER_ROOM, response.getData());
                        } else {
                            CoreManager.notifyClients(IRoomCoreClient.class, IRoomCoreClient.METHOD_ON_GET_USER_ROOM_FAIL,
                                    response == null ? "" : response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void roomSearch(String key) {
        Map<String, String> params = CommonParams.getDefaultParams();
        // A null key is sent as an empty string so the map never holds null; an empty key still
        // makes the request.
        params.put("key", key == null ? "" : key);
        OkHttpManager.getInstance().getRequest(UriProvider.roomSearch(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<List<HomeRoom>>>() {
                    @Override
                    public void onError(Exception e) {
                        CoreManager.notifyClients(IRoomCoreClient.class, IRoomCoreClient.METHOD_ON_SEARCH_ROOM_FAIL, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<List<HomeRoom>> response) {
                        if (response != null && response.isSuccess()) {
                            // The list is passed on unchecked and may be null or empty.
                            CoreManager.notifyClients(IRoomCoreClient.class, IRoomCoreClient.METHOD_ON_SEARCH_ROOM, response.getData());
                        } else {
                            CoreManager.notifyClients(IRoomCoreClient.class, IRoomCoreClient.METHOD_ON_SEARCH_ROOM_FAIL,
                                    response == null ? "" : response.getMessage());
                        }
                    }
                });
    }
}
