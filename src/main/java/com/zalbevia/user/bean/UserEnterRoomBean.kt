/*
 * Immutable record of a user entering a room; the avatar, name and title strings may be null.
 */
package com.zalbevia.user.bean

data class UserEnterRoomBean(
    val uid: Long,
    val onlineNum: Int,
    val roomId: Long,
    val spartyNo: Long,
    val roomAvatar: String?,
    val userAvatar: String?,
    val roomName: String?,
    val title: String?,
)
