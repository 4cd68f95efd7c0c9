package com.velnonex.live.data.bean.room

import com.zalbevia.gift.GiftInfo

import java.io.Serializable

/**
 * pk送礼物的bean
 */
data class RoomPkGiftBean(var goldNum: Int, var gifts: List<GiftInfo>) : Serializable
