/*
 * Serializable record of one approach purchase by a user; the in-use flag is an Int reached only
 * through isUse() and setUse().
 */
package com.velnonex.live.data.bean

import java.io.Serializable

class BuyApproachBean : Serializable {
    var recordId = 0
    var uid = 0
    var approachId = 0
    var approachDate = 0
    private var isUse = 0
    var totalGoldNum = 0
    var createTime: Long = 0


    fun isUse(): Int {
        return isUse
    }

    fun setUse(isUse: Int) {
        this.isUse = isUse
    }
}
