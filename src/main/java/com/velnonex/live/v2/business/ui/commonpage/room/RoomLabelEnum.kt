/*
 * Defines each room category with a numeric id, an alias that is matched case-insensitively during
 * lookups, and a pink background drawable; the ids skip 6 and 7, so FRIENDS is 8.
 */
package com.velnonex.live.v2.business.ui.commonpage.room

import com.pelridor.erban.R

enum class RoomLabelEnum(val labelId: Int, val alias: String, val drawableId: Int) {
    /** 默认 */
    DEFAULT(0, "default", R.drawable.bg_pink_nonaml),

    /** 唱歌 */
    SING(1, "Sing", R.drawable.bg_pink_sing),

    /** 闲聊 */
    CHAT(2, "Chat", R.drawable.bg_pink_chat),

    /** 游戏 */
    GAME(3, "Game", R.drawable.bg_pink_game),

    KORAN(4, "Koran", R.drawable.bg_pink_koran),

    /**足球 */
    SOCCER(5, "Soccer", R.drawable.bg_pink_soccer),

    /**交友 */
    FRIENDS(8, "Friends", R.drawable.bg_pink_friends),
}
