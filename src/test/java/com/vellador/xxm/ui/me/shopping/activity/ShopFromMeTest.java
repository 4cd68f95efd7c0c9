/*
 * Runs whole shop flows under Robolectric, starting from MainActivity's Me tab, against the
 * backend held in the static server; closeScreens runs after each test. confirm() presses OK on
 * the next new confirmation dialog and keeps the one it pressed in lastConfirm, so a dialog still
 * on screen is never pressed twice. list() finds a screen's RecyclerView, and numberAt reads an
 * item from its adapter's current list. Each test first buys with too little gold and waits for
 * the recharge prompt, then grants gold and buys again. The car test then wears and gives the car,
 * and the number test also checks the VIP-gated path.
 */
package com.vellador.xxm.ui.me.shopping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.data.bean.mall.ErbanNoLibraryBean;
import com.velnonex.live.mall.MallFragment;
import com.velnonex.live.mall.number.MallNumberFragment;
import com.velnonex.live.v2.business.ui.commonpage.vip.openmember.OpenMemberActivity;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.ListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnonex.live.member.vip.VipAccounts;
import com.zalbevia.auth.IAuthCore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * From the start: Me → shop. A car bought without gold ends at the recharge prompt; with
 * gold granted it is bought (the success dialog says so) and worn, then given to a friend picked
 * from the friend list; the shop opened again shows it in use.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopFromMeTest {
    /**
     * Set once in standIns; the tests read accounts, mall items and gold from its state.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @After
    public void closeScreens() {
        AppDriver.closeScreens();
    }

    /**
     * Static, so the dialog pressed last carries over between calls and between tests.
     */
    private static android.app.Dialog lastConfirm;

    /** Waits for a new confirm dialog (one with its OK button) and presses OK; a progress dialog shown after it is passed over. */
    private static void confirm() {
        // For example, on the second call this holds the first dialog; if that one is still newest
        // and showing, the wait goes on until a different one appears.
        android.app.Dialog before = lastConfirm;
        AppDriver.await(() -> (lastConfirm = newestConfirm()) != null && lastConfirm != before);
        AppDriver.tap(((AlertDialog) lastConfirm).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static android.app.Dialog newestConfirm() {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from newest to oldest, so the most recent showing alert with a visible OK button
        // wins, and progress dialogs are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            if (d instanceof AlertDialog && d.isShowing()
                    && ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE) {
                return d;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static ErbanNoLibraryBean numberAt(RecyclerView list, int position) {
        // Expects the adapter to be a ListAdapter of ErbanNoLibraryBean; any other adapter throws
        // ClassCastException.
        return ((ListAdapter<ErbanNoLibraryBean, ?>) list.getAdapter()).getCurrentList().get(position);
    }

    private static RecyclerView list(View root) {
        // Depth-first search that tests the root before its children and returns the first
        // RecyclerView it meets, or null if there is none.
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCarNeedsTheGoldThenIsBoughtAndGivenToAFriend() throws Exception {
        String friendPhone = "5559" + System.nanoTime() % 1000000;
        // The friend signs up over HTTP, and login then returns the backend account used below.
        AppDriver.post("/acc/signup", "phone", friendPhone, "password", "pw-friend");
        BackendState.Account friend = server.state().login(friendPhone, "pw-friend");
        MainActivity main = AppDriver.startLoggedIn();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        BackendState.Account me = server.state().account(uid);
        // Likes are posted both ways, and the give screen later has to list exactly this one
        // account.
        AppDriver.post("/fans/like", me, "likedUid", String.valueOf(friend.uid), "type", "1");
        AppDriver.post("/fans/like", friend, "likedUid", String.valueOf(uid), "type", "1");

        Activity shop = AppDriver.openFromMe(main, R.id.me_car);
        assertTrue(shop instanceof ShopActivity);
        // A one-element array lets the lambda keep the fragment it finds.
        MallFragment[] mall = {null};
        AppDriver.await(() -> (mall[0] = (MallFragment) ((FragmentActivity) shop).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof MallFragment).findFirst().orElse(null)) != null);
        View page = mall[0].getView();
        RecyclerView cars = list(page);
        AppDriver.await(() -> cars.getAdapter().getItemCount() > 0);
        // Idling lays out the rows, so getChildAt(0) returns a real row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(shop.getWindow().getDecorView()));
        AppDriver.tap(cars.getChildAt(0));
        String buy = shop.getString(R.string.shop_buy);
        AppDriver.await(() -> AppDriver.findText(page, buy) != null);
        // An empty list means no text was drawn over another text on the buy panel.
        assertEquals(java.util.Collections.emptyList(), AppDriver.textsOverTexts(shop.getWindow().getDecorView()));

        AppDriver.tap(AppDriver.findText(page, buy));
        // No gold has been granted yet at this step.
        confirm();
        // the confirm names what is bought
        BackendState.MallItem car = server.state().mallItems().stream().filter(m -> m.type == 1).findFirst().get();
        assertEquals("Are you sure you want to Buy " + car.name + "?", text(lastConfirm.getWindow().getDecorView(), android.R.id.message));
        // The "chargeEnterRoom" fragment is the recharge prompt that appears when gold runs short.
        AppDriver.await(() -> ((FragmentActivity) shop).getSupportFragmentManager().findFragmentByTag("chargeEnterRoom") != null);

        VipAccounts.grantGold(server, uid, 5000);
        AppDriver.tap(AppDriver.findText(page, buy));
        confirm();
        Fragment[] bought = {null};
        // The success dialog lives in the mall fragment's child manager under "numberBuy", and its
        // view must exist before its texts are read.
        AppDriver.await(() -> (bought[0] = mall[0].getChildFragmentManager().findFragmentByTag("numberBuy")) != null
                && bought[0].getView() != null);
        // Some of the 5000 granted gold has been spent.
        assertTrue(server.state().account(uid).goldNum < 5000);
        // the success dialog: bought, for the car's days
        AppDriver.await(() -> shop.getString(R.string.shop_buy_success).equals(text(bought[0].getView(), R.id.title_text)));
        assertEquals(String.valueOf(car.days), text(bought[0].getView(), R.id.name_text));
        // worn from its row; the shop sends it when the user leaves
        AppDriver.tap(cars.getChildAt(0).findViewById(R.id.iv_show));

        // The vip_buy_tips_04 text on the panel opens the give screen.
        AppDriver.tap(AppDriver.findText(page, shop.getString(R.string.vip_buy_tips_04)));
        Activity give = AppDriver.start(AppDriver.awaitNextActivity(3000));
        assertTrue(give instanceof GiveGoodsActivity);
        RecyclerView friends = list(give.getWindow().getDecorView());
        // the empty view counts as an item too: wait for the friend's row itself
        AppDriver.await(() -> friends.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) friends.getAdapter()).getData().size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Gold is read just before giving, so the drop below comes from the gift alone.
        long goldBefore = server.state().account(uid).goldNum;
        AppDriver.tap(friends.getChildAt(0));
        confirm();
        AppDriver.await(() -> ((FragmentActivity) give).getSupportFragmentManager().findFragmentByTag("numberBuy") != null);
        assertTrue(server.state().account(uid).goldNum < goldBefore);

        // back in Me, the shop shows the car in use
        AppDriver.leave(give);
        AppDriver.leave(shop);
        // Waits for the backend's carInUse, which changes only after the shop has been left.
        AppDriver.await(() -> server.state().account(uid).carInUse == car.id);
        Activity again = AppDriver.openFromMe(main, R.id.me_car);
        MallFragment[] mall2 = {null};
        AppDriver.await(() -> (mall2[0] = (MallFragment) ((FragmentActivity) again).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof MallFragment).findFirst().orElse(null)) != null);
        RecyclerView cars2 = list(mall2[0].getView());
        AppDriver.await(() -> cars2.getAdapter() != null && cars2.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The first row again is the car; it must show the iv_no_show mark and hide iv_show.
        assertEquals(View.VISIBLE, cars2.getChildAt(0).findViewById(R.id.iv_no_show).getVisibility());
        assertEquals(View.GONE, cars2.getChildAt(0).findViewById(R.id.iv_show).getVisibility());
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** From the start: Me → shop → numbers: the gold first, then a VIP level for a gated number. */
    @Test
    public void aPrettyNumberNeedsTheGoldAndItsVipLevel() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // The number tab's fragment is found among the shop's fragments; no tab is tapped first.
        FragmentActivity shop = (FragmentActivity) AppDriver.openFromMe(main, R.id.me_car);
        MallNumberFragment[] numbers = {null};
        AppDriver.await(() -> (numbers[0] = (MallNumberFragment) shop.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof MallNumberFragment).findFirst().orElse(null)) != null);
        View page = numbers[0].getView();
        RecyclerView list = list(page);
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        String buy = shop.getString(R.string.shop_buy);

        // a number of the VIP3 level asks for the VIP page
        assertEquals(3, numberAt(list, 0).getRuleLevel());
        AppDriver.tap(list.getChildAt(0));
        AppDriver.await(() -> AppDriver.findText(page, buy) != null);
        assertEquals(java.util.Collections.emptyList(), AppDriver.textsOverTexts(shop.getWindow().getDecorView()));
        AppDriver.tap(AppDriver.findText(page, buy));
        // Two confirmations follow each other, and the second must be a different dialog from the
        // first; after it the VIP page is requested.
        confirm();
        confirm();
        assertEquals(OpenMemberActivity.class.getName(), AppDriver.awaitNextActivity(3000).getComponent().getClassName());

        // the level tab of numbers for everyone: the gold first
        TabLayout classes = page.findViewById(R.id.tab_layout);
        TabLayout levels = page.findViewById(R.id.tab_layout2);
        // Tries every class tab and each of its level tabs until the first listed number has rule
        // level 0; both loops stop as soon as it does.
        for (int c = 0; c < classes.getTabCount() && numberAt(list, 0).getRuleLevel() != 0; c++) {
            classes.getTabAt(c).select();
            for (int l = 0; l < levels.getTabCount() && numberAt(list, 0).getRuleLevel() != 0; l++) {
                levels.getTabAt(l).select();
                try {
                    // A wait that runs out throws AssertionError, which is caught so the next
                    // level tab is tried; if no tab yields level 0, the assertion below fails.
                    AppDriver.await(() -> list.getAdapter().getItemCount() > 0 && numberAt(list, 0).getRuleLevel() == 0, 2000);
                } catch (AssertionError notThisLevel) {
                    // the next level tab
                }
            }
        }
        ErbanNoLibraryBean open = numberAt(list, 0);
        assertEquals(0, open.getRuleLevel());
        AppDriver.tap(list.getChildAt(0));
        AppDriver.await(() -> AppDriver.findText(page, buy) != null);
        AppDriver.tap(AppDriver.findText(page, buy));
        confirm();
        // With no gold granted, the buy ends at the recharge prompt.
        AppDriver.await(() -> shop.getSupportFragmentManager().findFragmentByTag("chargeEnterRoom") != null);

        // Grants exactly the number's price, parsed from its gold string: "800" grants 800.
        VipAccounts.grantGold(server, uid, Long.parseLong(open.getGold()));
        AppDriver.tap(AppDriver.findText(page, buy));
        confirm();
        AppDriver.await(() -> numbers[0].getChildFragmentManager().findFragmentByTag("numberBuy") != null);
        // The account's erbanNo becomes the number just bought.
        assertEquals(open.getErbanNo(), server.state().account(uid).erbanNo);
    }
}
