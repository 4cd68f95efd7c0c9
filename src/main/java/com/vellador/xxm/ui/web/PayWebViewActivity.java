/*
 * Shows a payment web page in an SPWebView, taking the address from the "url" extra that start
 * puts on the intent. onCreate sets the layout, registers with EventBus, wires the web and chrome
 * clients to a progress bar, then loads the page; onDestroy unregisters. Activity and permission
 * results are passed on to the SPWebHelper. Core-client handler methods reload the page or show
 * share toasts, and a RechargeDialogEvent closes the screen. Images taken through the take-photo
 * base class are uploaded under "userWeb/" while a progress dialog shows.
 */
package com.vellador.xxm.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.hncxco.library_ui.widget.AppToolBar;
import com.vellador.xxm.ui.wallet.recharge.event.RechargeDialogEvent;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.ushareit.easysdk.entry.SPEasySDK;
import com.ushareit.easysdk.web.util.SPWebHelper;
import com.ushareit.easysdk.web.view.SPBaseChromeClient;
import com.ushareit.easysdk.web.view.SPWebView;
import com.zalbevia.common.ICommonClient;
import com.zalbevia.count.IChargeClient;
import com.zalbevia.file.IFileCore;
import com.zalbevia.redpacket.IRedPacketCoreClient;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayWebViewActivity extends TakePhotoActivity  {

    /**
     * Assigned only in initViews, so loadUrl must not run before initViews.
     */
    private SPWebView webView;
    private AppToolBar toolbar;
    private SPWebHelper webHelper;
    private ProgressBar progressBar;
    /**
     * Read once in onCreate and reused by onRecieveNeedRefreshWebView; null when the intent
     * carries no "url" extra.
     */
    private String url;

    private void initViews() {
        webView = findViewById(R.id.webview);
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(com.facebook.R.id.progress_bar);
        webHelper = new SPWebHelper();
        // The helper gets this activity and the web view here, and later receives the activity and
        // permission results forwarded below.
        webHelper.initWebView(getApplication(), this, webView);

         // Hides the progress bar both when the page finishes and when a load error arrives, so a
         // failed load does not leave the bar showing.
         PayWebViewClient client=new PayWebViewClient(this,webView){
             @Override
             public void onPageFinished(WebView view, String url) {
                 super.onPageFinished(view, url);
                 progressBar.setVisibility(View.GONE);
             }

             @Override
             public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                 super.onReceivedError(view, request, error);
                 progressBar.setVisibility(View.GONE);
             }
         };

        webView.setWebViewClient(client);
        SPBaseChromeClient chromeClient =new SPBaseChromeClient(webHelper){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar follows progress from 0 to 100; at 85 it is already hidden even if
                // onPageFinished has not fired yet. No code in this class sets the bar visible
                // again.
                progressBar.setProgress(newProgress);
                // hide the bar once the page is mostly loaded
                if (newProgress>80){
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        webView.setWebChromeClient(chromeClient);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void setupToolbar() {
        toolbar.setOnBackBtnListener(this::onBackClicked);
    }

    /**
     * Puts the address under the same "url" key that onCreate reads.
     */
    public static void start(Context context,String url) {
        Intent starter = new Intent(context, PayWebViewActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @CoreClient(coreClientClass = IChargeClient.class)
    public void chargeAction(String url) {

        LogUtil.d("chargeAction","sdad");

    }

    public void loadUrl(String url) {

        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // webHelper is set in initViews; a result that arrives while it is still null goes only to
        // the superclass.
        if (webHelper != null) {
            webHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web_view);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        url = getIntent().getStringExtra("url");

        initViews();
        setupToolbar();
        // setWebContentsDebuggingEnabled exists only from KitKat on, and debugging is turned on
        // only when the SDK is not in production mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!SPEasySDK.isProd()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        // Runs after initViews, because webView is assigned there.
        loadUrl(url);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @CoreClient(coreClientClass = ICommonClient.class)
    public void onRecieveNeedRefreshWebView() {
        // Skips the reload when url is null or empty.
        if (!StringUtil.isEmpty(url)) {
            loadUrl(url);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (webHelper != null) {
            // Passes the permission result to the web helper as well, after the superclass has
            // handled it.
            webHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows the message passed with the error.
     */
    @CoreClient(coreClientClass = IRedPacketCoreClient.class)
    public void onShareViewRedError(String msg) {
        toast(msg);
    }

    /**
     * The share handlers below show a fixed string resource for their outcome.
     */
    @CoreClient(coreClientClass = IRedPacketCoreClient.class)
    public void onShareWebView() {
        toast(getString(R.string.share_tip3));
    }

    @CoreClient(coreClientClass = IRedPacketCoreClient.class)
    public void onShareWebViewCanle() {
        toast(getString(R.string.share_tip2));
    }

    @CoreClient(coreClientClass = IRedPacketCoreClient.class)
    public void onShareWebViewError() {
        toast(getString(R.string.share_tip1));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }



    /**
     * MAIN thread mode makes finish run on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rechargeDialogEvent(RechargeDialogEvent event) {
      finish();

    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Shows the failure message from the take-photo flow.
        toast(msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        getDialogManager().showProgressDialog(this, getString(R.string.loading_toast_02));
        // Uploads the compressed copy of the chosen image under the "userWeb/" prefix after the
        // loading dialog is shown.
        CoreManager.getCore(IFileCore.class).upload(new File(result.getImage().getCompressPath()),"userWeb/");
    }
}
