/*
 * Receives tap, long-press, avatar and invite events for a mic item, each identified by its
 * position.
 */
package com.velnonex.live.ui.widget.micro

interface MicroItemClickListener {
    fun onItemClick(position: Int)
    fun onItemLongClick(position: Int)
    fun onItemAvatarClick(position: Int)
    fun onItemInviteClick(position: Int)
}
