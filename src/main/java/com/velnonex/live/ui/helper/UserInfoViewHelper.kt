/*
 * Binds user and room display data to Android views: level badges, country, gender, VIP styling,
 * room labels, hot icons and online status. Each setter takes a possibly-null view and a raw
 * value, picks a drawable, color or text, and sets visibility, in most cases hiding the view when
 * nothing matches. Numbered badges are found by building a resource name and resolving it at
 * runtime with getIdentifier. VIP styling goes through findVipLevel and labels through
 * RoomLabelUtils. The object keeps no state, so calls can come in any order.
 */
package com.velnonex.live.ui.helper

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.vellador.xxm.model.CountryManager
import com.hncxco.library_ui.widget.DrawableTextView
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.R
import com.pelridor.xchat_framework.util.SvgaAnimHelper
import com.velnonex.live.utils.ImageLoader
import com.velnonex.live.v2.business.ui.commonpage.room.RoomLabelUtils
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelEnum
import com.velnonex.live.v2.business.ui.commonpage.vip.findVipLevel
import java.util.Locale

object UserInfoViewHelper {

    /**
     * Resolves mipmap "charm_level" plus the level, so level 3 gives charm_level3. getIdentifier
     * returns 0 for an unknown name, which hides the view, and a null level builds
     * charm_levelnull, which hides it too.
     */
    fun setCharmLevel(view: ImageView?, level: Int?) {
        view?.apply {
            try {
                val resId =
                    Utils.getApp().getResources().getIdentifier("charm_level${level}", "mipmap", Utils.getApp().getPackageName())
                if (resId <= 0) {
                    visibility = View.GONE
                    return
                }
                setImageResource(resId)
                visibility = View.VISIBLE
            } catch (e: Exception) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Both views hide when the code is null or empty or CountryManager returns nothing for it.
     * Otherwise the flag loads with ic_default_avatar given for both drawable arguments, and the
     * name shows in upper case.
     */
    fun setCountry(iconView: ImageView?, countryView: TextView?, code: String?) {
        if (code.isNullOrEmpty()) {
            iconView?.visibility = View.GONE
            countryView?.visibility = View.GONE
            return
        }
        val country = CountryManager.getInstance().getCountryInfo(code)
        if (country == null) {
            iconView?.visibility = View.GONE
            countryView?.visibility = View.GONE
        } else {
            iconView?.apply {
                visibility = View.VISIBLE
                ImageLoader.loadImageWithPlaceholder(
                    context,
                    country.iconUrl,
                    this,
                    R.drawable.ic_default_avatar,
                    R.drawable.ic_default_avatar
                )
            }

            countryView?.apply {
                visibility = View.VISIBLE
                text = country.country?.uppercase(Locale.ROOT)
            }
        }
    }

    /**
     * Same lookup as setCharmLevel, but in drawable and with a literal 0 before the level: level 5
     * gives ic_erban_no_level_05, while level 12 gives ic_erban_no_level_012.
     */
    fun setErbanNoLevel(view: ImageView?, level: Int?) {
        view?.apply {
            try {
                val resId =
                    Utils.getApp().getResources().getIdentifier("ic_erban_no_level_0${level}", "drawable", Utils.getApp().getPackageName())
                if (resId <= 0) {
                    visibility = View.GONE
                    return
                }
                setImageResource(resId)
                visibility = View.VISIBLE
            } catch (e: Exception) {
                visibility = View.GONE
            }
        }
    }


    /**
     * Only gender 1 selects ic_gender_1 and room_seat_tips_12. Gender 0, null and any other value
     * all select ic_gender_2 and room_seat_tips_11.
     */
    fun setGender(view: View?, countryView: TextView?, gender: Int?) {
        when (gender) {
            0 -> {
                view?.setBackgroundResource(R.drawable.ic_gender_2)
                countryView?.setText(R.string.room_seat_tips_11)
            }
            1 -> {
                view?.setBackgroundResource(R.drawable.ic_gender_1)
                countryView?.setText(R.string.room_seat_tips_12)
            }
            else -> {
                view?.setBackgroundResource(R.drawable.ic_gender_2)
                countryView?.setText(R.string.room_seat_tips_11)
            }
        }
    }

    /**
     * A count of 3 shows as "x 3", and zero or negative counts are shown as they are.
     */
    fun setGiftCount(view: TextView, count: Int) {
        try {
            view.text = "x " + count
            view.visibility = View.VISIBLE
        } catch (e: Exception) {
            view.visibility = View.GONE
        }
    }

    /**
     * The view is made visible before the background is set, so if the VIP bubble fails it stays
     * visible with bg_message_default_bubble.
     */
    fun setMessageBubble(view: View?, level: Int?) {
        view?.apply {
            val levelEnum = findVipLevel(level)
            try {
                visibility = View.VISIBLE
                setBackgroundResource(levelEnum.messageBubbleBgId)
            } catch (e: Exception) {
                setBackgroundResource(R.drawable.bg_message_default_bubble)
            }
        }
    }

    fun setNickname(view: TextView?, level: Int, nickname: String?) {
        setNicknameWithColor(view, level, nickname, -1)
    }

    /**
     * Levels below 2 get a plain color: color_333333 when colorType is -1, and white for any other
     * value. From level 2 up the VIP level's exclusive nickname color is used, falling back to
     * color_FFC059 if that lookup throws. The text is set and the view shown first in every case.
     */
    fun setNicknameWithColor(view: TextView?, level: Int, nickname: String?, colorType: Int) {
        view?.apply {
            text = nickname
            visibility = View.VISIBLE
            if (level < 2) {
                if (colorType == -1) {
                    setTextColor(Utils.getApp().getResources().getColor(R.color.color_333333))
                } else {
                    setTextColor(Utils.getApp().getResources().getColor(R.color.white))
                }
                return
            }
            val levelEnum = findVipLevel(level)
            try {
                setTextColor(Utils.getApp().getResources().getColor(levelEnum.exclusiveNickColorId))
            } catch (e: Exception) {
                setTextColor(Utils.getApp().getResources().getColor(R.color.color_FFC059))
            }
        }
    }

    /**
     * The label drawable becomes the background of any view, but its alias becomes the text only
     * when the view is a TextView.
     */
    fun setRoomLabel(view: View?, labelId: Int?) {
        val levelEnum = RoomLabelUtils.fromLabelId(labelId)
        view?.setBackgroundResource(levelEnum.drawableId)
        (view as? TextView)?.text = levelEnum.alias
    }

    /**
     * Same as setRoomLabel, except that the label is resolved from a string code with
     * RoomLabelUtils.fromAlias.
     */
    fun setRoomLabelByCode(view: View?, code: String?) {
        val levelEnum = RoomLabelUtils.fromAlias(code)
        view?.setBackgroundResource(levelEnum.drawableId)
        (view as? TextView)?.text = levelEnum.alias
    }

    /**
     * Type "1" builds a drawable name from the level, so level 2 gives ic_room_1_2, and hides the
     * view when no such resource exists. Type "3" always shows ic_hot_3, whatever the level. Type
     * "2", null and other types hide the view. The icon is set as the background, not as the
     * image.
     */
    fun setRoomHotIcon(view: ImageView?, type: String?, level: Int?) {
        when (type) {
            "1" -> {
                try {
                    val resId =
                        Utils.getApp().getResources().getIdentifier("ic_room_1_${level}", "drawable", Utils.getApp().getPackageName())
                    if (resId <= 0) {
                        view?.visibility = View.GONE
                        return
                    }
                    view?.setBackgroundResource(resId)
                    view?.visibility = View.VISIBLE
                } catch (e: Exception) {
                    view?.visibility = View.GONE
                }
            }
            "2" -> {
                view?.visibility = View.GONE
            }
            "3" -> {
                view?.setBackgroundResource(R.drawable.ic_hot_3)
                view?.visibility = View.VISIBLE
            }
            else -> {
                view?.visibility = View.GONE
            }
        }
    }

    /**
     * The string template renders a null id as "ID:null".
     */
    fun setUserId(view: TextView?, userId: String?) {
        view?.text = "ID:$userId"
    }

    /**
     * Only status 2 shows the dot. Status 1, null and other values hide it.
     */
    fun setOnlineStatusDot(view: View?, status: Int?) {
        when (status) {
            1 -> { //在线
                view?.visibility = View.GONE
            }
            2 -> {//房间中
                view?.visibility = View.VISIBLE
                view?.setBackgroundResource(R.drawable.bg_online_status_point)
            }
            else -> {
                view?.visibility = View.GONE
            }
        }
    }

    fun setUserInfoBubble(view: View?, level: Int?) {
        view?.apply {
            val levelEnum = findVipLevel(level)
            try {
                visibility = View.VISIBLE
                setBackgroundResource(levelEnum.userInfoBgId)
            } catch (e: Exception) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Hides the view when the VIP level has no header SVGA asset name. Otherwise it plays that
     * asset through SvgaAnimHelper, passing 9999 as the third argument.
     */
    fun setUserInfoSvga(view: SVGAImageView?, level: Int?) {
        view?.apply {
            val levelEnum = findVipLevel(level)
            try {
                val resId = levelEnum.userInfoHeaderSVGA
                if (resId.isNullOrEmpty()) {
                    visibility = View.GONE
                    return
                }
                visibility = View.VISIBLE
                SvgaAnimHelper.getInstance(context).playAssetAnim(this, resId, 9999)
            } catch (e: Exception) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Status 2 uses the male in-room background only for gender 1; gender 0 and any other value
     * get the female one. Statuses other than 1 and 2 hide the view.
     */
    fun setOnlineStatus(view: DrawableTextView?, status: Int?, gender: Int) {
        when (status) {
            1 -> { //在线
                view?.visibility = View.VISIBLE
                view?.setBackgroundResource(R.drawable.bg_online_status_online)
                view?.text = Utils.getApp().getString(R.string.online_status_01)
            }
            2 -> {//房间中
                view?.visibility = View.VISIBLE
                view?.text = Utils.getApp().getString(R.string.online_status_02)
                when (gender) {
                    0 -> {
                        view?.setBackgroundResource(R.drawable.bg_online_status_female_in_room)
                    }
                    1 -> {
                        view?.setBackgroundResource(R.drawable.bg_online_status_male_in_room)
                    }
                    else -> {
                        view?.setBackgroundResource(R.drawable.bg_online_status_female_in_room)
                    }
                }
            }
            else -> {
                view?.visibility = View.GONE
            }
        }
    }


    /**
     * Only types 2, 4 and 5 show an icon, each with its own mipmap set as the background. Types 1
     * and 3, null and any other value hide the view.
     */
    fun setUserTypeIcon(ivUserType: ImageView, type: Int?) {
        when (type) {
            1 -> {
                ivUserType.visibility = View.GONE
            }
            2 -> {
                ivUserType.setBackgroundResource(R.mipmap.ic_user_type_2)
                ivUserType.visibility = View.VISIBLE
            }
            3 -> {
                ivUserType.visibility = View.GONE
            }
            4 -> {
                ivUserType.setBackgroundResource(R.mipmap.ic_user_type_4)
                ivUserType.visibility = View.VISIBLE
            }
            5 -> {
                ivUserType.setBackgroundResource(R.mipmap.ic_user_type_5)
                ivUserType.visibility = View.VISIBLE
            }
            else -> {
                ivUserType.visibility = View.GONE
            }
        }
    }

    /**
     * Unlike setVipIcon, this shows the grey icon for every level, CIVILIAN included. The view is
     * hidden only if setting the image throws.
     */
    fun setGreyVipIcon(view: ImageView?, level: Int?) {
        view?.apply {
            val levelEnum = findVipLevel(level)
            try {
                visibility = View.VISIBLE
                setImageResource(levelEnum.greyDrawableIconId)
            } catch (e: Exception) {
                visibility = View.GONE
            }
        }
    }

    fun setVipIcon(view: ImageView?, level: Int?) {
        view?.apply {
            val levelEnum = findVipLevel(level)
            // Matching is on memberLevel, so any level sharing CIVILIAN's memberLevel is hidden as
            // well.
            if (levelEnum.memberLevel == VipLevelEnum.CIVILIAN.memberLevel) {
                visibility = View.GONE
                return
            }
            try {
                visibility = View.VISIBLE
                setImageResource(levelEnum.highlightDrawableIconId)
            } catch (e: Exception) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Same name lookup as setCharmLevel with wealth_level, so level 10 gives wealth_level10. Here
     * the resources and the package name come from the view's own context rather than from
     * Utils.getApp().
     */
    fun setWealthLevel(view: ImageView?, level: Int?) {
        view?.apply {
            try {
                val resId =
                    context.resources.getIdentifier("wealth_level${level}", "mipmap", context.getPackageName())
                if (resId <= 0) {
                    visibility = View.GONE
                    return
                }
                setImageResource(resId)
                visibility = View.VISIBLE
            } catch (e: Exception) {
                visibility = View.GONE
            }
        }
    }

}
