package com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title that switches between the normal and the selected colour when its page is selected.
 */
public class SimplePagerTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
        implements IPagerTitleView {

    public SimplePagerTitleView(Context context) {
        super(context);
    }
}
