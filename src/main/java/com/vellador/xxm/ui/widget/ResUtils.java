package com.vellador.xxm.ui.widget;

import com.vellador.xxm.VelnoNexApplication;

/**
 * App resources outside a view or activity.
 */
public class ResUtils {

    private ResUtils() {
    }

    public static String getString(int resId) {
        return VelnoNexApplication.getContext().getString(resId);
    }
}
