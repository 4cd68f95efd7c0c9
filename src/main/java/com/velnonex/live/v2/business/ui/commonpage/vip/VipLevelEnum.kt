/*
 * Defines one entry per member tier, pairing the tier number with the Android resource ids and
 * SVGA file names used to decorate that tier. In the id fields, zero means there is no resource;
 * in the SVGA fields, null means there is no animation. Entries implement Serializable, so they
 * can be passed wherever a Serializable is accepted.
 */
package com.velnonex.live.v2.business.ui.commonpage.vip

import com.pelridor.erban.R
import java.io.Serializable

/**
 * memberLevel is the key that findVipLevel and getRepresentativeName match on, and entries are
 * declared in ascending level order from 0 to 6.
 */
enum class VipLevelEnum(//vip 等级
    val memberLevel:Int,
    //会员称号
    val representativeNameId:Int,
    //名称
    val alias: String,
    //高亮图标
    val highlightDrawableIconId:Int,
    //置灰图标
    val greyDrawableIconId:Int,
    //横幅炫酷大特效
    val displayBigSVGA:String?,
    //进入房间特效
    val exclusiveEntryRoomSVGA:String?,
    //公聊区聊天号颜色
    val exclusiveNickColorId:Int,
    //个人资料卡背景
    val userInfoBgId: Int,
    //个人资料卡入场特效
    val userInfoHeaderSVGA:String?,
    //消息气泡背景
    val messageBubbleBgId:Int,
    //资料卡头像框
    val vipExclusiveHeadWearSVGA:String?,
    //声波颜色
    val acousticWaveColorId: Int,
    ) : Serializable {
    /**
     * Holds the values for users with no tier: zero title and icon ids and no animations. Level 0
     * is not in vipLevels, so this entry is reached only as findVipLevel's default.
     */
    CIVILIAN(0,0,"CIVILIAN",
        0,0,null,null,R.color.color_FFC059,R.drawable.bg_user_card_vip_defualt,null,
        R.drawable.bg_message_default_bubble,null,R.color.white
    ),
    /**
     * VIP1 has its own title, icons and banner animation. It reuses CIVILIAN's nick color, card
     * background, bubble and wave color, and it has no entry, card header or headwear animation.
     */
    VIP1(1,R.string.vip1_representative_viscount,"VIP1",
        R.mipmap.vip1_icon_noble_viscount,R.mipmap.vip1_icon_noble_viscount_invalid,
        "vip1_noble_viscount.svga",null,R.color.color_FFC059,R.drawable.bg_user_card_vip_defualt,null,
        R.drawable.bg_message_default_bubble,null,R.color.white
        ),
    /**
     * From VIP2 up, every field is set, and each tier has its own colors, card background, bubble
     * drawable and animations.
     */
    VIP2(2,R.string.vip2_representative_earl,"VIP2",
        R.mipmap.vip2_icon_noble_count,R.mipmap.vip2_icon_noble_count_invalid,
        "vip2_noble_count.svga","vip2_count_exclusive_entry_room.svga",R.color.color_3D98FF,
        R.mipmap.bg_user_card_vip2,"ic_vip_bg_02.svga",
        R.drawable.messenge_vip2,"vip2_headwear_noble_count.svga",R.color.color_4B6AB2
    ),
    VIP3(3,R.string.vip3_representative_marquis,"VIP3",
        R.mipmap.vip3_icon_noble_marquis,R.mipmap.vip3_icon_noble_marquis_invalid,
        "vip3_noble_marquis.svga","vip3_marquis_exclusive_entry_room.svga",R.color.color_FF48AB,
        R.mipmap.bg_user_card_vip3,"ic_vip_bg_03.svga",
        R.drawable.messenge_vip3,"vip3_headwear_noble_marquis.svga",R.color.color_BE4540
    ),
    VIP4(4,R.string.vip4_representative_duke,"VIP4",
        R.mipmap.vip4_icon_noble_duke,R.mipmap.vip4_icon_noble_duke_invalid,
        "vip4_noble_duke.svga","vip4_duke_exclusive_entry_room.svga",R.color.color_E445FF,
        R.mipmap.bg_user_card_vip4,"ic_vip_bg_04.svga",
        R.drawable.messenge_vip4,"vip4_headwear_noble_duke.svga",R.color.color_8D30A3
    ),
    VIP5(5,R.string.vip5_representative_king,"VIP5",
        R.mipmap.vip5_icon_noble_king,R.mipmap.vip5_icon_noble_king_invalid,
        "vip5_noble_king.svga","vip5_king_exclusive_entry_room.svga",R.color.color_FF4F27,
        R.mipmap.bg_user_card_vip5,"ic_vip_bg_05.svga",
        R.drawable.messenge_vip5,"vip5_headwear_noble_king.svga",R.color.color_9B5721
    ),
    VIP6(6,R.string.vip6_representative_super_god,"VIP6",
        R.mipmap.vip6_icon_noble_gold,R.mipmap.vip6_icon_noble_gold_invalid,
        "vip6_noble_gold.svga","vip6_gold_exclusive_entry_room.svga",R.color.color_FFDD1E,
        R.mipmap.bg_user_card_vip6,"ic_vip_bg_06.svga",
        R.drawable.messenge_vip6,"vip6_headwear_noble_gold.svga",R.color.color_93773E
    )
}
