/*
 * Adds nothing to AppCompatTextView; the two constructors let it be built from code or inflated
 * from XML.
 */
package com.velnonex.live.ui.widget.livefloatflag;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The gift flag's count text ("x3").
 */
public class MagicTextView extends AppCompatTextView {

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
