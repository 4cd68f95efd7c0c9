package com.hncxco.library_utils;

import android.content.Context;

/**
 * Display helpers; the conversion is the one of {@link DensityUtil}.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
