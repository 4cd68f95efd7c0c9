/*
 * A Toolbar subclass that adds no behaviour. It has the three usual view constructors, so it can
 * be built in code, inflated from XML or given a default style attribute.
 */
package com.vellador.xxm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The app's toolbar view, an AppCompat Toolbar usable from layouts.
 */
public class ToolBar extends Toolbar {

    public ToolBar(Context context) {
        super(context);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
