/*
 * Serializable display model for a CP pair, holding fields for the left and right members and
 * values for the relation, built from CPInfoBeanReq responses by fromRequestList. Its fields are
 * Strings, numbers and boxed Longs, so the whole object can be serialized.
 */
package com.velnonex.live.ui.page.me.cp

import com.vellador.xxm.utils.NumberFormatter
import com.velnonex.live.data.bean.CPInfoBeanReq
import java.io.Serializable

class CpInfoBean : Serializable {

    var cpId: Int = 0

    var uidLeft: Long? = null
    var uidRight: Long? = null
    var nickLeft: String? = null
    var nickRight: String? = null
    var avatarLeft: String? = null
    var avatarRight: String? = null
    var cpLevel: Int = 0
    var loveDay: String? = null
    var loveDesc: String? = null

    var leftMemberLevel: Int = 0

    var rightMemberLevel: Int = 0

    /**
     * Holds cpExperience formatted by NumberFormatter, not a day count. loveValue holds the same
     * number unformatted.
     */
    var loveDay1: String? = null
    var loveValue: String? = null
    var diffExperience: Long = 0
    /**
     * Taken from countDownDesc. CpDialog shows the keep state whenever this is non-empty.
     */
    var removeCpTime: String? = null
    var removeCpKeepTime: String? = null
    var leftVggUrl: String? = null
    var rightVggUrl: String? = null

    companion object {
        /**
         * Returns null for a null list, and otherwise one bean per item in the same order, so an
         * empty list gives an empty list.
         */
        fun fromRequestList(list: List<CPInfoBeanReq>?): List<CpInfoBean>? {
            return list?.map { item ->
                CpInfoBean().apply {
                    cpId = item.id
                    uidLeft = item.leftUid.toLong()
                    uidRight = item.rightUid.toLong()
                    nickLeft = item.leftName
                    nickRight = item.rightName
                    avatarLeft = item.leftAvatar
                    avatarRight = item.rightAvatar
                    cpLevel = item.level
                    // Built by string interpolation, so a dateDiff of 5 becomes "5".
                    loveDay = "${item.dateDiff}"
                    loveDesc = item.remark
                    diffExperience = item.diffExperience
                    leftMemberLevel = item.leftMemberLevel
                    rightMemberLevel = item.rightMemberLevel
                    loveDay1 = NumberFormatter.formatInt(item.cpExperience)
                    loveValue = "${item.cpExperience}"
                    removeCpTime = item.countDownDesc
                    removeCpKeepTime = item.coupleLiftTime
                    leftVggUrl = item.leftVggUrl
                    rightVggUrl = item.rightVggUrl
                }
            }
        }
    }
}
