/*
 * Looks up a numeric member level among VIP1 to VIP6 and returns either that entry or its title
 * string.
 */
package com.velnonex.live.v2.business.ui.commonpage.vip

import com.blankj.utilcode.util.Utils

val vipLevels = listOf(VipLevelEnum.VIP1, VipLevelEnum.VIP2,
    VipLevelEnum.VIP3, VipLevelEnum.VIP4,
    VipLevelEnum.VIP5, VipLevelEnum.VIP6)
fun getRepresentativeName(int: Int?): String {
    return vipLevels.find {
        it.memberLevel == int
    }.let {
        val id = it?.representativeNameId ?: 0
        if (id == 0) "" else Utils.getApp().getString(id)
    }
}

fun findVipLevel(int: Int?): VipLevelEnum {
    return vipLevels.find {
        it.memberLevel == int
    }.let {
        // Null, 0 or any level above 6 yields CIVILIAN, because CIVILIAN is not in vipLevels.
        it ?: VipLevelEnum.CIVILIAN
    }
}
