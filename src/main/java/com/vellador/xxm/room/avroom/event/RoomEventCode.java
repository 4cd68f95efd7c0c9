/*
 * Holds one integer event code, readable only through getCode.
 */
package com.vellador.xxm.room.avroom.event;

public class RoomEventCode {
    private int code;

    public RoomEventCode() {}

    public int getCode() { return code; }
}
