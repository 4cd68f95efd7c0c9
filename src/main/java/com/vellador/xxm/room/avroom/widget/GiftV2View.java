package com.vellador.xxm.room.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over the room where gift effects play. release() stops and drops what is playing
 * when the room screen goes away.
 */
public class GiftV2View extends FrameLayout {

    public GiftV2View(Context context) {
        this(context, null);
    }

    public GiftV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        removeAllViews();
    }
}
