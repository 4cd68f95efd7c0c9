/*
 * Static helpers that read the screen density and two framework resources; the class can't be
 * instantiated.
 */
package com.vellador.xxm.ui.widget.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion and the navigation bar's size.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource is absent, which counts as no navigation bar.
        return id > 0 && res.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        if (!hasNavigationBar(context)) {
            return 0;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns 0 both when no navigation bar is shown and when the framework has no such
        // dimension.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
