/*
 * Gathers the room's current activity data into one data class: activity list, red envelope, PK,
 * turntable, moraInfo, treasure, win dialogs, charge-gift picture and flyVo. Any of these may be
 * null.
 */
package com.velnonex.live.data.bean.room

import com.vellador.xxm.bean.response.TurntableState
import com.vellador.xxm.room.jewelbox.model.TreasureRewardModel
import com.zalbevia.redpacket.bean.ActionDialogInfo
import com.zalbevia.room.bean.MoreUnpkFingerGuessingMsgInfo
import com.velnonex.live.data.bean.RedenvelopeInfo
import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem
import com.velnonex.live.ui.page.room.bean.LuDoInfo

import java.io.Serializable

/**
 * Java serialization of this object also writes every non-null property, so each referenced type
 * must itself be serializable at runtime.
 */
data class RoomAllDoingsBean(
    var roomActivitys: List<RoomActivityItem>?,
    var redenvelopeInfo: RedenvelopeInfo?,
    var pkInfo: RoomPkInfoBean?,
    var turnplateInfo: TurntableState?,
    var moraInfo: List<MoreUnpkFingerGuessingMsgInfo>?,
    var treasureInfo: TreasureRewardModel?,
    var listWinActivity: List<ActionDialogInfo>?,
    var chargeGiftPic: String?,
    var flyVo: LuDoInfo?
) :Serializable
