/*
 * Holds one room identifier as a Long in a plain wrapper class.
 */
package com.vellador.xxm.ui.home.room

class RoomId(val roomId: Long)
