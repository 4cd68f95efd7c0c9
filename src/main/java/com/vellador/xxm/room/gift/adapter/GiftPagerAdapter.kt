/*
 * Serves one page per entry in pagerSource. Each page holds a HorizontalGridViewV2 backed by a new
 * GiftGridAdapter, or shows an empty view when the list is null or empty. The adapter registers
 * itself as the pager's page listener in init and as the click listener of every grid. That way,
 * taps on any page go through onItemClick, which keeps one selectedGift flagged and reports
 * whether it is special. Grid adapters are collected in instantiation order and refreshed on
 * notifyDataSetChanged and on page selection.
 */
package com.vellador.xxm.room.gift.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelridor.erban.R
import com.zalbevia.gift.GiftInfo
import com.velnonex.live.ui.widget.HorizontalGridViewV2

class GiftPagerAdapter(
    private val context: Context,
    private val pagerSource: List<List<GiftInfo>?>,
    giftViewPager: ViewPager
) : PagerAdapter(),
    HorizontalGridViewV2.OnItemClickListener,
    ViewPager.OnPageChangeListener {

    var listener: OnSpecialGiftSelectedListener? = null
    var selectedGift: GiftInfo? = null
    /**
     * Entries are only appended, in the order pages are instantiated, and destroyItem never
     * removes them. onPageSelected reads this list by page position.
     */
    private val adapters = ArrayList<GiftGridAdapter>()

    init {
        giftViewPager.addOnPageChangeListener(this)
    }

    override fun onItemClick(position: Int, o: Any?) {
        // Unflags the previous gift before flagging the new one, so at most one gift is marked
        // across all pages.
        if (null != selectedGift) {
            selectedGift!!.isSelected = false
        }
        selectedGift = o as GiftInfo?
        if (null != selectedGift) {
            selectedGift!!.isSelected = true
        }
        // only a group 3 gift priced 13333 is reported as special
        if (null != selectedGift && selectedGift!!.giftGroup == 3) {
            if (null != selectedGift && selectedGift!!.goldPrice == 13333) {
                if (null != listener) {
                    listener!!.onSpecialGiftSelected(true)
                }
                return
            }
        }
        // Every other selection reports false, including a null item.
        if (null != listener) {
            listener!!.onSpecialGiftSelected(false)
        }
    }

    override fun getCount(): Int {
        return pagerSource.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val baseView: View = View.inflate(context, R.layout.dialog_gift_browse_lay_v2, null)
        val gridView: HorizontalGridViewV2 = baseView.findViewById(R.id.giftHorizontalGridView)
        val emptyView = baseView.findViewById<View>(R.id.ll_gift_empty)
        // An out-of-range position still gets an inflated page, but with no adapter.
        if (position in pagerSource.indices) {
            val list = pagerSource[position]
            if (list == null || list.isEmpty()) {
                emptyView.visibility = View.VISIBLE
                gridView.visibility = View.GONE
            } else {
                gridView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            }
            // A null list is bound as an empty one, so every in-range page still adds one adapter.
            val adapter =
                GiftGridAdapter(context, R.layout.list_item_gift, list ?: emptyList())
            adapters.add(adapter)
            gridView.setAdapter(adapter)
            gridView.setOnClickItemListener(this)
            adapter.notifyChanged()
        }
        // The returned view is the key object that isViewFromObject compares by equality.
        container.addView(baseView)
        return baseView
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        for (adapter in adapters) {
            adapter.notifyChanged()
        }
    }

    /**
     * Only the view is removed; its adapter stays in adapters and keeps being refreshed.
     */
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        // Any exception here, such as an index not present in adapters, is silently ignored.
        try {
            adapters[position].notifyChanged()
        } catch (exception: Exception) {
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    interface OnSpecialGiftSelectedListener {
        fun onSpecialGiftSelected(select: Boolean)
    }
}
