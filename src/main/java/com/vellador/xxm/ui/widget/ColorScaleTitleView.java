/*
 * Layers a size change on the parent's colour change, scaling the text in step with the pager's
 * enter and leave progress.
 */
package com.vellador.xxm.ui.widget;

import android.content.Context;

import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title that changes colour and grows from minScale to full size as its page comes in.
 */
public class ColorScaleTitleView extends ColorTransitionPagerTitleView implements IPagerTitleView {

    private float minScale = 0.75f;

    public ColorScaleTitleView(Context context) {
        super(context);
    }

    /**
     * Takes effect from the next enter or leave callback; the current scale is left as is.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // With 0.75, half entered gives 0.875 and fully entered gives 1.
        float scale = minScale + (1.0f - minScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter: half left gives 0.875 and fully left returns to minScale.
        float scale = 1.0f + (minScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
