/*
 * One long test follows a user from receiving gift diamonds through the shop, the wallet's charge
 * and withdraw pages and the exchange of diamonds for gold, to the exchange row in the bills; a
 * second checks the web charge address opened from Me. Both share a backend server started once
 * for the class, read balances from its state and close screens after each test. Two helpers
 * search the view tree: find returns the first visible view of a type in depth-first order, and
 * rowTypes gathers the type strings of bill rows from every quick-adapter list on screen.
 */
package com.vellador.xxm.ui.me.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.me.bills.activity.BillActivity;
import com.vellador.xxm.ui.me.wallet.activity.ExchangeGoldActivity;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.mall.MallFragment;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.WebUrl;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import android.webkit.WebView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbevia.bills.bean.BillItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start: a friend's gift leaves diamonds; a car the user can't pay for
 * leads from Me → shop to the wallet, whose charge page lists the products (its Refresh checks for a recharge) and whose withdraw
 * page exchanges the diamonds for gold; the exchange then stands in the bills, opened from Me's
 * gold entry.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletFromMeTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * JUnit runs this after every test, passed or failed, so screens left open by one test are not
     * seen by the next.
     */
    @After
    public void closeScreens() {
        AppDriver.closeScreens();
    }

    /**
     * Searches depth first, parent before children; only the node's own visibility is checked, so
     * a visible match inside a hidden parent can still be returned, and null comes back when
     * nothing matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the bill rows of every list on screen say happened. */
    private static List<String> rowTypes(View view) {
        List<String> out = new ArrayList<>();
        // Every list on screen backed by a BaseQuickAdapter must hold BillItemEntity rows, since
        // each row is cast without a check; rows without red bag info are skipped.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter) {
            for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData()) {
                if (((BillItemEntity) row).mRedBagInfo != null) {
                    out.add(((BillItemEntity) row).mRedBagInfo.getTypeStr());
                }
            }
        } else if (view instanceof ViewGroup) {
            // Only non-list groups are walked, so the children of a matching RecyclerView are not
            // searched again.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(rowTypes(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void giftDiamondsBecomeGoldInTheWalletAndStandInTheBills() throws Exception {
        // The last six digits of nanoTime change from run to run, so the sign-up phone differs
        // each time; nanoTime ending in 123456 gives "5554123456".
        String friendPhone = "5554" + System.nanoTime() % 1000000;
        AppDriver.post("/acc/signup", "phone", friendPhone, "password", "pw-friend");
        BackendState.Account friend = server.state().login(friendPhone, "pw-friend");
        server.state().grantGold(friend.uid, 1000);
        MainActivity main = AppDriver.startLoggedIn();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // Picks the first gift priced from 1 to 200 gold outside gift group 7; findFirst().get()
        // throws if the server offers no such gift.
        BackendState.Gift gift = server.state().gifts().stream().filter(g -> g.goldPrice > 0 && g.goldPrice <= 200
                && g.giftGroup != 7).findFirst().get();
        AppDriver.post("/gift/sendV3", friend, "giftId", String.valueOf(gift.giftId), "targetUids", String.valueOf(uid),
                "giftNum", String.valueOf(200 / gift.goldPrice));
        long diamonds = server.state().account(uid).diamondNum;
        assertTrue(diamonds >= 100);

        // Me → shop → a car without gold → recharge → wallet
        FragmentActivity shop = (FragmentActivity) AppDriver.openFromMe(main, R.id.me_car);
        // A one-element array lets the lambda store the fragment it finds, since a lambda can only
        // capture effectively final locals.
        MallFragment[] mall = {null};
        AppDriver.await(() -> (mall[0] = (MallFragment) shop.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MallFragment).findFirst().orElse(null)) != null);
        RecyclerView cars = find(mall[0].getView(), RecyclerView.class);
        AppDriver.await(() -> cars.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(cars.getChildAt(0));
        String buy = shop.getString(R.string.shop_buy);
        AppDriver.await(() -> AppDriver.findText(mall[0].getView(), buy) != null);
        AppDriver.tap(AppDriver.findText(mall[0].getView(), buy));
        // The latest dialog, the one the buy tap opened, is confirmed with its positive button,
        // which leads to the fragment tagged chargeEnterRoom.
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.await(() -> shop.getSupportFragmentManager().findFragmentByTag("chargeEnterRoom") != null);
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(AppDriver.findText(shop.getSupportFragmentManager().findFragmentByTag("chargeEnterRoom").getView(),
                shop.getString(R.string.recharge)));
        Activity wallet = AppDriver.start(AppDriver.awaitNextActivity(15000));
        assertTrue(wallet instanceof WalletActivity);
        // its charge page (with Realm's stand-in) lists the products
        RecyclerView products = wallet.findViewById(R.id.recycler_view);
        AppDriver.await(() -> products.getAdapter().getItemCount() > 0);
        // its Refresh checks the recharge: the check's dialog closes with the word that the balance is updated
        AppDriver.tap(wallet.findViewById(R.id.ll_charge_update));
        // Read straight after the tap so the dialog opened by Refresh is the one checked; the wait
        // then needs it both closed and the success toast shown.
        Dialog checking = ShadowDialog.getLatestDialog();
        assertTrue(checking.isShowing());
        AppDriver.await(() -> !checking.isShowing() && wallet.getString(R.string.charge_check_success).equals(AppDriver.toastText()));

        // the withdraw page: diamonds → gold
        ViewPager pages = wallet.findViewById(R.id.viewPager);
        // Page index 1 of the wallet's pager is the withdraw page, and idling lets it build before
        // its exchange button is looked up.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View exchange = wallet.findViewById(R.id.withdrawGold);
        AppDriver.tap(exchange);
        Activity exchangePage = AppDriver.start(AppDriver.awaitNextActivity(15000));
        assertTrue(exchangePage instanceof ExchangeGoldActivity);
        TextView diamondBalance = exchangePage.findViewById(R.id.tv_exchange_gold_diamond_balance);
        // Compared with startsWith because the balance text may carry more after the whole number.
        AppDriver.await(() -> diamondBalance.getText().toString().startsWith(String.valueOf(diamonds)));
        ((EditText) exchangePage.findViewById(R.id.et_exchange_gold_diamond_amount)).setText("100");
        AppDriver.tap(exchangePage.findViewById(R.id.btn_exchange_gold_confirm));
        AppDriver.await(() -> server.state().account(uid).diamondNum == diamonds - 100);
        // Exactly 100 gold assumes the freshly logged-in user held no gold before and that 100
        // diamonds exchange for 100 gold.
        assertEquals(100, server.state().account(uid).goldNum);
        AppDriver.await(() -> exchangePage.getString(R.string.exchange_gold_success).equals(AppDriver.toastText()));

        // the bills, from Me's gold entry (the wallet's own bills entry: WalletActivityTest)
        Activity billsFromMe = AppDriver.openFromMe(main, R.id.tv_gold_value);
        assertTrue(billsFromMe instanceof BillActivity);
        ((ViewPager) billsFromMe.findViewById(R.id.vp_bill)).setCurrentItem(3);
        AppDriver.await(() -> rowTypes(billsFromMe.getWindow().getDecorView()).contains("Diamonds to gold"));
    }

    /** The web charge page from Me: the charge entry opens the web charge page for this user. */
    @Test
    public void theChargeEntryOpensTheWebChargePageForTheUser() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Activity page = AppDriver.openFromMe(main, R.id.me_item_charge);
        assertTrue(page instanceof CommonWebViewActivity);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The address must begin with the charge page plus this user's uid as erbanNo, and also
        // carry the session ticket and the uid again.
        assertTrue(url, url.startsWith(WebUrl.CHARGE_MANAGER + "?erbanNo=" + auth.getCurrentUid()));
        assertTrue(url, url.contains("&ticket=" + auth.getTicket() + "&uid=" + auth.getCurrentUid()));
    }
}
