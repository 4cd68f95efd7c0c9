/*
 * Two tests open the wallet through its static start methods from a bare host activity, then
 * launch the intent it started. The first grants gold on the backend and checks the balance, the
 * products, two pages, that every visible control can be tapped and that Bills opens BillActivity.
 * The second opens it for an inside recharge and expects one page and no menu.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.me.bills.activity.BillActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.live.member.vip.VipAccounts;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet (reached from the Me page, the gift panel and chat). The charge page shows the
 * gold the backend holds and its products; the exchange page sits beside it; the bills menu opens
 * the bills. Opened for an inside recharge, only the charge page is there and the menu is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void walletShowsTheGoldTheProductsAndOpensTheBills() throws Exception {
        long uid = VipAccounts.signUp("5558101");
        VipAccounts.grantGold(server, uid, 1250);

        // A bare activity is enough as host; the intent WalletActivity.start fires is read from
        // its shadow and launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WalletActivity.start(host);
        Activity wallet = AppDriver.start(shadowOf(host).getNextStartedActivity());
        TextView gold = wallet.findViewById(R.id.tv_gold);
        // Either grouping of 1250 is accepted, since the format depends on the locale.
        VipAccounts.await(() -> "1,250".equals(gold.getText().toString()) || "1250".equals(gold.getText().toString()));
        RecyclerView products = wallet.findViewById(R.id.recycler_view);
        VipAccounts.await(() -> products.getAdapter().getItemCount() > 0);
        assertEquals(2, ((ViewPager) wallet.findViewById(R.id.viewPager)).getAdapter().getCount());

        // The menu is awaited before the tap check, so untappable looks at the screen once the
        // menu shows.
        VipAccounts.await(() -> wallet.findViewById(R.id.charge_menu).getVisibility() == View.VISIBLE);
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(wallet.getWindow().getDecorView()));
        AppDriver.tap(AppDriver.findText(wallet.getWindow().getDecorView(), "Bills"));
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(BillActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void insideRechargeHasOnlyTheChargePage() throws Exception {
        VipAccounts.signUp("5558102");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WalletActivity.startInsideRecharge(host, true);
        Activity wallet = AppDriver.start(shadowOf(host).getNextStartedActivity());
        assertEquals(1, ((ViewPager) wallet.findViewById(R.id.viewPager)).getAdapter().getCount());
        // Waiting for a gold value means the screen has loaded before the hidden menu is checked.
        VipAccounts.await(() -> ((TextView) wallet.findViewById(R.id.tv_gold)).getText().length() > 0);
        assertTrue(wallet.findViewById(R.id.charge_menu).getVisibility() != View.VISIBLE);
    }
}
