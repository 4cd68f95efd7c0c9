/*
 * Plain holder of four independent mute flags (all, room, chat and broadcast). Each defaults to
 * false and is read and written only through its own getter and setter, with no cross-checks, so
 * setting all leaves the other three unchanged.
 */
package com.netease.nim.uikit.model;

public class MutedInfo {
    private boolean all;
    private boolean room;
    private boolean chat;
    private boolean broadcast;

    public boolean isAll() {
        return all;
    }

    public boolean isBroadcast() {
        return broadcast;
    }

    public boolean isChat() {
        return chat;
    }

    public boolean isRoom() {
        return room;
    }

    public void setAll(boolean muted) {
        this.all = muted;
    }

    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    public void setChat(boolean chat) {
        this.chat = chat;
    }

    public void setRoom(boolean room) {
        this.room = room;
    }

    @Override
    public String toString() {
        // Prints every flag, for example "MutedInfo{all=true, room=false, chat=false,
        // broadcast=false}".
        return "MutedInfo{" +
                "all=" + all +
                ", room=" + room +
                ", chat=" + chat +
                ", broadcast=" + broadcast +
                '}';
    }
}
