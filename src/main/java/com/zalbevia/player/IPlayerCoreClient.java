package com.zalbevia.player;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IPlayerCoreClient extends ICoreClient {
    String METHOD_ON_CURRENT_MUSIC_UPDATE = "onCurrentMusicUpdate";
    String METHOD_ON_MUSIC_PAUSE = "onMusicPause";
    String METHOD_ON_MUSIC_PLAYING = "onMusicPlaying";
    String METHOD_ON_MUSIC_STOP = "onMusicStop";
}
