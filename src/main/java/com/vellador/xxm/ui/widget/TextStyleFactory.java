package com.vellador.xxm.ui.widget;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Text sizes for texts drawn into animations, in pixels.
 */
public class TextStyleFactory {

    private TextStyleFactory() {
    }

    /** The pixel size of a text of sizeSp scaled pixels. */
    public static int create(int sizeSp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, Resources.getSystem().getDisplayMetrics());
    }
}
