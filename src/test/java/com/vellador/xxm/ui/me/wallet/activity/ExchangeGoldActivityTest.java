/*
 * One test registers a fresh account and opens the diamonds-to-gold screen, first waiting for its
 * zero balance to load, then checks the live result line and the screen's answers to three bad
 * amounts. idleUntil polls a condition while draining the main looper; tryExchange types an
 * amount, taps confirm and returns the toast that follows; toastText reads that toast either as
 * plain text or from the first TextView in its custom view.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.EditText;
import android.widget.TextView;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A new user on the diamonds-to-gold screen (reached from the wallet's exchange page). The
 * balance comes from the backend stand-in; the screen's own checks answer an empty amount, an
 * amount that is no multiple of ten and an amount above the diamond balance.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeGoldActivityTest {

    /**
     * The returned server is not kept; this test only reads what the screen shows.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    /**
     * Polls for up to 5000 ms, idling the main looper and sleeping 20 ms each round; it returns
     * quietly on timeout, so callers assert afterwards.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String tryExchange(Activity activity, String amount) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_exchange_gold_diamond_amount)).setText(amount);
        // Clearing earlier toasts keeps a previous answer from being returned; if no toast comes
        // within the wait, the result is null.
        ShadowToast.reset();
        AppDriver.tap(activity.findViewById(R.id.btn_exchange_gold_confirm));
        idleUntil(() -> toastText() != null);
        return toastText();
    }

    /** The app's toasts (through the util library) show their text in the toast's own view. */
    private static String toastText() {
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        List<String> texts = new ArrayList<>();
        collect(toast.getView(), texts);
        return texts.isEmpty() ? null : texts.get(0);
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void newUserCannotExchangeMoreDiamondsThanHeHas() throws Exception {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // Logging out first makes the register call start a new account with no diamonds.
        auth.logout();
        auth.register("15500000071", "secret71", "");
        idleUntil(auth::isLogin);
        assertTrue(auth.isLogin());

        Activity activity = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ExchangeGoldActivity.class));
        TextView diamonds = activity.findViewById(R.id.tv_exchange_gold_diamond_balance);
        idleUntil(() -> "0.00".equals(diamonds.getText().toString()));
        assertEquals("0.00", diamonds.getText().toString());

        // the live result follows the typed amount: whole tens only
        ((EditText) activity.findViewById(R.id.et_exchange_gold_diamond_amount)).setText("120");
        // Typing "120" shows "120" as the result straight away, before any confirm.
        assertEquals("120", ((TextView) activity.findViewById(R.id.tv_exchange_gold_result)).getText().toString());

        // The order walks the checks in turn: nothing typed, 15 which is not a multiple of ten,
        // and 100 which is a valid multiple but above the zero balance; the balance must still
        // read "0.00" afterwards.
        assertEquals("Please enter the number of diamonds", tryExchange(activity, ""));
        assertEquals("The number of diamonds must be a multiple of 10", tryExchange(activity, "15"));
        assertEquals("You do not have enough diamonds", tryExchange(activity, "100"));
        assertEquals("0.00", diamonds.getText().toString());
    }
}
