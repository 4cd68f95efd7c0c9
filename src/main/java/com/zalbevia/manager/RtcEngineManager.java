package com.zalbevia.manager;

import com.zalbevia.room.bean.RoomInfo;

/**
 * 语音引擎: the app's voice channel of the current room. There is no voice engine here, so this
 * keeps the channel state the room screens read (role, mute, volume) and nothing is sent or heard.
 */
public class RtcEngineManager {

    /** 主播 (may speak) */
    public static final int ROLE_BROADCASTER = 1;
    /** 观众 */
    public static final int ROLE_AUDIENCE = 2;

    private static volatile RtcEngineManager instance;

    private long uid;
    private long channelRoomId;
    private int role = ROLE_AUDIENCE;
    private boolean mute;
    /** 关闭房间声音 (everyone else) */
    public boolean isRemoteMute;
    private int recordVolume = 100;

    public static RtcEngineManager get() {
        if (instance == null) {
            synchronized (RtcEngineManager.class) {
                if (instance == null) {
                    instance = new RtcEngineManager();
                }
            }
        }
        return instance;
    }

    private RtcEngineManager() {
    }

    /** 加入房间的语音频道 as an audience member */
    public void startRtcEngine(long uid, String token, RoomInfo roomInfo) {
        this.uid = uid;
        this.channelRoomId = roomInfo == null ? 0 : roomInfo.getRoomId();
        this.role = ROLE_AUDIENCE;
        this.mute = false;
    }

    public void leaveChannel() {
        channelRoomId = 0;
        role = ROLE_AUDIENCE;
        mute = false;
        isRemoteMute = false;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isAudienceRole() {
        return role == ROLE_AUDIENCE;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int recordVolume() {
        return recordVolume;
    }

    public void adjustRecordingSignalVolume(int volume) {
        this.recordVolume = volume;
    }
}
