package com.vellador.xxm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The square's public message area, as SquareFragment's binding finds it.
 */
public class PublicMessageView extends LinearLayout {

    public PublicMessageView(Context context) {
        super(context);
    }

    public PublicMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
