package com.zalbevia.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class RoomMicInfo implements java.io.Serializable {

    public boolean micLock;

    public boolean micMute;

    public boolean isMicLock() {
        return micLock;
    }

    public void setMicLock(boolean micLock) {
        this.micLock = micLock;
    }

    public boolean isMicMute() {
        return micMute;
    }

    public void setMicMute(boolean micMute) {
        this.micMute = micMute;
    }
}
