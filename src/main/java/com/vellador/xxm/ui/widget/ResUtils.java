package com.vellador.xxm.ui.widget;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * App resources outside a view or activity.
 */
public class ResUtils {

    private ResUtils() {
    }

    public static String getString(int resId) {
        return BasicConfig.INSTANCE.getAppContext().getString(resId);
    }
}
