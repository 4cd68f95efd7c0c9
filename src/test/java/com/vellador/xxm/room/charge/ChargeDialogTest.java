/*
 * Drives the recharge path that starts from a fishing game page. A newly signed-up user with no
 * gold opens the game activity, and the page's JavaScript interface calls recharge. The test then
 * finds the resulting ChargeDialog among the activity's fragments and waits for its view. It
 * checks the balance text, the title and a product list with nothing untappable. Tapping the first
 * product must add a googlePayError report on the backend while the account's gold stays at 0. The
 * backend is started once for the class, and its state is read directly for tokens, reports and
 * balances.
 */
package com.vellador.xxm.room.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.live.member.vip.VipAccounts;
import com.velnonex.live.ui.page.room.main.FishingWebViewActivity;
import com.velnonex.live.utils.JsBridge;
import com.zalbevia.UriProvider;
import com.zalbevia.user.IUserCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/**
 * The quick recharge sheet that the fishing game's recharge call opens. It shows the backend's
 * gold (and says it is not enough at none) over the store's products; a tap on one goes straight
 * to the store, which here answers that nothing was paid: the app reports the failure and the gold
 * stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeDialogTest {
    /**
     * Shared by every test in the class; its state() is where accounts, game tokens and reports
     * are read.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        // Runs once before any test, so all tests share one backend and the accounts created on
        // it.
        server = AppDriver.startStandIns();
    }

    /**
     * Depth-first search that returns the first shown RecyclerView, visiting children in index
     * order. A hidden RecyclerView is skipped, but its own children are still searched because it
     * is a ViewGroup. Returns null when the tree holds none, which the caller's assertNotNull
     * turns into a failure.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSheetShowsTheGoldAndAProductGoesStraightToTheStore() throws Exception {
        // Called before sign-up and before the game activity starts, so the setting is already in
        // place when the sheet opens.
        AppDriver.withoutStore();
        long uid = AppDriver.signUpAndLogin("5558501");
        // The game is started only once the app holds the logged-in user's cached profile.
        AppDriver.await(() -> CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null);
        // The token is taken from the backend's own record of this account, so the page opens as
        // this user.
        FishingWebViewActivity.start(RuntimeEnvironment.getApplication(), UriProvider.H5_URL + "/games/fish4/index.html",
                server.state().gameToken(server.state().account(uid)));
        // awaitNextActivity waits up to 2000 ms for the intent fired by start; the cast depends on
        // the game screen being a FragmentActivity, which getSupportFragmentManager needs below.
        FragmentActivity game = (FragmentActivity) AppDriver.start(AppDriver.awaitNextActivity(2000));
        // the game page calls the app's recharge
        ((JsBridge) shadowOf((WebView) game.findViewById(R.id.webview)).getJavascriptInterface("VelnonexAndroid")).recharge();
        // One-element array so the lambda can store what it finds; the assignment inside the
        // condition both records the dialog and tests it for null.
        ChargeDialog[] found = {null};
        AppDriver.await(() -> (found[0] = (ChargeDialog) game.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChargeDialog).findFirst().orElse(null)) != null);
        ChargeDialog sheet = found[0];
        // The fragment is added before its view is created, so the test waits again before reading
        // any view.
        VipAccounts.await(() -> sheet.getView() != null);
        View root = sheet.getView();
        TextView gold = root.findViewById(R.id.tv_gold_dialog);
        // A fresh account with no gold granted must read "0" once the balance has loaded.
        VipAccounts.await(() -> "0".equals(gold.getText().toString()));
        assertEquals("Not enough coins", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView products = firstList(root);
        assertNotNull(products);
        // The product list fills after the sheet appears; a tap before it has items would find no
        // child 0.
        VipAccounts.await(() -> products.getAdapter().getItemCount() > 0);
        // Advances the main looper by 100 ms so pending layout and posted work finish before
        // tappability is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Collections.emptyList(), AppDriver.untappable(sheet.getDialog().getWindow().getDecorView()));
        // Counted before the tap, so a report left by an earlier step is not taken for this one.
        int before = server.state().reports("googlePayError").size();
        AppDriver.tap(products.getChildAt(0));
        VipAccounts.await(() -> server.state().reports("googlePayError").size() > before);
        assertEquals(0, server.state().account(uid).goldNum);
    }
}
