/*
 * Sends gifts through IGiftCore to a BackendServer, then reads the boards back through
 * ActivityApi.getRankingList as the rank pages do. The idleUntil helper pumps the main looper
 * until the server's state shows a send was counted, so the boards are never read before the gift
 * lands. Both tests first call UriProvider.init with the velnonex.api.url system property, so
 * requests reach that server.
 */
package com.vellador.xxm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.room.RoomActivityAndFootprintRulesTest;
import com.zalbevia.UriProvider;
import com.zalbevia.bean.RankingInfo;
import com.zalbevia.bean.RankingResultInfo;
import com.zalbevia.gift.IGiftCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The rules the leaderboards rest on, through the app's ranking request: the wealth
 * board counts what was sent and the charm board what was received; a country's board holds only
 * its users; the CP board lists a couple once, with both sides.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingRulesTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * Gives up without failing after five seconds; the assertions that follow then report the
     * missing data. Each round runs pending main-looper tasks and sleeps 20 ms so work finishing
     * on other threads can post back.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The board's uids, as the rank pages ask for it (type and dateType zero-based, day = 0). */
    private static List<Long> board(int type, String country) {
        // blockingGet waits on the calling thread for the request; a failed result fails the test
        // and carries the server's message.
        ServiceResult<RankingResultInfo> result = ActivityApi.getInstance().getRankingList(type, 0, country).blockingGet();
        assertTrue(result.getMessage(), result.isSuccess());
        List<Long> uids = new ArrayList<>();
        for (RankingInfo info : result.getData().rankVoList) {
            uids.add(info.getUid());
        }
        return uids;
    }

    @Test
    public void wealthCountsSentCharmCountsReceivedCountryKeepsItsOwn() throws Exception {
        UriProvider.init(System.getProperty("velnonex.api.url"));
        long receiver = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551601", "Board room", "1").getCurrentUid();
        long sender = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551602", "Giver room", "1").getCurrentUid();
        // Only the sender gets a country and gold, so every board can tell the two accounts apart.
        server.state().account(sender).countryCode = "SA";
        server.state().grantGold(sender, 1000);
        CoreManager.getCore(IGiftCore.class).sendRoomGift(2, receiver, receiver, 1, 100, false);
        // Waits until the server's ranking data includes the sender, so the boards below are read
        // only after the gift is counted.
        idleUntil(() -> server.state().ranking(0, false, 0).stream().anyMatch(e -> e.getKey() == sender));

        // the wealth tab asks for type 1, the charm tab for type 0
        List<Long> wealth = board(1, "");
        List<Long> charm = board(0, "");
        assertTrue(wealth.contains(sender));
        assertTrue(!wealth.contains(receiver));
        assertTrue(charm.contains(receiver));
        assertTrue(!charm.contains(sender));

        // The sender's country code was set to SA on the server, so the SA board keeps them and
        // the EG board leaves them out.
        assertTrue(board(1, "SA").contains(sender));
        assertTrue(!board(1, "EG").contains(sender));
    }

    @Test
    public void cpBoardListsACoupleOnce() throws Exception {
        UriProvider.init(System.getProperty("velnonex.api.url"));
        long right = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551611", "Rose room", "1").getCurrentUid();
        long left = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551612", "Ring room", "1").getCurrentUid();
        // This is gold for two sends at COUPLE_GIFT_PRICE each; with a price of 500, the couple's
        // experience should reach 1000.
        server.state().grantGold(left, 2 * BackendState.COUPLE_GIFT_PRICE);
        CoreManager.getCore(IGiftCore.class).sendRoomGift(7, right, right, 1, (int) BackendState.COUPLE_GIFT_PRICE, false);
        // The first send must create the couple before the second is sent; coupleOf returns null
        // until then, which is why this wait sits between the sends.
        idleUntil(() -> server.state().coupleOf(left, right) != null);
        CoreManager.getCore(IGiftCore.class).sendRoomGift(7, right, right, 1, (int) BackendState.COUPLE_GIFT_PRICE, false);
        idleUntil(() -> server.state().coupleOf(left, right).cpExperience == 2 * BackendState.COUPLE_GIFT_PRICE);

        // the CP board's pages ask for type 3
        ServiceResult<RankingResultInfo> result = ActivityApi.getInstance().getRankingList(3, 0, "").blockingGet();
        // Counts rows whose left uid is this pair's; exactly one row means the second send grew
        // the existing entry instead of adding another.
        int rows = 0;
        for (RankingInfo info : result.getData().rankVoList) {
            if (info.getCoupleDto().getLeftUid() == left) {
                rows++;
                assertEquals(right, info.getCoupleDto().getRightUid());
                assertEquals(2 * BackendState.COUPLE_GIFT_PRICE, info.getCoupleDto().getTotalNum());
            }
        }
        assertEquals(1, rows);
    }
}
