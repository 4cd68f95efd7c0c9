package com.vellador.xxm.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.room.avroom.activity.HomeRankActivity;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.live.room.RoomActivityAndFootprintRulesTest;
import com.zalbevia.UriProvider;
import com.zalbevia.gift.IGiftCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Hot header's rank shortcut opens the wealth board, which lists who sent gifts today;
 * a user who only received stays off it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRankFragmentTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void wealthBoardListsTodaysSender() throws Exception {
        UriProvider.init(System.getProperty("velnonex.api.url"));
        // The receiver is signed up first; the sender, signed up second, is the current user when
        // the gift is sent.
        long receiver = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551501", "Rank room", "1").getCurrentUid();
        long sender = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551502", "Sender room", "1").getCurrentUid();
        // 1000 gold covers the single gift priced at 10 below.
        server.state().grantGold(sender, 1000);
        // Sends gift 1 to the receiver in the receiver's room, count 1, price 10.
        CoreManager.getCore(IGiftCore.class).sendRoomGift(1, receiver, receiver, 1, 10, false);
        AppDriver.await(() -> server.state().ranking(0, false, 0).stream().anyMatch(e -> e.getKey() == sender));
        String senderNick = server.state().account(sender).nick;
        String receiverNick = server.state().account(receiver).nick;

        MainActivity main = AppDriver.startLoggedIn();
        View hot = AppDriver.homePage(main, HomeHotFragment.class).getView();
        AppDriver.layOut(hot.findViewById(R.id.recycler_view));
        AppDriver.tap(hot.findViewById(R.id.ll_ranking));
        Intent next = AppDriver.awaitNextActivity(2000);
        assertNotNull(next);
        assertEquals(HomeRankActivity.class.getName(), next.getComponent().getClassName());
        Activity board = AppDriver.start(next);
        // layOutLists lays out the board's lists and yields their texts, so the wait ends once the
        // sender's row is bound.
        AppDriver.await(() -> AppDriver.layOutLists(board).contains(senderNick));
        List<String> texts = AppDriver.visibleTexts(board);
        assertTrue(texts.toString(), texts.contains(senderNick));
        // The receiver only received a gift, so its nickname must be absent.
        assertFalse(texts.contains(receiverNick));
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(board.getWindow().getDecorView()));
    }
}
