package com.vellador.xxm.ui.widget.magicindicator.builtin.commonnavigator.titles;

import android.content.Context;

import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title that switches between the normal and the selected colour when its page is selected.
 */
public class ColorTitleView2 extends SimplePagerTitleView implements IPagerTitleView {

    public ColorTitleView2(Context context) {
        super(context);
    }
}
