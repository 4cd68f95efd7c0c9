/*
 * Declares two no-argument callbacks, onRoomClosed and onRoomChanged, for an implementer to
 * receive.
 */
package com.velnonex.live.ui.page.room

interface RoomMoreCallback {
    fun onRoomClosed()
    fun onRoomChanged()
}
