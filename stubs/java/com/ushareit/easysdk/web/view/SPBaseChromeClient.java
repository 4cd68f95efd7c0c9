/*
 * Stand-in for the SHAREit web-pay SDK (com.ushareit.easysdk.web.view.SPBaseChromeClient). The pay pages are plain web pages in a WebView;
 * the stand-in sets the WebView up and hands file-chooser results back to the page.
 */
package com.ushareit.easysdk.web.view;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ushareit.easysdk.web.util.SPWebHelper;

/**
 * Lets the page pick files: the chooser is started by the helper, whose onActivityResult answers
 * the page.
 */
public class SPBaseChromeClient extends WebChromeClient {
    private final SPWebHelper helper;

    public SPBaseChromeClient(SPWebHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return helper.showFileChooser(filePathCallback, fileChooserParams);
    }
}
