/*
 * Walks the VIP purchase from Me. The level-1 page must list six privileges, where only a held one
 * opens a detail dialog. A buy without gold must end at the recharge prompt, whose wallet store
 * charge ends in a reported store error with the gold still 0. After gold is granted, the same buy
 * must reach level 1 and show the success dialog. The buy helper covers both purchases, so the
 * first one, which fails, and the second, which succeeds, take exactly the same taps.
 */
package com.velnonex.live.v2.business.ui.commonpage.vip.openmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.live.member.vip.MemberFragment;
import com.velnonex.live.member.vip.MemberRightAdapter;
import com.velnonex.live.member.vip.VipAccounts;
import com.zalbevia.auth.IAuthCore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * From the start: Me → VIP. Buying the first level without gold ends at the recharge prompt,
 * which opens the wallet, whose store charge ends at the store's unpaid answer; with
 * gold granted, the same button buys the level and the success dialog says so.
 */
@RunWith(RobolectricTestRunner.class)
public class VipFromMeTest {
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
     * Waits for the "Buy" text, taps it, and confirms the AlertDialog it opens; the cast assumes
     * the latest dialog is that confirm.
     */
    private static void buy(Activity vip) throws Exception {
        AppDriver.await(() -> AppDriver.findText(vip.getWindow().getDecorView(), "Buy") != null);
        AppDriver.tap(AppDriver.findText(vip.getWindow().getDecorView(), "Buy"));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        AppDriver.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void buyingWithoutGoldLeadsToTheWalletAndWithGoldBuysTheLevel() throws Exception {
        // Set before Main starts; the store charge later is expected to end in a googlePayError
        // report rather than gold.
        AppDriver.withoutStore();
        MainActivity main = AppDriver.startLoggedIn();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        Activity vip = AppDriver.openFromMe(main, R.id.tv_me_menber);
        assertTrue(vip instanceof OpenMemberActivity);
        // the first level's page lists the levels' privileges, its own held: a held one opens its detail, one not held none
        Fragment[] page = {null};
        // Waits for a resumed MemberFragment and the "(1/6)" text, so the page is the first of
        // six.
        AppDriver.await(() -> (page[0] = ((FragmentActivity) vip).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MemberFragment && f.isResumed()).findFirst().orElse(null)) != null
                && AppDriver.visibleTexts(vip).contains("(1/6)"));
        RecyclerView rights = AppDriver.listWith(page[0].getView(), MemberRightAdapter.class);
        assertEquals(6, rights.getAdapter().getItemCount());
        // Layout checks: no view is untappable, and no text sits over another text.
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(vip.getWindow().getDecorView()));
        assertEquals(java.util.Collections.emptyList(), AppDriver.textsOverTexts(vip.getWindow().getDecorView()));
        // The first privilege belongs to level 1, so tapping it opens the "vipitem" detail.
        AppDriver.tap(rights.getChildAt(0).findViewById(R.id.iv_icon));
        AppDriver.await(() -> page[0].getChildFragmentManager().findFragmentByTag("vipitem") != null);
        DialogFragment detail = (DialogFragment) page[0].getChildFragmentManager().findFragmentByTag("vipitem");
        AppDriver.await(() -> detail.getView() != null && AppDriver.findText(detail.getView(), "Double sign-in rewards") != null);
        AppDriver.tap(AppDriver.findText(detail.getView(), vip.getString(R.string.close_text)));
        AppDriver.await(() -> page[0].getChildFragmentManager().findFragmentByTag("vipitem") == null);
        // Idles so the closed detail is fully removed before the next tap is checked.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(rights.getChildAt(1).findViewById(R.id.iv_icon));
        shadowOf(Looper.getMainLooper()).idle();
        // The second privilege is not held, so no detail opens.
        assertNull(page[0].getChildFragmentManager().findFragmentByTag("vipitem"));

        buy(vip);
        DialogFragment[] prompt = {null};
        AppDriver.await(() -> (prompt[0] = (DialogFragment) ((FragmentActivity) vip).getSupportFragmentManager()
                .findFragmentByTag("chargeEnterRoom")) != null);
        // Idles so the prompt's view exists before findText.
        shadowOf(Looper.getMainLooper()).idle();
        View recharge = AppDriver.findText(prompt[0].getView(), vip.getString(R.string.recharge));
        AppDriver.tap(recharge);
        Intent next = AppDriver.awaitNextActivity(3000);
        Activity wallet = AppDriver.start(next);
        assertTrue(wallet instanceof WalletActivity);
        AppDriver.await(() -> AppDriver.visibleTexts(wallet).contains("Bills"));

        RecyclerView products = wallet.findViewById(R.id.recycler_view);
        AppDriver.await(() -> products.getAdapter().getItemCount() > 0);
        // The extra 100 ms lets the list lay out its rows, so getChildAt(0) is not null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Reports are counted first, so the wait needs a new error rather than an old one.
        int errorsBefore = server.state().reports("googlePayError").size();
        AppDriver.tap(products.getChildAt(0));
        AppDriver.tap(AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "GooglePay"));
        AppDriver.await(() -> server.state().reports("googlePayError").size() > errorsBefore);
        // The failed charge added no gold.
        assertEquals(0, server.state().account(uid).goldNum);

        VipAccounts.grantGold(server, uid, 1000);
        buy(vip);
        // Same taps as before, now with 1000 gold; the backend's current level must become 1.
        AppDriver.await(() -> server.state().memberLevelNow(server.state().account(uid)) == 1);
        Fragment[] done = {null};
        // The success dialog is a child fragment tagged "buy" inside one of the activity's
        // fragments, so each child manager is searched.
        AppDriver.await(() -> (done[0] = ((FragmentActivity) vip).getSupportFragmentManager().getFragments().stream()
                .map(f -> f.getChildFragmentManager().findFragmentByTag("buy")).filter(f -> f != null).findFirst().orElse(null)) != null
                && done[0].getView() != null);
        // The 1000 gold granted are all spent on the level.
        assertEquals(0, server.state().account(uid).goldNum);
        // the success dialog says so, with the level's rights and the date it runs to
        View shown = done[0].getView();
        assertEquals(vip.getString(R.string.shop_buy_success), ((TextView) shown.findViewById(R.id.tv_vip_sub_title)).getText().toString());
        assertEquals("1", ((TextView) shown.findViewById(R.id.tv_vip_name)).getText().toString());
        // The valid line starts with the buy_vips_03 text, followed by the date the level runs to.
        assertTrue(((TextView) shown.findViewById(R.id.tv_vip_valid)).getText().toString().startsWith(vip.getString(R.string.buy_vips_03)));
    }
}
