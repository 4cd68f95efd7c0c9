/*
 * Binds the rows of a profile page list, where each MePageItem's itemType picks both a layout
 * registered in init and a bind method chosen in convert. The bind methods fill views from the
 * item and attach click listeners. Each listener forwards to the single OnItemActionListener set
 * through setListener, passing the item, a per-view code and a section number. The listener is
 * read at click time, so setting it after binding still takes effect. When the list sits in a
 * GridLayoutManager, onAttachedToRecyclerView makes header, empty, shop and CP rows wide and all
 * other cells narrow.
 */
package com.velnonex.live.ui.page.me

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vellador.xxm.utils.ImageLoadUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.pelridor.erban.R
import com.velnonex.live.navigation.Navigator
import com.velnonex.live.ui.helper.UserInfoViewHelper
import com.velnonex.live.utils.ImageLoader
import java.net.MalformedURLException

class UserInfoAdapterV2(context: Context, dataList: MutableList<MePageItem>?) :
    BaseMultiItemQuickAdapter<MePageItem, BaseViewHolder>(dataList) {

    companion object

    /**
     * Null until setListener is called; every click handler calls it with a safe call, so clicks
     * do nothing while it is null.
     */
    private var actionListener: OnItemActionListener? = null

    init {
        // mContext is the base adapter's field; the bind methods load images and read strings
        // through it.
        mContext = context
        // Each type number registered here must also appear in the when of convert, or rows of
        // that type are left unbound.
        addItemType(0, R.layout.item_gift_item)
        addItemType(12, R.layout.item_gift_item_empty)
        addItemType(21, R.layout.item_medal_empty)
        addItemType(1, R.layout.item_gift_supporter)
        addItemType(11, R.layout.item_gift_supporter_empty)
        addItemType(2, R.layout.item_gift_medal)
        addItemType(3, R.layout.item_gift_hear_wear)
        addItemType(4, R.layout.item_gift_car)
        addItemType(5, R.layout.item_gift_title_bar)
        addItemType(10, R.layout.item_gift_enter_shop)

        addItemType(9, R.layout.item_gift_cp_title_bar)

        // Initialises the library's shared parser with the context; bindCpLevel still builds its
        // own SVGAParser instances on each bind.
        SVGAParser.shareParser().init(mContext)

    }

    /**
     * 绑定CP等级数据
     */
    private fun bindCpLevel(holder: BaseViewHolder, item: MePageItem) {

        // Codes passed as the second argument of onItemAction in this row are 1 for the more text
        // and the arrow, 2 for the love icon, 3 for the rule icon, 4 for the left avatar and 0 for
        // the right; all use section 9.
        val tvMore = holder.getView<TextView>(R.id.tv_more)
        tvMore.setOnClickListener {
            actionListener?.onItemAction(item, 1, tvMore, 9)
        }

        val ivArrow = holder.getView<ImageView>(R.id.iv_arrow)
        ivArrow.setOnClickListener {
            actionListener?.onItemAction(item, 1, ivArrow, 9)
        }

        val ivCpLove = holder.getView<ImageView>(R.id.ivCpLove)
        ivCpLove.setOnClickListener {
            actionListener?.onItemAction(item, 2, ivCpLove, 9)
        }

        val ivRule = holder.getView<ImageView>(R.id.iv_rule)
        ivRule.setOnClickListener {
            actionListener?.onItemAction(item, 3, ivRule, 9)
        }

        val ivAvatarLeft = holder.getView<AppCompatImageView>(R.id.iv_user_avatar_left)
        ImageLoadUtils.loadAvatar(mContext, item?.picUrl, ivAvatarLeft, true)
        ivAvatarLeft.setOnClickListener {
            actionListener?.onItemAction(item, 4, ivAvatarLeft, 9)
        }
        val ivAvatarRight = holder.getView<AppCompatImageView>(R.id.iv_user_avatar_right)
        ImageLoadUtils.loadAvatar(mContext, item?.rightAvatar, ivAvatarRight, true)
        ivAvatarRight.setOnClickListener {
            actionListener?.onItemAction(item, 0, ivAvatarRight, 9)
        }

        // Same id as ivCpLove above, so the level background below is set on the view that reports
        // code 2.
        val ivCpLoveBg = holder.getView<ImageView>(R.id.ivCpLove)

        // A null member level is passed as 0.
        UserInfoViewHelper.setVipIcon(holder.getView(R.id.iv_vip_left), item?.leftMemberLevel ?: 0)
        UserInfoViewHelper.setVipIcon(holder.getView(R.id.iv_vip_right), item?.rightMemberLevel ?: 0)

        holder.getView<TextView>(R.id.tv_giftName).text = item?.name ?: ""
        holder.getView<TextView>(R.id.tv_user_right_nick).text = item?.rightName ?: ""
        holder.getView<TextView>(R.id.tv_cp_level_tips).text = item?.dateDiff ?: ""
        // A missing level counts as 0; the second label shows the next level, e.g. 3 gives "Lv3"
        // and "Lv4", while level 5 shows "MAX" instead of "Lv6".
        val cpLevel = item?.cpLevel ?: 0
        val nextCpLevel = cpLevel + 1
        holder.getView<TextView>(R.id.tv_level).text = "Lv$cpLevel"
        if (cpLevel == 5) {
            holder.getView<TextView>(R.id.tv_level2).text = "MAX"
        } else {
            holder.getView<TextView>(R.id.tv_level2).text = "Lv$nextCpLevel"
        }

        // This string is used as the ratio only when cpLevel is outside 1 to 5; an empty value
        // falls back to "0".
        var progress = item?.cpExperience ?: "0"
        if (progress.isNullOrEmpty()) {
            progress = "0"
        }
        var diffExperience = item?.diffExperience ?: 0

        // 按等级的经验上限计算进度比例，并设置对应的背景
        when (cpLevel) {
            // Each level subtracts the remaining gap from its own constant and divides by it: at
            // level 2 with diffExperience 20000 the ratio is (220000 - 20000) / 220000 ≈ 0.909,
            // stored back as a string.
            1 -> {
                val p = (66667f - diffExperience) / 66667f
                progress = p.toString()
                ivCpLoveBg.setBackgroundResource(R.mipmap.ic_user_cp_love_bg1)
            }
            2 -> {
                val p = (220000f - diffExperience) / 220000f
                progress = p.toString()
                ivCpLoveBg.setBackgroundResource(R.mipmap.ic_user_cp_love_bg2)
            }
            3 -> {
                val p = (400000f - diffExperience) / 400000f
                progress = p.toString()
                ivCpLoveBg.setBackgroundResource(R.mipmap.ic_user_cp_love_bg3)
            }
            4 -> {
                val p = (1300000f - diffExperience) / 1300000f
                progress = p.toString()
                ivCpLoveBg.setBackgroundResource(R.mipmap.ic_user_cp_love_bg4)
            }
            5 -> {
                val p = (3000000f - diffExperience) / 3000000f
                progress = p.toString()
                ivCpLoveBg.setBackgroundResource(R.mipmap.ic_user_cp_love_bg5)
            }
        }

        // The ratio string is scaled to percent, so 0.909 becomes about 90.9 on the bar; a level 5
        // row always shows 100 whatever the gap.
        var p = if (progress != null) progress.toFloat() * 100 else null
        if (p != null) {
            if (cpLevel == 5) {
                holder.getView<RoundCornerProgressBar>(R.id.progressBar).setProgress(100.0f)
            } else {
                holder.getView<RoundCornerProgressBar>(R.id.progressBar)
                        .setProgress(p)
            }
        }

        // Each avatar frame gets a new parser and a callback tied to its own view; on success the
        // callback sets and starts the animation, and on a decode error the view keeps what it
        // had.
        val svgaLeftAvatar = holder.getView<SVGAImageView>(R.id.svga_user)
        val parser = SVGAParser(mContext)
        try {
            // An empty URL skips decoding and clears what the view already shows.
            if (!TextUtils.isEmpty(item.leftVggUrl)) {
                parser.decodeFromURL(java.net.URL(item.leftVggUrl), LeftSvgaCallback(svgaLeftAvatar))
            } else {
                svgaLeftAvatar.stopAnimation()
                svgaLeftAvatar.setImageDrawable(null)
            }
        } catch (e: MalformedURLException) {
            // A URL string that the URL constructor rejects is only logged, leaving the left view
            // as it was.
            e.printStackTrace()
        }

        // Same flow as the left frame, driven by rightVggUrl and RightSvgaCallback.
        val svgaRightAvatar = holder.getView<SVGAImageView>(R.id.svga_user1)
        val parser1 = SVGAParser(mContext)
        try {
            if (!TextUtils.isEmpty(item.rightVggUrl)) {
                parser1.decodeFromURL(java.net.URL(item.rightVggUrl), RightSvgaCallback(svgaRightAvatar))
            } else {
                svgaRightAvatar.stopAnimation()
                svgaRightAvatar.setImageDrawable(null)
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * 绑定送礼记录数据
     */
    private fun bindGift(holder: BaseViewHolder, item: MePageItem) {
        // The count is shown with an "x " prefix, e.g. receiveCount 3 becomes "x 3".
        ImageLoader.loadImage(mContext, item.picUrl, holder.getView(R.id.iv_gift))
        holder.getView<TextView>(R.id.tv_gift_name).text = item.name
        holder.getView<TextView>(R.id.tv_gift_count).text = "x " + item.receiveCount
    }

    /**
     * 绑定礼物为空
     */
    private fun bindSupporterEmpty(holder: BaseViewHolder, item: MePageItem) {
        // Shows the item's name as the empty-state text.
        holder.getView<TextView>(R.id.tv_supporter_empty).text = item.name
    }

    /**
     * 绑定守护、勋章为空
     */
    private fun bindEmpty(holder: BaseViewHolder, item: MePageItem) {
    }


    /**
     * 绑定排行级别
     */
    private fun bindSupporter(holder: BaseViewHolder, item: MePageItem) {
        ImageLoader.loadAvatar(mContext, item.picUrl, holder.getView(R.id.iv_supporter), true)
        val supporterWrapperImg = holder.getView<ImageView>(R.id.iv_supporter_wrapper)
        // A null index is treated as 0; indexes 0, 1 and 2 pick the three ring images, and any
        // other index sets none, so the view keeps the image it last had.
        when (item?.index ?: 0) {
            0 -> supporterWrapperImg.setImageResource(R.mipmap.ic_userinfo_sup_01)
            1 -> supporterWrapperImg.setImageResource(R.mipmap.ic_userinfo_sup_02)
            2 -> supporterWrapperImg.setImageResource(R.mipmap.ic_userinfo_sup_03)
        }

        val laySupporter = holder.getView<View>(R.id.lay_supporter)
        laySupporter.setOnClickListener {
            // A tap anywhere on the supporter cell reports code 0 with section 1.
            actionListener?.onItemAction(item, 0, laySupporter, 1)
        }
    }

    /**
     * 绑定勋章数据
     */
    private fun bindMedal(holder: BaseViewHolder, item: MePageItem) {
        val ivMedal = holder.getView<ImageView>(R.id.iv_medal)
        ImageLoader.loadImage(mContext, item.picUrl, ivMedal)
        ivMedal.setOnClickListener {
            actionListener?.onItemAction(item, 0, ivMedal, 2)
        }
    }

    /**
     * 绑定头饰数据
     */
    private fun bindHearWear(holder: BaseViewHolder, item: MePageItem) {
        // A name of exactly "Send" marks an empty slot; both branches set the visibility of all
        // four child views because a recycled holder may still show the other state.
        if ("Send" == item.name) {
            holder.getView<TextView>(R.id.tv_hear_wear_time).visibility = View.GONE
            holder.getView<ImageView>(R.id.iv_hear_wear).visibility = View.INVISIBLE
            holder.getView<ImageView>(R.id.iv_hear_wear_default).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_hear_wear_send).visibility = View.VISIBLE

            val layHearWear = holder.getView<View>(R.id.lay_hear_wear)
            layHearWear.setOnClickListener {
                // An empty headwear slot reports section 7. Owned headwear rows clear the
                // listener.
                actionListener?.onItemAction(item, 0, layHearWear, 7)
            }
        } else {
            // For example, daysRemaining 7 gives "7d".
            holder.getView<TextView>(R.id.tv_hear_wear_time).apply {
                text = item.daysRemaining.toString() + "d"
                visibility = View.VISIBLE
            }
            holder.getView<ImageView>(R.id.iv_hear_wear).apply {
                visibility = View.VISIBLE
            }.let { ImageLoader.loadImage(mContext, item.picUrl, it) }
            holder.getView<TextView>(R.id.tv_hear_wear_send).visibility = View.GONE
            holder.getView<ImageView>(R.id.iv_hear_wear_default).visibility = View.GONE
            holder.getView<View>(R.id.lay_hear_wear).setOnClickListener(null)
        }
    }

    /**
     * 绑定坐骑数据
     */
    private fun bindCar(holder: BaseViewHolder, item: MePageItem) {
        // Same empty-slot rule as bindHearWear, but an empty car slot reports section 6.
        if ("Send" == item.name) {
            holder.getView<TextView>(R.id.tv_car_time).visibility = View.GONE
            holder.getView<ImageView>(R.id.iv_car).visibility = View.INVISIBLE
            holder.getView<TextView>(R.id.tv_car_send).visibility = View.VISIBLE
            holder.getView<View>(R.id.iv_car_default).visibility = View.VISIBLE

            val layCar = holder.getView<View>(R.id.lay_car)
            layCar.setOnClickListener {
                actionListener?.onItemAction(item, 0, layCar, 6)
            }
        } else {
            holder.getView<TextView>(R.id.tv_car_time).apply {
                text = item.daysRemaining.toString() + "d"
                visibility = View.VISIBLE
            }
            holder.getView<ImageView>(R.id.iv_car).apply {
                visibility = View.VISIBLE
            }.let { ImageLoader.loadImage(mContext, item.picUrl, it) }
            holder.getView<TextView>(R.id.tv_car_send).visibility = View.GONE
            holder.getView<View>(R.id.iv_car_default).visibility = View.GONE

            // Unlike headwear, an owned car keeps a listener; this is the lay_car view, reported
            // with section 4.
            holder.getView<View>(R.id.lay_car).apply {
                setOnClickListener {
                    actionListener?.onItemAction(item, 0, this, 4)
                }
            }
        }

    }

    /**
     * 绑定标题栏
     */
    private fun bindTitleBar(holder: BaseViewHolder, item: MePageItem) {
        holder.getView<TextView>(R.id.tv_title).text = item?.name ?: ""
        // The arrow and the more link are shown only when the title equals the support string
        // resource or "CP"; both report code 0 and section -1, and every other title hides them.
        if (mContext.getString(R.string.userinfo_suppport) == item?.name ||
            "CP" == item.name) {
            val ivArrow = holder.getView<View>(R.id.iv_arrow)
            ivArrow.visibility = View.VISIBLE
            ivArrow.setOnClickListener { actionListener?.onItemAction(item, 0, ivArrow, -1) }
            val vMore = holder.getView<View>(R.id.tv_more)
            vMore.visibility = View.VISIBLE
            vMore.setOnClickListener { actionListener?.onItemAction(item, 0, vMore, -1) }
        } else {
            holder.getView<View>(R.id.iv_arrow).visibility = View.GONE
            holder.getView<View>(R.id.tv_more).visibility = View.GONE
        }
    }

    /**
     * 绑定进入商城
     */
    private fun bindEnterShop(holder: BaseViewHolder, item: MePageItem) {
        val button = holder.getView<TextView>(R.id.btnEnterShop)
        // Uses the button's own context rather than the adapter's.
        button.setOnClickListener { Navigator.openShop(button.context) }
    }

    /**
     * Passing null clears the listener.
     */
    fun setListener(listener: OnItemActionListener?) {
        this.actionListener = listener
    }

    override fun convert(holder: BaseViewHolder?, item: MePageItem) {
        // Serialises each item to JSON on every bind, only for the debug log.
        Log.d(BaseQuickAdapter.TAG, "UserInfoListBean = ${GsonUtils.toJson(item)}")
        // holder?.also yields null for a null holder, which ends the call; an unknown itemType
        // logs and returns from convert itself, leaving the recycled row as it was last bound.
        if (holder?.also {
                // Types 11 and 21 both go to bindEmpty, which sets nothing, so those rows show
                // their layouts as inflated.
                when (item.itemType) {
                    0 -> bindGift(holder, item)
                    1 -> bindSupporter(holder, item)
                    2 -> bindMedal(holder, item)
                    3 -> bindHearWear(holder, item)
                    4 -> bindCar(holder, item)
                    5 -> bindTitleBar(holder, item)
                    9 -> bindCpLevel(holder, item)
                    10 -> bindEnterShop(holder, item)
                    11 -> bindEmpty(holder, item)
                    12 -> bindSupporterEmpty(holder, item)
                    21 -> bindEmpty(holder, item)
                    else -> {
                        Log.d(BaseQuickAdapter.TAG, "else type")
                        return
                    }
                }
            } == null) {
            return
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Logs the type and returns the base class's value unchanged.
        val p = super.getItemViewType(position)
        Log.d("getItemViewType","p = $p")
        return super.getItemViewType(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        // Only a GridLayoutManager gets the span lookup; any other manager lays out rows on its
        // own terms.
        if (manager is GridLayoutManager) {
            (manager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Title, CP, shop and empty rows (types 5, 9, 10, 11, 12, 21) take 20 spans and
                // every other type takes 4, so five narrow cells fill the width of one wide row.
                override fun getSpanSize(position: Int): Int {
                    var itemType = getItemViewType(position)
                    if (itemType == 5) {
                        return 20
                    } else if (itemType == 11) {
                        return 20
                    }else if (itemType == 10) {
                        return 20
                    }else if (itemType == 12) {
                        return 20
                    }else if (itemType == 9) {
                        return 20
                    }else if (itemType == 21) {
                        return 20
                    }
                    return 4
                }
            }
        }
    }

    interface OnItemActionListener {
        /**
         * The position argument carries the per-view code set by each binder, not the adapter
         * position, and type carries the section: 9 CP row, 1 supporter, 2 medal, 7 empty
         * headwear, 6 empty car, 4 owned car, -1 title bar.
         */
        fun onItemAction(item: MePageItem, position: Int, view: View, type: Int)
    }
}
