package com.pelridor.xchat_framework.util.util;

import android.content.Context;

public class DensityUtil {

    /**
     * dp in pixels of the context's display, rounded; of the system's display when there is no
     * context yet (an adapter sizes its items in its constructor, before it has one).
     */
    public static int dip2px(Context context, float dp) {
        float density = (context == null ? android.content.res.Resources.getSystem() : context.getResources()).getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
