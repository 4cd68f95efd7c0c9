/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.velnonex.live.ui.page.room.event;

public class RoomEvent2 {
}
