/*
 * Maps a room's background string to a drawable resource id.
 */
package com.vellador.xxm.room.avroom.other;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.util.StringUtils;

/**
 * @Desc 房间背景工具类
 */
public class RoomBackgroundUtil {

    public static int getDefaultBackgroundRes() {
        // 默认背景图
        return R.drawable.bg_live_room;
    }

    /**
     * Returns the same drawable as getDefaultBackgroundRes whether the string is empty or not.
     */
    public static int getBackgroundRes(String backgroundStr) {
        if (StringUtils.isEmpty(backgroundStr)) {
            // 默认背景图
            return R.drawable.bg_live_room;
        }
        return R.drawable.bg_live_room;
    }
}
