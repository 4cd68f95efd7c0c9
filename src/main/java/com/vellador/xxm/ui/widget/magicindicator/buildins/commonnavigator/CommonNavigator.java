package com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;

/**
 * The app's tab row for a MagicIndicator: the library's CommonNavigator under the app's own package.
 */
public class CommonNavigator extends net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator {

    public CommonNavigator(Context context) {
        super(context);
    }
}
