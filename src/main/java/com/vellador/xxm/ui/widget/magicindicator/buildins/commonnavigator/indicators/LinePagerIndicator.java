package com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;

import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * The line under the selected tab: the library's LinePagerIndicator as the app's IPagerIndicator.
 */
public class LinePagerIndicator extends net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
        implements IPagerIndicator {

    public LinePagerIndicator(Context context) {
        super(context);
    }
}
