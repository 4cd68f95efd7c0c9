/*
 * Shows a game web page full screen in a WebView and keeps it in step with the rest of the app.
 * start passes the page url and a token through the Intent, and onCreate reads them and binds the
 * views. It then calls loadGamePage, which appends uid, token and a language tag to the url, loads
 * it and configures the WebView. While the activity is alive it is registered on the EventBus: a
 * TextHolder event makes the page run XGUpdateCoin(), and activity results with a matching code
 * are posted back out as ActivityResultBean. A shared-preferences flag isGame is set true on each
 * resume and false on destroy.
 */
package com.velnonex.live.ui.page.room.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.room.charge.ChargeDialog;
import com.vellador.xxm.ui.wallet.data.ActivityResultBean;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.ui.page.room.event.TextHolder;
import com.velnonex.live.utils.JsBridge;
import com.velnonex.live.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen web page that hosts the fishing game.
 */
public class FishingWebViewActivity extends BaseActivity {

    /**
     * Set in initViews and used by every later step, so initViews must run before loadGamePage.
     */
    private WebView webView;

    /**
     * Only activity results carrying this code are forwarded by onActivityResult.
     */
    public int requestCode = 4002;
    private String url;
    private String token;
    private ProgressBar progressBar;
    private WebChromeClient chromeClient;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a non-Activity context, such as
     * the application context.
     */
    public static void start(Context context, String url,String token) {
        Intent intent = new Intent(context, FishingWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("token", token);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Delivered on the main thread. The event's content is not read: any TextHolder post just
     * makes the page run XGUpdateCoin().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goldNumUpdateEvent(TextHolder textHolder) {
        runJavascript("XGUpdateCoin()");
    }
    public void runJavascript(String javascript) {
        // Posting to the WebView queues the call on the UI thread, so runJavascript may be called
        // from any thread. The script runs through a javascript: URL, and its result is discarded.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + javascript);
            }
        });
    }

    public void loadGamePage(String url) {

        // Maps the app language to a page locale: "en" gives en-US, "ar" gives ar-EG, and any
        // other value, for example "fr", falls back to zh-CN.
        String language =  LanguageUtils.getCurrentLanguage();
        if(language.equals("en")){
            language = "en-US";
        }else if(language.equals("ar")){ //阿拉伯版本
            language = "ar-EG";

        }else{

            language = "zh-CN";
        }

        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();

        // The parameters start with '?', so the url passed in is expected to carry no query yet.
        // Example: a base url ending in /game, with uid 42, token abc and language en, loads
        // /game?uid=42&token=abc&lang=en-US.
        webView.loadUrl(url+"?uid="+userInfo.getUid()+"&token="+token+"&lang="+language);

        // The logged url repeats uid and lang but leaves out the token.
        LogUtils.log("=====捕鱼==url=="+url+"?uid="+userInfo.getUid()+"&lang="+language);
        System.out.println();


        initData();
    }
    /**
     * Turns on JavaScript, DOM storage and the database and app caches, exposes JsBridge to the
     * page, and installs the page-finished and SSL-error callbacks and a user agent suffix.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        WebSettings webSettings = webView.getSettings();

        // setMixedContentMode exists only from API 21, hence the version check. With NEVER_ALLOW,
        // a secure page will not load plain-http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The database and the app cache both live in the app's private files directory.
        String dir = getApplicationContext().getFilesDir().getAbsolutePath();
        webSettings.setDatabasePath(dir);
        webSettings.setAppCacheEnabled(true);
        String appCachePath = getApplicationContext().getFilesDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);

        // Page scripts reach the JsBridge, which is built on this activity, as the global object
        // VelnonexAndroid.
        webView.addJavascriptInterface(new JsBridge(this), "VelnonexAndroid");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Calls the page's shareInfo() each time a page finishes loading. The result
                    // callback is empty, and any exception is only printed.
                    webView.evaluateJavascript("shareInfo()", result -> {

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // On a certificate error a dialog is shown. Both buttons and Back all call
                // handler.cancel(), so none of them lets the load go on.
                AlertDialog.Builder builder = new AlertDialog.Builder(FishingWebViewActivity.this);
                builder.setMessage(getString(R.string.ssl_fail_toast));
                builder.setPositiveButton(getString(R.string.go_on), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        handler.cancel();
                    }
                });

                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the release of Back is handled, so a single press cancels once.
                        // Other keys return false and keep their default handling.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
                // The dialog's buttons exist only after show(). -1 and -2 are
                // DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                dialog.getButton(-1).setTextColor(Color.BLACK);
                dialog.getButton(-2).setTextColor(Color.BLACK);
            }
        });

        chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        webView.setWebChromeClient(chromeClient);

        // Appends spartApp directly to the default user agent with no space, so '...Safari/X'
        // becomes '...Safari/XspartApp'.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "spartApp");
    }

    private void initViews() {
        webView = findViewById(R.id.webview);
        progressBar = findViewById(com.facebook.R.id.progress_bar);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code are ignored, and so are matching results with no data
        // Intent.
        if (requestCode == this.requestCode) {
            if (data == null)
                return;
            ActivityResultBean bean = new ActivityResultBean(requestCode,resultCode,data);

            // Subscribers elsewhere receive the request code, result code and data together in one
            // object.
            EventBus.getDefault().post(bean);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fishing_web_view);
        // Registered before the page loads and unregistered in onDestroy, so TextHolder events are
        // delivered only while this activity exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        token = intent.getStringExtra("token");
        // Views must be bound first, because loadGamePage uses webView straight away.
        initViews();
        loadGamePage(url);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            // Destroying the WebView releases its resources; the null check skips this if webView
            // was never bound.
            webView.destroy();
        }
        // isGame is set true on every onResume but cleared only here, so it stays true while this
        // activity is paused or in the background.
        SPUtils.getInstance().put("isGame", false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SPUtils.getInstance().put("isGame", true);
    }

    public void showDialogFragment(){
        // Shows a new ChargeDialog on this activity's fragment manager, with no fragment tag.
        ChargeDialog chargeDialog = new ChargeDialog();
        chargeDialog.show(getSupportFragmentManager(),null);

    }
}
