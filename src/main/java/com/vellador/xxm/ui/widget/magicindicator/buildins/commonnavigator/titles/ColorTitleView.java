package com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title whose colour moves from the normal to the selected colour as its page scrolls in.
 */
public class ColorTitleView extends ColorTransitionPagerTitleView implements IPagerTitleView {

    public ColorTitleView(Context context) {
        super(context);
    }
}
