/*
 * Binds GiftInfo items into the cells of a HorizontalGridViewV2 page. For each cell, bindItem
 * chooses between a stock view and a price view. The stock view shows the name with the remaining
 * count, and the time left where the price goes. The price view shows the name, the gold price and
 * a coin icon chosen by giftType. It then sets the lucky, star/CP, effect, time-limit and new
 * badges from the item's type and flags, where later badges depend on the visibility of earlier
 * ones. A selected cell gets a highlight background and plays one scale animation, loaded once in
 * init.
 */
package com.vellador.xxm.room.gift.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.vellador.xxm.utils.DateUtil
import com.vellador.xxm.utils.ImageLoader
import com.pelridor.erban.R
import com.zalbevia.gift.GiftInfo
import com.velnonex.live.ui.widget.HorizontalGridViewV2

class GiftGridAdapter(context: Context, private val layoutResId: Int, data: List<GiftInfo>) :
    HorizontalGridViewV2.GridAdapter<GiftInfo>(data) {
    private var clickListener: OnLuckyClickListener? = null
    /**
     * Kept across bindItem calls and refreshed only for items with a purse expiry timestamp. For
     * any other item it still holds the value from the last such item, or null.
     */
    private var currentTime: String? = null
    /**
     * One pattern is used to format both times and to compare and subtract them, so the two
     * strings must share it.
     */
    private val dateFormat = "yyyy-MM-dd HH:mm:ss"
    /**
     * A single instance shared by every selected cell.
     */
    private val scaleAnimation: Animation

    init {
        scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_gift_clicked_scale)
    }

    /**
     * Returns the layout resource id given to the constructor; GiftPagerAdapter passes
     * R.layout.list_item_gift.
     */
    override fun getCount2(): Int {
        return layoutResId
    }

    @SuppressLint("ResourceType")
    override fun bindItem(helper: BaseViewHolder, item: GiftInfo, position: Int, pageIndex: Int) {
        val miniGiftImg = helper.getView<ImageView>(R.id.gift_image)
        val selectedGiftBg = helper.getView<View>(R.id.gift_image_selected)
        val giftEffectImg = helper.getView<ImageView>(R.id.icon_gift_effect)
        val limitTimeImg = helper.getView<ImageView>(R.id.icon_gift_limit_time)
        val latestImg = helper.getView<ImageView>(R.id.icon_gift_new)
        val focusGiftTv = helper.getView<TextView>(R.id.tv_free_gift_count)
        val priceTv = helper.getView<TextView>(R.id.gift_gold)
        val priceImg = helper.getView<ImageView>(R.id.gift_gold_icon)

        // 礼物库中的过期时间
        var giftTimeStr: String? = null
        // The expiry millis are formatted with the same pattern as the current time so
        // compareDates can compare the two strings.
        if (item.userGiftPurseValidTimestamp != null) {
            currentTime = DateUtil.formatNowWithPattern(dateFormat)
            giftTimeStr = DateUtil.formatMillis(
                item.userGiftPurseValidTimestamp.toString() + "",
                dateFormat
            )
        }
        val timeValid = DateUtil.compareDates(currentTime, giftTimeStr, dateFormat)
        // A compareDates result of 3 selects the stock view: the name gets an " x" plus
        // userValidGiftPurseNum, the price icon is hidden and the price text shows the time
        // difference. Any other result shows the gold price.
        if (timeValid == 3) {
            helper.setText(R.id.gift_name, item.giftName + " x" + item.userValidGiftPurseNum)
            priceImg.visibility = View.GONE
            // A failure here is only printed, and priceTv keeps whatever text it had before.
            try {
                priceTv.text = DateUtil.getTimeDifference(currentTime, giftTimeStr, dateFormat)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            helper.setText(R.id.gift_name, item.giftName)
            helper.setText(R.id.gift_gold, "" + item.goldPrice)
            if (item.giftType == 5) {
                priceImg.setImageResource(R.drawable.ic_sign_in_coin)
            } else {
                priceImg.setImageResource(R.drawable.ic_gold)
            }
        }
        ImageLoader.loadUrl(miniGiftImg.context, item.giftUrl, miniGiftImg)
        val giftBtnView = helper.getView<Button>(R.id.icon_gift_lucky)
        // The lucky button appears only for giftType 6.
        if (item.giftType == 6) {
            giftBtnView.visibility = View.VISIBLE
        } else {
            giftBtnView.visibility = View.GONE
        }
        val giftStarCp = helper.getView<ImageView>(R.id.gift_star_cp)
        // Types 8 to 11 show a badge: 9 and 11 use the cp mipmap, while 8 and 10 use the star
        // mipmap.
        if (item.giftType == 8 || item.giftType == 9 || item.giftType == 10 || item.giftType == 11) {
            giftStarCp.visibility = View.VISIBLE
            if (item.giftType == 9 || item.giftType == 11) {
                giftStarCp.setBackgroundResource(R.mipmap.ic_gitf_cp)
            } else {
                giftStarCp.setBackgroundResource(R.mipmap.ic_gitf_star)
            }
        } else {
            giftStarCp.visibility = View.GONE
        }
        giftBtnView.setOnClickListener {
            clickListener?.onClick()
        }
        // Example: userGiftPurseNum 3 shows "3X"; zero or a negative count hides the text.
        if (item.userGiftPurseNum > 0) {
            focusGiftTv.visibility = View.VISIBLE
            focusGiftTv.text = item.userGiftPurseNum.toString() + "X"
        } else {
            focusGiftTv.visibility = View.GONE
        }
        if (item.isSelected) {
            selectedGiftBg.setBackgroundResource(R.drawable.bg_gift_selected)
            // Clearing first makes a rebind restart the scale from the beginning.
            miniGiftImg.clearAnimation()
            miniGiftImg.startAnimation(scaleAnimation)
        } else {
            // Resource id 0 removes the background.
            selectedGiftBg.setBackgroundResource(0)
        }
        if (item.isHasEffect) {
            giftEffectImg.visibility = View.VISIBLE
        } else {
            giftEffectImg.visibility = View.GONE
        }
        // Reads giftEffectImg's visibility, so it must run after the effect block: the time-limit
        // badge shows only when the effect badge is visible.
        if (item.isHasTimeLimit) {
            if (giftEffectImg.visibility == View.GONE) {
                limitTimeImg.visibility = View.GONE
            } else {
                limitTimeImg.visibility = View.VISIBLE
            }
        } else {
            limitTimeImg.visibility = View.GONE
        }
        if (item.isHasLatest) {
            // The new badge needs isHasLatest plus a visible effect or time-limit badge. For
            // example, with no effect badge, neither the time-limit nor the new badge appears.
            if (giftEffectImg.visibility == View.GONE && limitTimeImg.visibility == View.GONE) {
                latestImg.visibility = View.GONE
            } else {
                latestImg.visibility = View.VISIBLE
            }
        } else {
            latestImg.visibility = View.GONE
        }
    }

    interface OnLuckyClickListener {
        fun onClick()
    }
}
