/*
 * Displays TabInfo items as picture cells and marks one as selected. selectPosition records the
 * previous and new index, flips isSelect on those two items in currentList and asks RecyclerView
 * to rebind only them. convert then binds each cell. defUserType and the item's type decide which
 * picture field is loaded and whether the selected tick follows isSelect or is fixed.
 */
package com.velnonex.live.ui.page.roomEdit

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.vellador.xxm.utils.ImageLoader
import com.pelridor.erban.R
import com.pelridor.erban.binding.RoomEditTabinfoItemLayoutBinding
import com.zalbevia.home.TabInfo
import com.velnonex.live.ui.base.SingleLayoutAdapter

/**
 * defUserType is fixed for the adapter's life and is read on every bind in convert to pick the
 * display rule.
 */
class RoomEditTabAdapter(context: Context, private val defUserType: Int) :
    SingleLayoutAdapter<TabInfo, RoomEditTabinfoItemLayoutBinding>(
        context,
        R.layout.room_edit_tabinfo_item_layout,
        object : DiffUtil.ItemCallback<TabInfo>() {
            /**
             * Both callbacks return false, so DiffUtil treats every old and new pair as different
             * items and rebinds every cell whenever a new list is submitted.
             */
            override fun areItemsTheSame(oldItem: TabInfo, newItem: TabInfo): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: TabInfo, newItem: TabInfo): Boolean {
                return false
            }
        }) {

    // -1 means nothing is selected yet; previousPosition is only meaningful inside selectPosition.
    private var selectedPosition = -1
    private var previousPosition = -1

    // Example: selected is 2 and selectPosition(5) is called. Item 2 gets isSelect false, item 5
    // gets true, and both rows rebind. Calling selectPosition(5) again changes nothing, and a
    // position at or past the list size is ignored. Passing -1 clears the old item without marking
    // a new one.
    fun selectPosition(position: Int) {
        if (position >= currentList.size) return
        previousPosition = selectedPosition
        selectedPosition = position

        if (previousPosition != -1 && previousPosition != selectedPosition) {
            currentList[previousPosition].isSelect = false
            notifyItemChanged(previousPosition)
        }
        if (selectedPosition != -1 && previousPosition != selectedPosition) {
            currentList[selectedPosition].isSelect = true
            notifyItemChanged(selectedPosition)
        }
    }


    override fun convert(
        binding: RoomEditTabinfoItemLayoutBinding,
        item: TabInfo,
        holder: RecyclerView.ViewHolder
    ) {
        binding.setTabInfo(item)
        // For user types 2, 4 and 5, a type 1 item shows defPic with no tick, and any other item
        // shows pict with the tick always visible. Any other user type shows pict, and the tick
        // follows item.isSelect.
        if (defUserType == 2 || defUserType == 4 || defUserType == 5) {
            if (item.type == 1) {
                ImageLoader.loadCenterCrop(
                    context,
                    item.defPic,
                    binding.ivPic,
                    R.drawable.ic_default_circle_avatar
                )
                binding.ivSelected.visibility = View.GONE
            } else {
                ImageLoader.loadCenterCrop(
                    context,
                    item.pict,
                    binding.ivPic,
                    R.drawable.ic_default_circle_avatar
                )
                binding.ivSelected.visibility = View.VISIBLE
            }
        } else {
            binding.ivSelected.visibility = View.GONE
            ImageLoader.loadCenterCrop(
                context,
                item.pict,
                binding.ivPic,
                R.drawable.ic_default_circle_avatar
            )
            if (item.isSelect) {
                binding.ivSelected.visibility = View.VISIBLE
            } else {
                binding.ivSelected.visibility = View.GONE
            }
        }
    }
}
