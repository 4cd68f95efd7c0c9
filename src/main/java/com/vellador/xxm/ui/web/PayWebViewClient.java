package com.vellador.xxm.ui.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ushareit.easysdk.web.view.SPWebView;

/**
 * Keeps the checkout pages inside the pay web view. A link to any other scheme (a wallet app, or
 * the app's own scheme that the checkout returns to when it is done) is handed to the system.
 */
public class PayWebViewClient extends WebViewClient {
    private final Activity activity;

    public PayWebViewClient(Activity activity, SPWebView webView) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app takes this link; the page stays where it is.
        }
        return true;
    }
}
