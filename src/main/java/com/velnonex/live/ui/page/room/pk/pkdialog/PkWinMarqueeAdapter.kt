/*
 * Builds one marquee row for each PK win record, filling an inflated layout with the winner's
 * avatar, the gift image and the gift count.
 */
package com.velnonex.live.ui.page.room.pk.pkdialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gongwen.marqueen.MarqueeFactory
import com.vellador.xxm.utils.ImageLoader
import com.pelridor.erban.R
import com.velnonex.live.data.bean.room.RoomPkWinBean

class PkWinMarqueeAdapter(mContext: Context) : MarqueeFactory<ConstraintLayout, RoomPkWinBean>(mContext) {


    override fun generateMarqueeItemView(item: RoomPkWinBean): ConstraintLayout {
        // Inflated without a parent, so the layout params on the XML root are not applied.
        val view = LayoutInflater.from(mContext).inflate(R.layout.marqueen_layout_pk_win_item, null) as ConstraintLayout
        val avatarIv = view.findViewById<ImageView>(R.id.iv_pk_avatar)
        ImageLoader.loadAvatar(avatarIv.context, item.winAvatar, avatarIv, true)
        val giftIv = view.findViewById<ImageView>(R.id.iv_pk_gift)
        ImageLoader.loadAvatar(giftIv.context, item.gifUrl, giftIv, false)
        val tvPkGold = view.findViewById<TextView>(R.id.tv_pk_gold)
        // Shown as a multiplier: a giftNum of 5 gives "x5".
        tvPkGold.text = "x" + item.giftNum
        return view
    }


}
