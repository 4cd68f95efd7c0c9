/*
 * Keeps the music play mode as an int under one key in the default SPUtils file.
 */
package com.zalbevia;

import com.blankj.utilcode.util.SPUtils;

/**
 * 本地设置
 */
public class PreferencesUtils {

    private static final String KEY_MUSIC_SETTING = "music_setting";

    /** 音乐播放模式: 1 = loop the list, -1 = play once */
    public static int readMusciSetting() {
        // With nothing stored yet, the default 1 is returned.
        return SPUtils.getInstance().getInt(KEY_MUSIC_SETTING, 1);
    }

    public static void setMusciSettin(int setting) {
        SPUtils.getInstance().put(KEY_MUSIC_SETTING, setting);
    }
}
