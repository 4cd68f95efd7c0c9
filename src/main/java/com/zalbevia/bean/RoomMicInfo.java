/*
 * Holds the state of one mic slot: its position index, its posState code, and separate lock and
 * mute flags, each with a plain getter and setter.
 */
package com.zalbevia.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class RoomMicInfo implements java.io.Serializable {

    /** 麦位下标 */
    public int position;

    /** 麦位状态: 0 open, 1 locked */
    public int posState;

    /**
     * Kept apart from posState. No code here keeps the two in step, so setting one leaves the
     * other as it was.
     */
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosState() {
        return posState;
    }

    public void setPosState(int posState) {
        this.posState = posState;
    }
}
