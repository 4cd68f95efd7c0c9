/*
 * One list row with a user name and a mic position, readable through getters only.
 */
package com.velnonex.live.ui.page.room.banmiclist;

public class BanMicUser {
    private String userName;
    private int micPosition;

    public String getUserName() {
        return userName;
    }

    public int getMicPosition() {
        return micPosition;
    }


}
