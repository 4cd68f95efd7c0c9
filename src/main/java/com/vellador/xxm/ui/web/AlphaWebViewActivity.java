/*
 * Shows one web page whose address arrives as the "url" intent extra, and exposes a JsBridge to
 * the page's scripts. onCreate reads the extra, finds the web view, builds the bridge and calls
 * loadPageUrl. loadPageUrl starts the load and then applies settings and clients through initData.
 * When a page finishes, the result of the page's shareInfo() script is parsed from JSON into
 * shareInfo. Messages delivered through the CoreManager registration reach the bridge unless they
 * repeat the previous one.
 */
package com.vellador.xxm.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.common.ICommonClient;
import com.zalbevia.redpacket.bean.WebViewInfo;
import com.velnonex.live.ui.base.BaseActivity;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.utils.JsBridge;

public class AlphaWebViewActivity extends BaseActivity {

    /**
     * Filled from the "url" extra in onCreate; null when the extra is absent.
     */
    public String url;

    private WebView webView;

    private WebViewInfo shareInfo = null;

    /**
     * Last message seen by onReceiveFruitMsg, kept so an immediate repeat is dropped.
     */
    private String lastFruitMsg;

    /**
     * Passed to the bridge in initData; nothing shown assigns it, so it keeps the int default 0.
     */
    private int pageType;
    private JsBridge jsBridge;
    private Handler uiHandler = new Handler();

    private WebChromeClient chromeClient;

    /**
     * Wired to the container view's click in onCreate; closes the activity.
     */
    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * Stores the address under the same "url" key that onCreate reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AlphaWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Each call also reruns initData, so the bridge and a new WebViewClient are registered again.
     */
    public void loadPageUrl(String url) {
        webView.loadUrl(url);
        initData();
    }

    @Override
    protected void initViews() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        // The base's onCreate calls this before the web view is found; loadPageUrl calls it again.
        if (webView == null) return;
        WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(true);           //DOM
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MiB cap.
        webSetting.setAppCacheMaxSize(8 * 1024 * 1024);     //最大缓存
        webSetting.setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21; NEVER_ALLOW blocks http resources inside
        // https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The page type must reach the bridge before the bridge is exposed to scripts.
        jsBridge.setPageType(pageType);
        // Page scripts reach the bridge as window.androidJsObj.
        webView.addJavascriptInterface(jsBridge, "androidJsObj");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                hideProgress();
                try {
                    webView.setVisibility(View.VISIBLE);
                    // evaluateJavascript hands back the script result JSON-encoded, so a string
                    // arrives wrapped in quotes with escaped inner quotes, which parseShareInfo
                    // undoes.
                    webView.evaluateJavascript("shareInfo()", (String s1) -> parseShareInfo(s1));
                } catch (Exception e) {

                    e.printStackTrace();
                    LogUtil.logDebugChunked(
                            "onReceiveValue11Exception", shareInfo + "   " + e.toString());
                }
                super.onPageFinished(view, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                // Both buttons and the back key cancel the handler, so a page with a certificate
                // error is never loaded.
                AlertDialog.Builder builder = new AlertDialog.Builder(AlphaWebViewActivity.this);
                builder.setMessage(AlphaWebViewActivity.this.getString(R.string.ssl_fail_toast));
                builder.setPositiveButton(AlphaWebViewActivity.this.getString(R.string.go_on),
                        (dialog, which) -> sslErrorHandler.cancel());
                builder.setNegativeButton(AlphaWebViewActivity.this.getString(R.string.cancel),
                        (dialog, which) -> sslErrorHandler.cancel());
                builder.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {

                    // Only the release of the back key is consumed; the press passes through.
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        sslErrorHandler.cancel();
                        dialogInterface.dismiss();
                        return true;
                    }
                    return false;
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                // getButton returns the buttons only after show(), so the colour is set here.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

            }

            // Example: the raw value "{\"t\":\"x\"}" with outer quotes loses its backslashes and
            // then its first and last quote, leaving {"t":"x"} for Gson.
            private void parseShareInfo(String s1) {
                LogUtil.logDebugChunked("onReceiveValue11", shareInfo + "");

                // "null" is the text evaluateJavascript reports when the script yields null or
                // undefined.
                if (!StringUtil.isEmpty(s1) && !s1.equals("null")) {
                    // Removes every backslash, including any that escaped characters inside JSON
                    // string values.
                    s1 = s1.replace("\\", "");
                    //                会有前后的引号问题
                    if (s1.indexOf("\"") == 0) {
                        s1 = s1.substring(1, s1.length());
                    }

                    if (s1.lastIndexOf("\"") == s1.length() - 1) {
                        s1 = s1.substring(0, s1.length() - 1);
                    }

                    try {
                        Gson gson = new Gson();
                        // On malformed JSON the catch below leaves the earlier shareInfo in place.
                        shareInfo = gson.fromJson(s1, WebViewInfo.class);
                        LogUtil.logDebugChunked("onReceiveValue", shareInfo + "");
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        webView.setWebChromeClient(chromeClient);
        //在userAgent添加spartApp 标识
        String userAgent = webView.getSettings().getUserAgentString();
        // The marker is appended with no separator and lets the page detect this app.
        webView.getSettings().setUserAgentString(userAgent + "spartApp");
    }

    @Override
    protected BindingConfig createBindingConfig() {
        return new BindingConfig(R.layout.activity_alpha_web_view, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setBindVariablesEnabled(false);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        webView = findViewById(R.id.webview);
        // Colour 0 is fully transparent.
        webView.setBackgroundColor(0);
        findViewById(R.id.cl_web_container).setOnClickListener(this::onCloseClicked);
        // Must exist before loadPageUrl, because initData dereferences it.
        jsBridge = new JsBridge(this);
        loadPageUrl(url);
        // Registers the annotated callbacks such as onReceiveFruitMsg; onDestroy removes the
        // registration.
        CoreManager.addClient(this);
        showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the view cleared, a late onReceiveFruitMsg skips forwarding.
        webView = null;
        CoreManager.removeClient(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through web history first and only closes the activity when there is
            // none.
            if ((webView.canGoBack())) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: "a", "a", "b", "a" forwards "a", "b", "a". lastFruitMsg is updated even when the
     * bridge or view is null, so a message dropped then is also skipped if it repeats.
     */
    @CoreClient(coreClientClass = ICommonClient.class)
    public void onReceiveFruitMsg(String msg) {
        // 要避免消息重复传入
        LogUtil.logDebugChunked("onReceiveFruitMsg====", ": msg=" + msg);
        if (TextUtils.isEmpty(lastFruitMsg) || !lastFruitMsg.equals(msg)) {
            if (jsBridge != null) {
                if (webView != null) {
                    jsBridge.receiveFruitMsg(msg);
                }
            }

            lastFruitMsg = msg;
        }
    }
}
