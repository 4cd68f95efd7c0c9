/*
 * Empty marker type with no fields or behaviour.
 */
package com.vellador.xxm.room.avroom.event;

public class RoomEventPlaceholder {}
