/*
 * Marker event with no fields, so only its type carries meaning.
 */
package com.vellador.xxm.room.avroom.event

class RoomEmptyEvent
