/*
 * Shows a url passed in the "url" extra in a WebView, with a progress bar that follows loading and
 * a title bar that takes the page's title. The start url decides both whether the JavaScript
 * bridge is attached and how later links are routed, through isAppPage. Back steps through the
 * page history before leaving the screen.
 */
package com.vellador.xxm.ui.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pelridor.erban.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.velnonex.live.utils.JsBridge;
import com.zalbevia.UriProvider;
import com.zalbevia.WebUrl;

/**
 * The app's H5 page: agreements, FAQ, ranks, banners and activities open here by url.
 */
public class CommonWebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        initTitleBar("");
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);
        // A missing or empty extra leaves a blank page; the title bar stays empty until a page
        // reports its title.
        url = getIntent().getStringExtra("url");
        // Settings and clients are set before loadUrl so the first page loads with them.
        initWebView();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // An https page may not pull in http content.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // WebUrl.USER_AGENT is appended to the stock agent string, not put in its place.
        settings.setUserAgentString(settings.getUserAgentString() + WebUrl.USER_AGENT);
        // The bridge hands out the login ticket, so only the app's own pages get it, and a link
        // from one of them to another host opens outside the app instead of in this view.
        if (isAppPage(url)) {
            webView.addJavascriptInterface(new JsBridge(this), "androidJsObj");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Links stay in the view when the start page is outside the app's host, or when
                // the link is on that host; only a link away from the app's host out of an app
                // page is handed to the system and consumed by returning true.
                if (!isAppPage(url) || isAppPage(link)) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    // No app takes this link; the page stays where it is.
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                // Hides at the end of each page; nothing here shows it again for later pages.
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, s);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mTitleBar != null) {
                    mTitleBar.setTitle(title);
                }
            }
        });
    }

    private static boolean isAppPage(String link) {
        // Hosts compare case-insensitively; a null link, or one with no host, never counts as an
        // app page.
        String host = link == null ? null : Uri.parse(link).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(UriProvider.H5_URL).getHost());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
