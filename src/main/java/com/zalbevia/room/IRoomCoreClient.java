/*
 * Each string is a callback name, so a renamed client method needs its string changed to match.
 * RoomCoreImpl sends the room-info, open-room, user-room and search names, each with a success
 * form and a _FAIL form whose arguments differ from the success one.
 */
package com.zalbevia.room;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IRoomCoreClient extends ICoreClient {
    String METHOD_ON_GET_ROOM_INFO = "onGetRoomInfo";
    String METHOD_ON_GET_ROOM_INFO_FAIL = "onGetRoomInfoFail";
    String METHOD_ON_GET_USER_ROOM = "onGetUserRoom";
    String METHOD_ON_GET_USER_ROOM_FAIL = "onGetUserRoomFail";
    String METHOD_ON_OPEN_ROOM = "onOpenRoom";
    String METHOD_ON_OPEN_ROOM_FAIL = "onOpenRoomFail";
    String METHOD_ON_ROOM_GET_TAG = "onRoomGetTag";
    String METHOD_ON_ROOM_GET_TAG_FAIL = "onRoomGetTagFail";
    String METHOD_ON_SEARCH_ROOM = "onSearchRoom";
    String METHOD_ON_SEARCH_ROOM_FAIL = "onSearchRoomFail";
    String METHOD_SHOW_CAR_ANIM = "showCarAnim";
    String METHOD_SHOW_HEAD_WEAR = "showHeadWear";
}
