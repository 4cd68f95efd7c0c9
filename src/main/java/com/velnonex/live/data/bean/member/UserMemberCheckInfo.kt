/*
 * Holds one user's membership record as serializable data: ids, gold prices, day counts, expiry
 * values, timestamps and tip settings. Every setter is private, so outside code can only read
 * these values.
 */
package com.velnonex.live.data.bean.member

import java.io.Serializable

class UserMemberCheckInfo : Serializable {

    var id: Long? = null
        private set
    var uid: Long? = null
        private set
    var mid: Int? = null
        private set
    var gold: Int? = null
        private set
    var discountGold: Int? = null
        private set
    var validDay: Int? = null
        private set
    var rightCounter: Int? = null
        private set
    var expiredDays: Int? = null
        private set
    var expireFlag: String? = null
        private set
    var afterDaysExpired: Int? = null
        private set
    var validTime: String? = null
        private set
    var createTime: String? = null
        private set
    var updateTime: String? = null
        private set
    /**
     * Unlike the other fields, this one is non-null and starts as false.
     */
    var tipsNeedShow: Boolean = false
        private set
    var tipsType: String? = null
        private set

}
