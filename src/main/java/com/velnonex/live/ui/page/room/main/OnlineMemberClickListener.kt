/*
 * Receives member selections from the online-user list and, for a non-null member, opens a user
 * info dialog on the fragment's activity with the member's account converted to a long.
 */
package com.velnonex.live.ui.page.room.main

import com.vellador.xxm.room.avroom.fragment.OnlineUserFragment
import com.vellador.xxm.room.widget.dialog.UserInfoDialog
import com.pelridor.xchat_framework.util.util.AccountUtil
import com.zalbevia.bean.IMChatRoomMember

internal class OnlineMemberClickListener(private val fragment: RoomFragment) : OnlineUserFragment.OnMemberSelectListener {
    override fun onMemberSelect(roomMember: IMChatRoomMember?) {
        roomMember?.let {
            UserInfoDialog(fragment.activity, AccountUtil.toLong(it.account)).show()
        }
    }

}
