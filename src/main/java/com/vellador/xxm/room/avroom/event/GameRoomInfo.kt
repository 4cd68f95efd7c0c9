/*
 * Holds a game type and a room id; only gameType can be read from outside.
 */
package com.vellador.xxm.room.avroom.event

class GameRoomInfo(val gameType: Int, private val roomId: Long)
