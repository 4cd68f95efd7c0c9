package com.vellador.xxm.ui.me.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.zalbevia.user.IUserCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.vellador.xxm.ui.common.widget.dialog.FirstRechargeDialog;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.ui.web.PayWebViewActivity;
import com.zalbevia.WebUrl;
import com.velnonex.backend.BackendServer;
import com.velnonex.live.member.vip.VipAccounts;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * Recharging through the store from the wallet's charge page. The user picks a product and
 * the store channel; the backend makes an order and the store, which here answers that nothing
 * was paid, ends the try: the app reports the failure to the backend, and the gold stays. The
 * web checkout from the same page; the first-recharge offer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeFragmentTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void storeChargeEndsAtTheStoresUnpaidAnswer() throws Exception {
        AppDriver.withoutStore();
        long uid = VipAccounts.signUp("5558201");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WalletActivity.start(host);
        Activity wallet = AppDriver.start(shadowOf(host).getNextStartedActivity());
        RecyclerView products = wallet.findViewById(R.id.recycler_view);
        VipAccounts.await(() -> products.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int errorsBefore = server.state().reports("googlePayError").size();

        AppDriver.tap(products.getChildAt(0));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        View store = findText(sheet.getWindow().getDecorView(), "GooglePay");
        assertNotNull(store);
        AppDriver.tap(store);

        VipAccounts.await(() -> server.state().reports("googlePayError").size() > errorsBefore);
        List<Map<String, String>> errors = server.state().reports("googlePayError");
        Map<String, String> report = errors.get(errors.size() - 1);
        assertEquals(String.valueOf(uid), report.get("uid"));
        assertFalse(report.get("orderId").isEmpty());
        // stage 1: the store could not be reached, so nothing was bought
        assertTrue(report.get("text"), report.get("text").startsWith("1="));
        assertEquals(0, server.state().account(uid).goldNum);
    }

    /**
     * The web checkout, offered once the back office has turned its audit switch off. The
     * backend's order comes with its checkout page, opened in the pay web page.
     */
    @Test
    public void webCheckoutOpensTheOrdersPayPage() throws Exception {
        server.state().setSwitch("audit", "audit_payerMax_switch", false);
        try {
            openWebCheckout();
        } finally {
            server.state().setSwitch("audit", "audit_payerMax_switch", true);
        }
    }

    private void openWebCheckout() throws Exception {
        VipAccounts.signUp("5558202");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WalletActivity.start(host);
        Activity wallet = AppDriver.start(shadowOf(host).getNextStartedActivity());
        RecyclerView products = wallet.findViewById(R.id.recycler_view);
        VipAccounts.await(() -> products.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        AppDriver.tap(products.getChildAt(1));
        AppDriver.tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "PayerMax"));
        Intent[] next = {null};
        VipAccounts.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PayWebViewActivity.class.getName(), next[0].getComponent().getClassName());
        String url = next[0].getStringExtra("url");
        assertTrue(url, url.startsWith(server.baseUrl()) && url.contains("/pay/"));

        Activity page = AppDriver.start(next[0]);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * A user who never recharged sees the first-recharge offer on the charge page; it opens the
     * first-recharge page. The same offer as Main's dialog: its coin button confirms and closes it.
     */
    @Test
    public void firstRechargeOfferOpensItsPage() throws Exception {
        VipAccounts.signUp("5558203");
        // the offer shows from the user's profile, which the login fetches
        AppDriver.await(() -> CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WalletActivity.start(host);
        Activity wallet = AppDriver.start(shadowOf(host).getNextStartedActivity());
        View offer = wallet.findViewById(R.id.rl_first_charge);
        assertEquals(View.VISIBLE, offer.getVisibility());
        AppDriver.tap(offer);
        Intent page = shadowOf(wallet).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith(WebUrl.RECHARGEH5.substring(WebUrl.RECHARGEH5.indexOf("/project"))));

        boolean[] confirmed = {false};
        FirstRechargeDialog dialog = new FirstRechargeDialog(wallet);
        dialog.showDialog(new DialogManager.ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmed[0] = true;
            }
        });
        Dialog shown = ShadowDialog.getLatestDialog();
        AppDriver.tap(shown.getWindow().findViewById(R.id.ll_gold_coin));
        assertTrue(confirmed[0]);
        assertFalse(shown.isShowing());
    }
}
