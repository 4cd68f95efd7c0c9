/*
 * Contract for stored local music entries keyed by a long local id, with a player-list subset that
 * entries join or leave by that same id.
 */
package com.zalbevia.player;

import com.pelridor.xchat_framework.coremanager.IBaseCore;
import com.zalbevia.player.bean.LocalMusicInfo;

import java.util.List;

public interface IPlayerDbCore extends IBaseCore {
    public List<LocalMusicInfo> queryAllLocalMusicInfos();

    public List<LocalMusicInfo> queryPlayerListLocalMusicInfos();

    public LocalMusicInfo requestLocalMusicInfoByLocalId(long localId);

    public void addToPlayerList(long localId);

    public void deleteFromPlayerList(long localId);

    public void replaceAllLocalMusics(List<LocalMusicInfo> localMusicInfos);
}
