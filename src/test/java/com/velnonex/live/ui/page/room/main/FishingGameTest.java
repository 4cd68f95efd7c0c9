/*
 * A user is logged in and the test waits for the cached user info. The backend then issues a game
 * token for that account, and the fishing screen is launched through its static start with a game
 * page address built on UriProvider.H5_URL. The launched activity is started by hand, and the test
 * inspects its web view: the URL it loaded, the JavaScript interface it registered, and its
 * response to a certificate error. refusesInsecureContent holds that last part; it takes any
 * WebView, so the checks do not depend on this screen.
 */
package com.velnonex.live.ui.page.room.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.zalbevia.UriProvider;
import com.zalbevia.user.IUserCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** G5: the fishing game's page opens on the H5 address setting with the user and the game token. */
@RunWith(RobolectricTestRunner.class)
public class FishingGameTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void theGamePageGetsTheUserAndTokenOnTheLoopbackAddress() throws Exception {
        long me = AppDriver.signUpAndLogin("5565" + System.nanoTime() % 1000000);
        // The uid must be known to the client before the screen starts, because the loaded URL is
        // expected to carry it.
        AppDriver.await(() -> CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null);
        String token = server.state().gameToken(server.state().account(me));

        FishingWebViewActivity.start(RuntimeEnvironment.getApplication(), UriProvider.H5_URL + "/games/fish4/index.html", token);
        Intent next = AppDriver.awaitNextActivity(2000);
        Activity game = AppDriver.start(next);
        WebView page = game.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // The address built on H5_URL has to load on server.baseUrl(). Only the prefix up to
        // "lang=" is compared, so the lang value is left open; for example, uid 42 with token t
        // must start ".../games/fish4/index.html?uid=42&token=t&lang=".
        assertTrue(url, url.startsWith(server.baseUrl() + "/games/fish4/index.html?uid=" + me + "&token=" + token + "&lang="));
        assertTrue(shadowOf(page).getJavascriptInterface("VelnonexAndroid") != null);
        refusesInsecureContent(page);
    }

    /** A page with the native bridge loads no http parts, and a bad certificate is refused even on continue. */
    static void refusesInsecureContent(WebView page) {
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        // This is a one-element array because the anonymous handler below cannot assign a captured
        // local; proceed() flips it if it is ever called.
        boolean[] proceeded = {false};
        // The page's own WebViewClient gets an untrusted-certificate error for its loaded URL,
        // with a handler that records whether proceed() was called.
        shadowOf(page).getWebViewClient().onReceivedSslError(page, new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }

            @Override
            public void cancel() {
            }
        }, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, shadowOf(page).getLastLoadedUrl()));
        // The client is expected to answer the error by showing a dialog, so the latest dialog is
        // the one to inspect; its message must be the ssl_fail_toast string.
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        AppDriver.await(() -> asked.findViewById(android.R.id.button1).isAttachedToWindow());
        assertEquals(page.getContext().getString(R.string.ssl_fail_toast),
                ((android.widget.TextView) asked.findViewById(android.R.id.message)).getText().toString());
        // button1 is the dialog's positive button. Tapping it and waiting until the dialog is gone
        // must still leave proceeded false, so the load is not continued.
        AppDriver.tap(asked.findViewById(android.R.id.button1));
        AppDriver.await(() -> !asked.isShowing());
        assertFalse(proceeded[0]);
    }
}
