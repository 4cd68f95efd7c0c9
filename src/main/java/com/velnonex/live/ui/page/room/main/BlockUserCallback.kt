/*
 * Dialog confirm callback that passes the fragment's countdownMillis value, converted to a string,
 * to the friend core's addToBlackList when the user confirms.
 */
package com.velnonex.live.ui.page.room.main

import com.vellador.xxm.ui.common.widget.dialog.DialogManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.zalbevia.im.friend.IIMFriendCore

internal class BlockUserCallback(private val fragment: RoomFragment) : DialogManager.ConfirmCallback() {
    override fun onConfirm() {
        val uid = fragment.countdownMillis
        CoreManager.getCore(IIMFriendCore::class.java).addToBlackList(uid.toString())
    }
}
