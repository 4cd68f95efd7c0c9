/*
 * Answers a room-setting presenter sends back to its screen: a fail/success pair each for saving
 * the play tip, loading all tags, saving the topic and updating room info.
 */
package com.zalbevia.room.view;

import com.pelridor.erban.libcommon.base.MvpView;
import com.zalbevia.room.bean.RoomInfo;

import java.util.List;

/**
 * 房间设置页
 */
public interface IRoomSettingView extends MvpView {

    void onSaveRoomPlayTipFailView(String message);

    void onSaveRoomPlayTipSuccessView();

    void onResultRequestTagAllFail(String message);

    /**
     * tagList is a raw List, so its elements are untyped here.
     */
    void onResultRequestTagAllSuccess(List tagList);

    void onSaveRoomTopicFailView(String message);

    void onSaveRoomTopicSuccessView();

    void updateRoomInfoFail(String error);

    void updateRoomInfoSuccess(RoomInfo roomInfo);
}
