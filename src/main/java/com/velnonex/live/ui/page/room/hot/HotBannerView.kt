/*
 * Shows a list of BannerInfo as a carousel inflated from item_home_banner, and hides the carousel
 * when the list is empty. A tap on any banner is broadcast to IHomeCoreClient listeners through
 * CoreManager as "onAutoJump" with that BannerInfo. setTopBannerData can be called each time new
 * banners arrive, because it builds a fresh adapter and indicator on every call.
 */
package com.velnonex.live.ui.page.room.hot

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.vellador.xxm.ui.home.adpater.HomeBannerAdapter
import com.pelridor.erban.R
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.zalbevia.home.BannerInfo
import com.zalbevia.home.IHomeCoreClient
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

class HotBannerView(mContext: Context?) : LinearLayout(mContext) {
    private val mContext: Context? = mContext
    val TAG = "BannerView_111"
    var topBanner: Banner<*, *>? = null

    init {
        View.inflate(mContext, R.layout.item_home_banner, this)
        topBanner = findViewById(R.id.b_recommend_banner)
    }

    fun setTopBannerData(response: List<BannerInfo>?) {
        // A null or empty list hides the whole carousel rather than showing an empty pager.
        if (CollectionUtils.isEmpty(response) || topBanner == null) {
            topBanner!!.visibility = View.GONE
            return
        }
        topBanner!!.visibility = View.VISIBLE
        // Each call builds a new adapter, so the click listener set below belongs only to the
        // current list.
        val bannerAdapter = HomeBannerAdapter(response, context)
        (topBanner as Banner<*, HomeBannerAdapter>?)?.setAdapter(bannerAdapter)
        topBanner!!.setIndicator(CircleIndicator(context))
        topBanner!!.setIndicatorGravity(1)

        // clients are notified by method name
        bannerAdapter.setOnBannerClickListener { bannerInfo -> CoreManager.notifyClients(IHomeCoreClient::class.java, "onAutoJump", bannerInfo) }
    }
}
