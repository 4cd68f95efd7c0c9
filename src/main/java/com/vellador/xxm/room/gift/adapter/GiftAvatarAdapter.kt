/*
 * Binds SeatMemberInfo rows into three layouts: mic members, seats and private chat users. Each
 * layout id is registered as its own item type, so convert matches itemType against layout ids and
 * binds the matching nested payload only when it is non-null. Each bind method fills the avatar or
 * seat image and name, then attaches a click handler that reports the row's payload to the single
 * listener field. Mic members can also be hidden, and clicking one sets its isSelect flag before
 * the listener is called.
 */
package com.vellador.xxm.room.gift.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vellador.xxm.utils.ImageLoader
import com.pelridor.erban.R
import com.pelridor.erban.libcommon.Model.UserInfo.DataBean
import com.zalbevia.room.queue.bean.MicMemberInfo
import com.zalbevia.room.queue.bean.SeatMemberInfo
import com.zalbevia.room.queue.bean.SeatMemberInfo.SeatInfo

class GiftAvatarAdapter(dataList: List<SeatMemberInfo>) :
    BaseMultiItemQuickAdapter<SeatMemberInfo, BaseViewHolder>(dataList) {
    /**
     * Optional; if it is null, clicks still run but nobody is notified, though mic members still
     * get isSelect set.
     */
    var listener: OnAvatarItemClickListener? = null

    init {
        // The same id serves as both item type and layout, which is what lets convert compare
        // itemType with layout ids.
        addItemType(R.layout.list_item_gift_avatar, R.layout.list_item_gift_avatar)
        addItemType(R.layout.list_item_gift_seat, R.layout.list_item_gift_seat)
        addItemType(
            R.layout.list_item_gift_private_chat_avatar,
            R.layout.list_item_gift_private_chat_avatar
        )
    }


    private fun bindMicMember(helper: BaseViewHolder, micMemberInfo: MicMemberInfo) {
        // Rows for members flagged isInMicSeatSelf are collapsed to GONE and left unbound. VISIBLE
        // is set again otherwise because holders are recycled between rows.
        if (micMemberInfo.isInMicSeatSelf) {
            helper.itemView.visibility = View.GONE
            return
        } else {
            helper.itemView.visibility = View.VISIBLE
        }
        val displayAvatar = helper.getView<ImageView>(R.id.display_avatar_img)
        ImageLoader.loadAvatar(mContext, micMemberInfo.avatar, displayAvatar, true)
        val displayAvatarName = helper.getView<TextView>(R.id.display_avatar_name)
        displayAvatarName.setText(micMemberInfo.nick)
        helper.getView<View>(R.id.avatar_container).setOnClickListener {
            // The flag is set on the shared MicMemberInfo before notifying, so the listener
            // already sees it as selected.
            micMemberInfo.isSelect = true
            listener?.onMicMemberSelected(micMemberInfo)
        }
    }

    private fun bindPrivateChatMember(helper: BaseViewHolder, bean: DataBean) {
        helper.itemView.visibility = View.VISIBLE
        val displayAvatar = helper.getView<ImageView>(R.id.display_avatar_img)
        ImageLoader.loadAvatar(mContext, bean.avatar, displayAvatar, true)
        val displayAvatarName = helper.getView<TextView>(R.id.display_avatar_name)
        displayAvatarName.setText(bean.nick)
        helper.getView<View>(R.id.avatar_container).setOnClickListener {
            listener?.onPrivateChatSelected(bean)
        }
    }

    private fun bindSeat(helper: BaseViewHolder, seatInfo: SeatInfo) {
        helper.itemView.visibility = View.VISIBLE
        val displaySeatImg = helper.getView<ImageView>(R.id.display_seat_img)
        // No URL is supplied, so the cell relies on seatInfo.localRedId, passed as the error
        // resource.
        ImageLoader.loadWithError(mContext, "", displaySeatImg, seatInfo.localRedId)
        val displaySeatName = helper.getView<TextView>(R.id.display_seat_name)
        displaySeatName.setText(seatInfo.displayName)
        
        helper.getView<View>(R.id.seat_container).setOnClickListener { //向上抛出
            listener?.onSeatSelected(seatInfo)
        }
    }


    /**
     * One callback per row kind; each receives the payload object bound to the clicked row.
     */
    interface OnAvatarItemClickListener {
        fun onMicMemberSelected(micMemberInfo: MicMemberInfo)
        fun onPrivateChatSelected(bean: DataBean)
        fun onSeatSelected(seatInfo: SeatInfo)
    }

    /**
     * A row whose payload for its type is null gets no binding at all, and neither does a type
     * outside the three registered layouts.
     */
    override fun convert(helper: BaseViewHolder, item: SeatMemberInfo) {
        when (item.itemType) {
            R.layout.list_item_gift_avatar -> {
                item.micMemberInfo?.let {
                    bindMicMember(helper, it)
                }
            }
            R.layout.list_item_gift_seat -> {
                item.seatInfo?.let {
                    bindSeat(helper, it)
                }
            }

            R.layout.list_item_gift_private_chat_avatar -> {
                item.privateChatMemberInfo?.let {
                    // Private chat rows need both privateChatMemberInfo and its data to be
                    // non-null.
                    it.data?.let {
                        bindPrivateChatMember(helper, it)
                    }
                }
            }
        }
    }
}
