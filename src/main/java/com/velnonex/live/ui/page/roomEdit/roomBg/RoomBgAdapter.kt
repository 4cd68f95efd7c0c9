/*
 * Binds room background tiles and tracks which one is applied and which shows its confirm bar.
 * Both states live as isSelect and isShowEnsure flags on each ChatSelectBgBean. setSelected and
 * setEnsureVisible flip those flags on the old and new rows and request a redraw, and convert
 * turns the flags into view visibility. Tapping a tile opens its confirm bar, and confirming hands
 * the item to childClickListener with pageType; the caller calls setSelected once the change
 * succeeds. The "addBg" tile only forwards its tap.
 */
package com.velnonex.live.ui.page.roomEdit.roomBg

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.erban.R
import com.pelridor.erban.binding.RoomEditThemeItemBinding
import com.pelridor.xchat_framework.util.util.LogUtil
import com.zalbevia.room.bean.ChatSelectBgBean
import com.velnonex.live.ui.base.SingleLayoutAdapter
import com.velnonex.live.utils.TimeUtils

class RoomBgAdapter(private val ctx: Context, private val pageType: Int) :
    SingleLayoutAdapter<ChatSelectBgBean, RoomEditThemeItemBinding>(
        ctx,
        R.layout.room_edit_theme_item_layout,
        object : DiffUtil.ItemCallback<ChatSelectBgBean>() {
            /**
             * Any pair counts as the same item, so only the check below decides whether a row is
             * rebound.
             */
            override fun areItemsTheSame(
                oldItem: ChatSelectBgBean,
                newItem: ChatSelectBgBean
            ): Boolean = true

            /**
             * The isSelect and isShowEnsure flags are not compared here because they are changed
             * in place, so the methods below call notifyItemChanged for them.
             */
            override fun areContentsTheSame(
                oldItem: ChatSelectBgBean,
                newItem: ChatSelectBgBean
            ): Boolean = oldItem.id == newItem.id && oldItem.bgId == newItem.bgId
        }
    ) {
    private val tag: String = "RoomBgAdapter"

    // -1 means none. convert also sets this for any bound tile whose isSelect is true, so
    // setSelected can clear that row later.
    private var selectedPosition: Int = -1
    private var previousSelectedPosition: Int = -1
    private var ensurePosition: Int = -1
    private var previousEnsurePosition: Int = -1

    // Positions outside currentList, such as -1 from a detached holder, are ignored. For example,
    // with the bar open on row 1, a tap on row 3 clears row 1, sets row 3 and redraws both.
    private fun setEnsureVisible(position: Int, visible: Boolean) {
        if (position in (currentList.indices)) {
            previousEnsurePosition = ensurePosition
            ensurePosition = position
            if (previousEnsurePosition != -1 && previousEnsurePosition != position) {
                currentList[previousEnsurePosition].isShowEnsure = false
                notifyItemChanged(previousEnsurePosition)
            }
            currentList[ensurePosition].isShowEnsure = visible
            notifyItemChanged(ensurePosition)
        }
    }

    // With tile 2 applied, setSelected(4) clears row 2, marks row 4, closes the confirm bar on
    // both rows and redraws both.
    fun setSelected(position: Int) {
        LogUtil.logDebugChunked(tag, ": position=$position")
        if (position in (currentList.indices)) {
            previousSelectedPosition = selectedPosition
            selectedPosition = position
            if (previousSelectedPosition != -1 && previousSelectedPosition != position) {
                currentList[previousSelectedPosition].isSelect = false
                currentList[previousSelectedPosition].isShowEnsure = false
                notifyItemChanged(previousSelectedPosition)
            }
            currentList[selectedPosition].isSelect = true
            currentList[selectedPosition].isShowEnsure = false
            notifyItemChanged(selectedPosition)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        binding: RoomEditThemeItemBinding,
        item: ChatSelectBgBean,
        holder: RecyclerView.ViewHolder
    ) {
        binding.setItem(item)
        if (item.bgId == "addBg") {
            binding.rlAdd.visibility = View.GONE
            binding.rlAddBg.visibility = View.VISIBLE
            binding.rlAddBg.setOnClickListener {
                childClickListener?.onChildClick(
                    item,
                    holder.bindingAdapterPosition,
                    null,
                    pageType
                )
            }
            return
        } else {
            binding.rlAdd.visibility = View.VISIBLE
            binding.rlAddBg.visibility = View.GONE
        }
        LogUtil.logInfoChunked(tag, ": item,pos=${holder.bindingAdapterPosition}")
        // Remaining time uses expireTime, or endDate once expireTime has passed. If both are past,
        // no countdown is shown.
        var diff = item.expireTime - System.currentTimeMillis()
        if (diff <= 0) {
            diff = item.endDate - System.currentTimeMillis()
        }
        if (item.isSelect) {
            selectedPosition = holder.bindingAdapterPosition
            binding.selectIcon.visibility = View.VISIBLE
        } else {
            binding.selectIcon.visibility = View.GONE
        }
        // On pageType 1, auditStatus 0 shows the first tip even when time remains, while
        // auditStatus 2 shows the second tip only when no time remains.
        if (item.auditStatus == 0 && pageType == 1) {
            binding.lyRemainTime.visibility = View.VISIBLE
            binding.tvRemain.text = ctx.getString(R.string.room_bg_cus_tips_01)
        } else if (diff > 0) {
            binding.lyRemainTime.visibility = View.VISIBLE
            if (diff > 0L) {
                val days = TimeUtils.DurationFormatter.MillisConverter.toDays(diff)
                // Whole days get the day label, and only the remainder left after those days goes
                // to formatDuration.
                if (days > 0) {
                    binding.tvRemain.text =
                        "${days} ${ctx.getString(R.string.day)} ${TimeUtils.DurationFormatter.formatDuration(
                            diff - TimeUtils.DurationFormatter.DaysToMillisConverter.toMillis(
                                days
                            )
                        )}"
                } else {
                    binding.tvRemain.text = TimeUtils.DurationFormatter.formatDuration(diff)
                }
            }
        } else if (item.auditStatus == 2 && pageType == 1) {
            binding.lyRemainTime.visibility = View.VISIBLE
            binding.tvRemain.text = ctx.getString(R.string.room_bg_cus_tips_02)
        } else {
            binding.lyRemainTime.visibility = View.GONE
        }

        if (item.isShowEnsure) {
            binding.ry.visibility = View.VISIBLE
        } else {
            binding.ry.visibility = View.GONE
        }

        // While the confirm bar is open, a tap does nothing, and on an applied tile with the bar
        // closed it only shows a toast. Otherwise, on pageType 1 a tile with auditStatus 0 shows a
        // toast and stops, and any other tile opens its bar.
        binding.rlAdd.setOnClickListener {
            if (binding.ry.visibility != View.GONE || item.isSelect) {
                if (binding.ry.visibility != View.VISIBLE) {
                    Toast.makeText(ctx, ctx.getString(R.string.use_bg_ing), Toast.LENGTH_LONG).show()
                }
                return@setOnClickListener
            } else {
                if (item.auditStatus == 0 && pageType == 1) {
                    Toast.makeText(ctx, ctx.getString(R.string.room_bg_cus_apply_tips), Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                setEnsureVisible(holder.bindingAdapterPosition, true)
            }
        }
        binding.ensure.setOnClickListener {
            // The position is read at tap time, so it follows any moves made since binding.
            childClickListener?.onChildClick(item, holder.bindingAdapterPosition, null, pageType)
            binding.ry.visibility = View.GONE
        }
        // Cancel clears the flag and redraws the row through setEnsureVisible.
        binding.cancel.setOnClickListener {
            setEnsureVisible(holder.bindingAdapterPosition, false)
        }

    }
}
