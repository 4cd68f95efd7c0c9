/*
 * Checks the timed first-recharge offer on the main screen by advancing Robolectric's main looper
 * clock instead of waiting in real time. After Main starts and its own screen starts are drained,
 * 14 minutes pass with no offer dialog, and one more minute brings it. Tapping the offer's
 * gold-coin view must open the web page whose url ends with the path part of WebUrl.RECHARGEH5.
 */
package com.vellador.xxm.ui.common.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.zalbevia.WebUrl;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * From the start: a user who never recharged gets the first-recharge offer fifteen minutes
 * after Main opens; its button opens the first-recharge page.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRechargeFromMainTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    /**
     * Closes the screens after each test so the next one starts without this Main.
     */
    @After
    public void closeScreens() {
        AppDriver.closeScreens();
    }

    @Test
    public void theOfferComesAfterFifteenMinutes() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        while (AppDriver.awaitNextActivity(500) != null) {
            // what Main opened on its own
        }
        // idleFor runs every task due within the span, so the offer's delayed post must not fire
        // in the first 14 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        // The offer is recognised by its ll_gold_coin view; another dialog showing at this point
        // does not fail the check.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.ll_gold_coin) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());

        AppDriver.tap(offer.getWindow().findViewById(R.id.ll_gold_coin));
        Intent page = AppDriver.awaitNextActivity(3000);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Compares only from /project onward, so the host part of RECHARGEH5 need not match the
        // loaded url; the url itself is the failure message.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith(WebUrl.RECHARGEH5.substring(WebUrl.RECHARGEH5.indexOf("/project"))));
    }
}
