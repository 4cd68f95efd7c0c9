/*
 * Holds gender, nick, avatar text, an id, a start time and a room id as plain fields with
 * accessors, plus a toString that prints all six.
 */
package com.velnonex.live.data.bean;

import java.io.Serializable;

public class RedenvelopeInfo implements Serializable {
    /**
     * A String here, whereas FindFriendsBean stores gender as an int, so values moved between them
     * need an explicit conversion.
     */
    private String gender;
    private String nick;
    /**
     * The field and its accessors use the spelling avater, and toString prints that same spelling
     * as the key.
     */
    private String avater;
    private String redenvelopeId;
    private long receiveStartTime;
    private long roomId;

    public String getAvater() {
        return avater;
    }

    public String getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public long getReceiveStartTime() {
        return receiveStartTime;
    }

    public String getRedenvelopeId() {
        return redenvelopeId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setReceiveStartTime(long receiveStartTime) {
        this.receiveStartTime = receiveStartTime;
    }

    public void setRedenvelopeId(String redenvelopeId) {
        this.redenvelopeId = redenvelopeId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        // Strings print in single quotes, or as 'null' when unset; the two longs print as numbers,
        // 0 when unset.
        return "RedenvelopeInfo{" +
                "gender='" + gender + '\'' +
                ", nick='" + nick + '\'' +
                ", avater='" + avater + '\'' +
                ", redenvelopeId='" + redenvelopeId + '\'' +
                ", receiveStartTime=" + receiveStartTime +
                ", roomId=" + roomId +
                '}';
    }
}
