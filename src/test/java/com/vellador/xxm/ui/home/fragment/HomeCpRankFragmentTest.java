package com.vellador.xxm.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.room.avroom.activity.HomeRankActivity;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.room.RoomActivityAndFootprintRulesTest;
import com.velnonex.live.ui.page.me.cp.CpRuleDialog;
import com.zalbevia.UriProvider;
import com.zalbevia.gift.IGiftCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Hot header's CP card opens the CP board; a couple joined by the couple gift shows
 * as one row with both names, and the tips icon shows the CP rules' title and text.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCpRankFragmentTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void cpBoardShowsTheCoupleAndItsRules() throws Exception {
        UriProvider.init(System.getProperty("velnonex.api.url"));
        // The uid of each returned auth core is the account just signed up, so left, signed up
        // second, is the sender when the gift goes out.
        long right = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551511", "Her room", "1").getCurrentUid();
        long left = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551512", "His room", "1").getCurrentUid();
        // The grant equals the gift's price, which covers the one gift sent next.
        server.state().grantGold(left, BackendState.COUPLE_GIFT_PRICE);
        // Sends gift 7 to right in right's room, count 1, at the couple-gift price cast to int.
        CoreManager.getCore(IGiftCore.class).sendRoomGift(7, right, right, 1, (int) BackendState.COUPLE_GIFT_PRICE, false);
        // Gift sending is asynchronous, so the wait lasts until the backend has paired the two
        // uids.
        AppDriver.await(() -> server.state().coupleOf(left, right) != null);

        MainActivity main = AppDriver.startLoggedIn();
        View hot = AppDriver.homePage(main, HomeHotFragment.class).getView();
        // The header views, including the CP card, are tapped only after the recycler has been
        // laid out.
        AppDriver.layOut(hot.findViewById(R.id.recycler_view));
        AppDriver.tap(hot.findViewById(R.id.lay_cp_top));
        Intent next = AppDriver.awaitNextActivity(2000);
        assertNotNull(next);
        assertEquals(HomeRankActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity board = (FragmentActivity) AppDriver.start(next);
        String leftNick = server.state().account(left).nick;
        String rightNick = server.state().account(right).nick;
        // Both nicknames belong to one row, so once right's appears, left's is checked in the same
        // visible texts.
        AppDriver.await(() -> AppDriver.layOutLists(board).contains(rightNick));
        List<String> texts = AppDriver.visibleTexts(board);
        assertTrue(texts.toString(), texts.contains(leftNick));
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(board.getWindow().getDecorView()));

        AppDriver.tap(board.findViewById(R.id.iv_cp_tips));
        // The tips tap shows the dialog from the board's fragment tagged HomeFragment, under the
        // tag cpdialog in its parent manager.
        Fragment page = board.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        AppDriver.await(() -> page.getParentFragmentManager().findFragmentByTag("cpdialog") instanceof CpRuleDialog);
        CpRuleDialog rules = (CpRuleDialog) page.getParentFragmentManager().findFragmentByTag("cpdialog");
        // The dialog's view is created later than the fragment is added, so the test waits for it
        // before searching its text.
        AppDriver.await(() -> rules.getView() != null);
        assertNotNull(AppDriver.findText(rules.getView(), main.getString(R.string.cp_rule_title)));
        assertNotNull(AppDriver.findText(rules.getView(), main.getString(R.string.cp_rule_text)));
    }
}
