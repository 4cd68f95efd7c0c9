package com.vellador.xxm.ui.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab indicator view, used by its layouts and screens: the library's MagicIndicator under the
 * app's own package.
 */
public class MagicIndicator extends net.lucode.hackware.magicindicator.MagicIndicator {

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
