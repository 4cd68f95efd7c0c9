package com.velnonex.live.domain.room.role

import com.velnonex.live.room.menu.RoomRole

/**
 * The role codes the room's menus are built for: the owner gets the owner's tools (RoomRole's
 * "ordinary" list: lock, edit, music...), a manager the manager's, everyone else none.
 */
object RoomRoleUtil {
    @JvmStatic
    fun ownerRole(): Int = RoomRole.getOrdinary()

    @JvmStatic
    fun adminRole(): Int = RoomRole.getAdmin()

    @JvmStatic
    fun normalRole(): Int = RoomRole.getNone()
}
