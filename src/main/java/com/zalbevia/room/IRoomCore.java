package com.zalbevia.room;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * 房间: room info, opening one's own room, a user's current room and search.
 * Answers come through IRoomCoreClient.
 */
public interface IRoomCore extends IBaseCore {

    /** pageType is handed back with onGetRoomInfo so callers can tell their own requests apart */
    void requestRoomInfo(long uid, int pageType);

    void openRoom(long uid, int type);

    void openRoom(long uid, int type, int tagId);

    /** 用户当前所在的房间 */
    void getUserRoom(long uid);

    void roomSearch(String key);
}
