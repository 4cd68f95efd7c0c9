/*
 * Presenter for the audio-record view. It leaves the room through its own AvRoomModel instance,
 * passing null as the exitRoom argument.
 */
package com.zalbevia.audio;

import com.pelridor.erban.libcommon.base.MvpPresenter;
import com.zalbevia.room.model.AvRoomModel;

public class AudioRecordPresenter extends MvpPresenter<IAudioRecordView> {

    private final AvRoomModel mAvRoomModel = new AvRoomModel();

    /**
     * 退出
     */
    public void exitRoom() {
        mAvRoomModel.exitRoom(null);
    }

}
