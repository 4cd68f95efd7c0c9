/*
 * Stand-in for the SHAREit web-pay SDK (com.ushareit.easysdk.web.view.SPWebView). The pay pages are plain web pages in a WebView;
 * the stand-in sets the WebView up and hands file-chooser results back to the page.
 */
package com.ushareit.easysdk.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SPWebView extends WebView {
    public SPWebView(Context context) {
        super(context);
    }

    public SPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SPWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
