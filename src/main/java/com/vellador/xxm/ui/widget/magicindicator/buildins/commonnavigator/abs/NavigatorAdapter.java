package com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * Gives the app's CommonNavigator its tab count, one title per tab and the indicator.
 */
public abstract class NavigatorAdapter extends CommonNavigatorAdapter {

    @Override
    public abstract IPagerTitleView getTitleView(Context context, int index);

    @Override
    public abstract IPagerIndicator getIndicator(Context context);
}
