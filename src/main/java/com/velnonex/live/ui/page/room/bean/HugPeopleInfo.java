/*
 * Mutable holder for position, room id, timestamps, inviter uid and nick, each with a setter and
 * all but timestamps with a getter.
 */
package com.velnonex.live.ui.page.room.bean;

public class HugPeopleInfo {
    private int position;
    private long roomId;
    private long timestamps;
    private long inviteUid;
    private String nick;

    public long getInviteUid() {
        return inviteUid;
    }

    public String getNick() {
        return nick;
    }

    public int getPosition() {
        return position;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setInviteUid(long inviteUid) {
        this.inviteUid = inviteUid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * timestamps can be set but is read back only through toString.
     */
    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    public String toString() {
        // Numeric fields print bare and the nick in quotes, so a null nick shows as 'null'.
        return "HugPeopleInfo{" +
                "position=" + position +
                ", roomId=" + roomId +
                ", timestamps=" + timestamps +
                ", inviteUid=" + inviteUid +
                ", nick='" + nick + '\'' +
                '}';
    }
}
