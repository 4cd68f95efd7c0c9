package com.vellador.xxm.room.avroom.event;

/**
 * Asks the room screen to put account on the black list: blackTypes are the duration choices
 * offered (comma-separated labels), title the sheet's title.
 */
public class RoomBlackListEvent {

    private final String blackTypes;
    private final String title;
    private final String account;

    public RoomBlackListEvent(String blackTypes, String title, String account) {
        this.blackTypes = blackTypes;
        this.title = title;
        this.account = account;
    }

    public String getBlackTypes() {
        return blackTypes;
    }

    public String getTitle() {
        return title;
    }

    public String getAccount() {
        return account;
    }
}
