/*
 * Adds nothing to AppCompatTextView: the three constructors pass their arguments straight through,
 * so drawableStart, drawableTop, drawableEnd and drawableBottom are applied by the parent class.
 */
package com.hncxco.library_ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose compound drawables come from the layout (drawableStart/Top/End/Bottom).
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
