package com.zalbevia.player;

import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.zalbevia.player.bean.LocalMusicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地音乐库: the songs found on the device and which of them are on the room's player list, kept
 * in memory for the process (the music screen scans the device again on each visit).
 */
public class PlayerDbCoreImpl extends AbstractBaseCore implements IPlayerDbCore {

    private final List<LocalMusicInfo> localMusics = new ArrayList<>();

    @Override
    public synchronized List<LocalMusicInfo> queryAllLocalMusicInfos() {
        return new ArrayList<>(localMusics);
    }

    @Override
    public synchronized List<LocalMusicInfo> queryPlayerListLocalMusicInfos() {
        List<LocalMusicInfo> out = new ArrayList<>();
        for (LocalMusicInfo info : localMusics) {
            if (info.isInPlayerList()) {
                out.add(info);
            }
        }
        return out;
    }

    @Override
    public synchronized LocalMusicInfo requestLocalMusicInfoByLocalId(long localId) {
        for (LocalMusicInfo info : localMusics) {
            if (info.getLocalId() == localId) {
                return info;
            }
        }
        return null;
    }

    @Override
    public void addToPlayerList(long localId) {
        LocalMusicInfo info = requestLocalMusicInfoByLocalId(localId);
        if (info != null) {
            info.setInPlayerList(true);
        }
    }

    @Override
    public void deleteFromPlayerList(long localId) {
        LocalMusicInfo info = requestLocalMusicInfoByLocalId(localId);
        if (info != null) {
            info.setInPlayerList(false);
        }
    }

    /** A new scan replaces the library; songs already on the player list stay marked. */
    @Override
    public synchronized void replaceAllLocalMusics(List<LocalMusicInfo> localMusicInfos) {
        List<Long> inList = new ArrayList<>();
        for (LocalMusicInfo info : localMusics) {
            if (info.isInPlayerList()) {
                inList.add(info.getLocalId());
            }
        }
        localMusics.clear();
        for (LocalMusicInfo info : localMusicInfos) {
            if (inList.contains(info.getLocalId())) {
                info.setInPlayerList(true);
            }
            localMusics.add(info);
        }
    }
}
