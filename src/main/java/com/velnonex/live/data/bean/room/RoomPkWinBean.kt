/*
 * Carries the winning side of a room PK result as a mutable data class, and Serializable lets it
 * pass through Java serialization.
 */
package com.velnonex.live.data.bean.room

import java.io.Serializable

data class RoomPkWinBean(
    /**
     * 胜方erbno
     */
    var erBanNo: Int,
    /**
     * 胜方的礼物编号
     */
    var giftNum: Int,
    /**
     * 胜方礼物url
     */
    var gifUrl: String,
    /**
     * 胜方PK记录ID
     */
    var pkRecordId: Int,
    var receiverErBanNo: Int,
    /**
     * 胜方头像
     */
    var winAvatar: String,
    /**
     * 胜方uid
     */
    var winUid: Int,
) : Serializable
