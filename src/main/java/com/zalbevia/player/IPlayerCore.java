package com.zalbevia.player;

import com.pelridor.xchat_framework.coremanager.IBaseCore;
import com.zalbevia.player.bean.LocalMusicInfo;

import java.util.List;

/**
 * 房间背景音乐: the play list and the player; state and songs go to IPlayerCoreClient.
 */
public interface IPlayerCore extends IBaseCore {

    int STATE_STOP = 0;
    int STATE_PLAY = 1;
    int STATE_PAUSE = 2;

    List<LocalMusicInfo> getPlayerListMusicInfos();

    void addMusicToPlayerList(LocalMusicInfo localMusicInfo);

    LocalMusicInfo getCurrent();

    int getState();

    /** null plays the current song again, or the first of the list */
    int play(LocalMusicInfo localMusicInfo);

    void pause();

    int playNext();

    int playForward();

    int getCurrentVolume();

    void seekVolume(int volume);

    int getCurrentRecordingVolume();

    void seekRecordingVolume(int volume);
}
