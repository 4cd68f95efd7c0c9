/*
 * Wraps one entry of a multi-type gift seat list. The constructor's dataType is returned as the
 * item type, and the type constants are layout resource ids, so the type also names the row
 * layout. Each ROLE_ constant equals one ITEM_TYPE_ constant.
 */
package com.zalbevia.room.queue.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelridor.erban.R
import com.pelridor.erban.libcommon.Model.UserInfo

class SeatMemberInfo(private val dataType: Int) : MultiItemEntity {
    /**
     * Pairs a local resource id with a display name.
     */
    class SeatInfo(val localRedId: Int, val displayName: String)

    /** 贵宾座 麦下座公有属性 */
    var seatInfo: SeatInfo? = null

    /** 麦下成员 */
    var micMemberInfo: MicMemberInfo? = null

    var privateChatMemberInfo: UserInfo? = null

    override fun getItemType(): Int = dataType

    companion object {
        /** 贵宾座 */
        const val ITEM_TYPE_GIFT_SEAT = R.layout.list_item_gift_seat

        /** 麦下座 */
        const val ITEM_TYPE_GIFT_AVATAR = R.layout.list_item_gift_avatar

        /** 专属座 */
        const val ITEM_TYPE_GIFT_PRIVATE_CHAT_AVATAR = R.layout.list_item_gift_private_chat_avatar

        const val ROLE_WHOLE_WHEAT = R.layout.list_item_gift_seat
        const val ROLE_ORDINARY_MEMBER = R.layout.list_item_gift_avatar
        const val ROLE_PRIVATE_CHAT_MEMBER = R.layout.list_item_gift_private_chat_avatar
    }
}
