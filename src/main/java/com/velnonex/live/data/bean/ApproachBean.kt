/*
 * Mutable Serializable record of one purchasable approach item, with price, discount, time-limit
 * and image fields, all defaulted so a no-argument instance is fully initialized.
 */
package com.velnonex.live.data.bean

import java.io.Serializable

class ApproachBean : Serializable {
    var approachId = 0
    var approachName: String? = null
    var type = 0
    var effectiveTime = 0 // 有效时长
    var goldPrice = 0
    var timeLimit = false
    var isPurse = 0
    var discountGold = 0
    var allowPurse = false
    var picUrl: String? = null
    var hasVggPic = false
    var vggUrl: String? = null
    var daysRemaining = 0
}
