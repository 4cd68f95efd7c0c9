package com.vellador.xxm.ui.widget;

import android.content.res.Resources;

/**
 * dp to pixels on the device's display.
 */
public class DimensionUtil {

    private DimensionUtil() {
    }

    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
