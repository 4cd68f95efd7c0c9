package com.vellador.xxm.ui.widget;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A scaling tab title whose selected tab is also set in bold.
 */
public class GradientScaleTitleView extends ColorScaleTitleView {

    public GradientScaleTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
