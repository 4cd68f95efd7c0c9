package com.velnonex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The room's web layer (the fruit machine game page is loaded into it).
 */
public class CusWebView extends WebView {

    public CusWebView(Context context) {
        super(context);
    }

    public CusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
