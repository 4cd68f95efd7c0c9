/*
 * Opens the web tester screen and types two inputs into its address field. Free text must start no
 * activity and must show the expected toast. A help page on the test server must open the web view
 * activity with the address in the "url" extra and make its web view load it. base is the server's
 * base URL, taken once for the class.
 */
package com.velnonex.live.ui.page.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.web.AlphaWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web tester opens a typed address in the web view only when it is a web address;
 * anything else stays on the page with a tip.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTestActivityTest {
    private static String base;

    @BeforeClass
    public static void standIns() throws Exception {
        base = AppDriver.startStandIns().baseUrl();
    }

    @Test
    public void onlyAWebAddressOpensTheWebView() throws Exception {
        Activity tester = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), WebTestActivity.class));
        EditText url = tester.findViewById(R.id.et_test_url);
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(tester.getWindow().getDecorView()));

        url.setText("not an address");
        AppDriver.tap(tester.findViewById(R.id.bt_go_web));
        // Null after the short wait means the tap launched nothing.
        assertNull(AppDriver.awaitNextActivity(300));
        // The toast text is compared literally with the screen's message.
        assertEquals("请输入正确的Url", AppDriver.toastText());

        url.setText(base + "/help.html");
        AppDriver.tap(tester.findViewById(R.id.bt_go_web));
        Intent next = AppDriver.awaitNextActivity(2000);
        assertEquals(AlphaWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(base + "/help.html", next.getStringExtra("url"));
        WebView page = AppDriver.start(next).findViewById(R.id.webview);
        // The shadow records the last URL passed to the web view, which shows the address went
        // from the extra all the way to the load.
        assertEquals(base + "/help.html", shadowOf(page).getLastLoadedUrl());
    }
}
