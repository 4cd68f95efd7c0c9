/*
 * Maps room roles to ints: none -1, ordinary 0, admin 1.
 */
package com.velnonex.live.room.menu

object RoomRole {
    private const val NONE = -1
    private const val ORDINARY = 0
    private const val ADMIN = 1

    fun getNone() = NONE
    fun getOrdinary() = ORDINARY
    fun getAdmin() = ADMIN
}
