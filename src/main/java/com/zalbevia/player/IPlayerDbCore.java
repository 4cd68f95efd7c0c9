package com.zalbevia.player;

import com.pelridor.xchat_framework.coremanager.IBaseCore;
import com.zalbevia.player.bean.LocalMusicInfo;

import io.realm.c0;

import java.util.List;

/**
 * Music entries are addressed by their long localId in lookups and player-list edits.
 */
public interface IPlayerDbCore extends IBaseCore {
    public c0<LocalMusicInfo> queryAllLocalMusicInfos();

    public c0<LocalMusicInfo> queryPlayerListLocalMusicInfos();

    public LocalMusicInfo requestLocalMusicInfoByLocalId(long localId);

    public void addToPlayerList(long localId);

    public void deleteFromPlayerList(long localId);

    public void replaceAllLocalMusics(List<LocalMusicInfo> localMusicInfos);
}
