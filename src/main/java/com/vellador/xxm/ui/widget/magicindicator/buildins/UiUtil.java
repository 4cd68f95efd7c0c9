package com.vellador.xxm.ui.widget.magicindicator.buildins;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * dp to pixel conversion for the indicator code.
 */
public final class UiUtil {

    public static int dip2px(Context context, double dpValue) {
        return UIUtil.dip2px(context, dpValue);
    }
}
