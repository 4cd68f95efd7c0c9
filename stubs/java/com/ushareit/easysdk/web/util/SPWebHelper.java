/*
 * Stand-in for the SHAREit web-pay SDK (com.ushareit.easysdk.web.util.SPWebHelper). The pay pages are plain web pages in a WebView;
 * the stand-in sets the WebView up and hands file-chooser results back to the page.
 */
package com.ushareit.easysdk.web.util;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.ushareit.easysdk.web.view.SPBaseChromeClient;
import com.ushareit.easysdk.web.view.SPWebView;

public class SPWebHelper {
    public static final int REQUEST_FILE_CHOOSER = 0x5350;

    private Activity activity;
    private ValueCallback<Uri[]> pendingFileCallback;

    /**
     * Turns on what the pay pages need (JavaScript, DOM storage) and installs default clients.
     */
    public void initWebView(Application application, Activity activity, SPWebView webView) {
        this.activity = activity;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new SPBaseChromeClient(this));
    }

    public boolean showFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        if (activity == null || params == null) {
            return false;
        }
        if (pendingFileCallback != null) {
            pendingFileCallback.onReceiveValue(null);
        }
        pendingFileCallback = callback;
        try {
            activity.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            pendingFileCallback = null;
            return false;
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || pendingFileCallback == null) {
            return;
        }
        pendingFileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        pendingFileCallback = null;
    }

    /**
     * The pages ask for no runtime permission, so there is nothing to resume here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
