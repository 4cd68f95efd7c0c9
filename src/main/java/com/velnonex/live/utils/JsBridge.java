package com.velnonex.live.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.DialogFragment;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.velnonex.live.ui.page.room.main.FishingWebViewActivity;
import com.velnonex.live.ui.page.room.main.dialog.FruitMachineDialogFragment;
import com.zalbevia.auth.IAuthCore;

/**
 * What an H5 page may call in the app (added to its WebView as a JavaScript interface): the
 * signed-in user, the page's type, the last fruit-machine message, a game's recharge, and closing
 * its host.
 */
public class JsBridge {

    private final Object host;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int pageType;
    private String fruitMsg;

    /**
     * @param host the Activity or DialogFragment showing the page
     */
    public JsBridge(Object host) {
        this.host = host;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /** Keeps the latest room message for the fruit-machine page, which reads it by getFruitMsg. */
    public void receiveFruitMsg(String msg) {
        fruitMsg = msg;
    }

    @JavascriptInterface
    public int getPageType() {
        return pageType;
    }

    @JavascriptInterface
    public String getFruitMsg() {
        return fruitMsg;
    }

    @JavascriptInterface
    public String getUid() {
        return String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @JavascriptInterface
    public String getTicket() {
        return CoreManager.getCore(IAuthCore.class).getTicket();
    }

    /** A game's recharge: the fishing game opens its quick recharge sheet, the fruit machine the wallet. */
    @JavascriptInterface
    public void recharge() {
        mainHandler.post(() -> {
            if (host instanceof FishingWebViewActivity) {
                ((FishingWebViewActivity) host).showDialogFragment();
            } else if (host instanceof FruitMachineDialogFragment) {
                ((FruitMachineDialogFragment) host).openWallet();
            }
        });
    }

    @JavascriptInterface
    public void closeWindow() {
        mainHandler.post(() -> {
            if (host instanceof Activity) {
                ((Activity) host).finish();
            } else if (host instanceof DialogFragment) {
                ((DialogFragment) host).dismissAllowingStateLoss();
            }
        });
    }
}
