/*
 * Plays without audio output. play, pause and step only change the current song and the state, and
 * notify IPlayerCoreClient clients; the recording-volume calls go to RtcEngineManager. play
 * chooses its song, announces a change of song, then announces playing. step moves from the
 * current song's index and hands the result to play, or stops. The list is a plain ArrayList
 * returned as is, so callers share and can change it, and nothing here locks it.
 */
package com.zalbevia.player;

import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.PreferencesUtils;
import com.zalbevia.manager.RtcEngineManager;
import com.zalbevia.player.bean.LocalMusicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间背景音乐. The song would be mixed into the room's voice channel; there is no voice engine
 * here, so this keeps the list, the current song, the state and the volumes, and tells the
 * clients as a player would.
 */
public class PlayerCoreImpl extends AbstractBaseCore implements IPlayerCore {

    private final List<LocalMusicInfo> playerList = new ArrayList<>();
    private LocalMusicInfo current;
    /**
     * Starts stopped with no song; only play, pause and stop change it.
     */
    private int state = STATE_STOP;
    /**
     * Only stored and returned; it starts at 50, and seekVolume takes any int as given.
     */
    private int volume = 50;

    @Override
    public List<LocalMusicInfo> getPlayerListMusicInfos() {
        return playerList;
    }

    @Override
    public void addMusicToPlayerList(LocalMusicInfo localMusicInfo) {
        // contains uses equals, so a duplicate is ignored and is not marked again.
        if (localMusicInfo != null && !playerList.contains(localMusicInfo)) {
            localMusicInfo.setInPlayerList(true);
            playerList.add(localMusicInfo);
        }
    }

    @Override
    public LocalMusicInfo getCurrent() {
        return current;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int play(LocalMusicInfo localMusicInfo) {
        // Choice order: the argument, else the current song, else the list's first song, else
        // nothing, which returns -1.
        LocalMusicInfo next = localMusicInfo != null ? localMusicInfo
                : current != null ? current : playerList.isEmpty() ? null : playerList.get(0);
        if (next == null) {
            return -1;
        }
        // Compares by reference, so playing the same object again skips the change notice but
        // still sends onMusicPlaying.
        if (next != current) {
            current = next;
            CoreManager.notifyClients(IPlayerCoreClient.class, IPlayerCoreClient.METHOD_ON_CURRENT_MUSIC_UPDATE, current);
        }
        state = STATE_PLAY;
        CoreManager.notifyClients(IPlayerCoreClient.class, IPlayerCoreClient.METHOD_ON_MUSIC_PLAYING, current);
        return 0;
    }

    @Override
    public void pause() {
        if (state == STATE_PLAY) {
            state = STATE_PAUSE;
            CoreManager.notifyClients(IPlayerCoreClient.class, IPlayerCoreClient.METHOD_ON_MUSIC_PAUSE, current);
        }
    }

    /** 下一首; in single mode (setting -1) the list does not wrap around. */
    @Override
    public int playNext() {
        return step(1);
    }

    @Override
    public int playForward() {
        return step(-1);
    }

    /**
     * With three songs and the current one at index 2, next is 3 and out of range: setting 1 wraps
     * it to (3+3)%3=0, any other setting stops and returns -1. With no current song, or one not in
     * the list, index is -1, so playNext starts at 0 and playForward gets -2, which wraps to 1.
     */
    private int step(int delta) {
        if (playerList.isEmpty()) {
            stop();
            return -1;
        }
        int index = current == null ? -1 : playerList.indexOf(current);
        int next = index + delta;
        if (next < 0 || next >= playerList.size()) {
            if (PreferencesUtils.readMusciSetting() != 1) {
                stop();
                return -1;
            }
            next = (next + playerList.size()) % playerList.size();
        }
        return play(playerList.get(next));
    }

    /**
     * Keeps current, so a later play(null) starts the same song again.
     */
    private void stop() {
        state = STATE_STOP;
        CoreManager.notifyClients(IPlayerCoreClient.class, IPlayerCoreClient.METHOD_ON_MUSIC_STOP);
    }

    @Override
    public int getCurrentVolume() {
        return volume;
    }

    @Override
    public void seekVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public int getCurrentRecordingVolume() {
        // The recording volume is not cached here; both calls go straight to RtcEngineManager.
        return RtcEngineManager.get().recordVolume();
    }

    @Override
    public void seekRecordingVolume(int volume) {
        RtcEngineManager.get().adjustRecordingSignalVolume(volume);
    }
}
