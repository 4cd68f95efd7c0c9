/*
 * Resolves a RoomLabelEnum from an id or an alias by scanning a fixed list in order, and falls
 * back to FRIENDS when nothing matches.
 */
package com.velnonex.live.v2.business.ui.commonpage.room

object RoomLabelUtils {

    private val defaultLabels = listOf(
        RoomLabelEnum.SOCCER,
        RoomLabelEnum.KORAN,
        RoomLabelEnum.GAME,
        RoomLabelEnum.CHAT,
        RoomLabelEnum.SING,
        RoomLabelEnum.FRIENDS,
        RoomLabelEnum.DEFAULT,
    )

    fun fromLabelId(labelId: Int?): RoomLabelEnum {
        // A null or unknown id, such as 6, yields FRIENDS rather than DEFAULT.
        return defaultLabels.find { it.labelId == labelId } ?: RoomLabelEnum.FRIENDS
    }

    fun fromAlias(s: String?): RoomLabelEnum {
        // Both sides are lowercased, so "SING" matches Sing; a null alias never matches and falls
        // back to FRIENDS.
        return defaultLabels.find { it.alias.lowercase() == s?.lowercase() } ?: RoomLabelEnum.FRIENDS
    }
}
