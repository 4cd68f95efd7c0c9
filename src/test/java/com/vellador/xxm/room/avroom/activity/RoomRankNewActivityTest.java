/*
 * Builds the scene on the server directly: an owner with a room, and two senders who each get ten
 * times the first priced gift, sending one and five of it to the owner. The app then logs in as a
 * separate listener, enters the room and opens RoomRankNewActivity. The check covers row order,
 * the larger sender's total and untappable views. @After leaves the room and releases
 * AvRoomDataManager.
 */
package com.vellador.xxm.room.avroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;

/**
 * In a room, the rank icon opens the room's contribution ranking. Its first page is the wealth
 * list of the day: who sent gifts in this room, most gold first.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomRankNewActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @After
    public void leave() {
        SocketActionManager.get().exitRoom();
        AvRoomDataManager.get().release();
    }

    @Test
    public void wealthListShowsWhoSentGiftsInTheRoom() throws Exception {
        BackendState st = server.state();
        long n = System.nanoTime() % 100000;
        BackendState.Account owner = st.signUp("5557" + n, "pw");
        BackendState.Room room = st.openRoom(owner, new HashMap<>());
        BackendState.Account big = st.signUp("5558" + n, "pw");
        big.nick = "Generous Gina";
        BackendState.Account small = st.signUp("5559" + n, "pw");
        small.nick = "Modest Mo";
        // Any gift with a positive gold price works, since amounts are multiples of it; at a price
        // of 10, Gina sends 50 and Mo 10.
        BackendState.Gift gift = st.gifts().stream().filter(g -> g.goldPrice > 0).findFirst().get();
        st.grantGold(big.uid, gift.goldPrice * 10);
        st.grantGold(small.uid, gift.goldPrice * 10);
        // Mo sends first, so Gina showing above Mo comes from the larger amount and not from the
        // order of sending.
        st.sendGift(small, gift.giftId, 1, Collections.singletonList(owner.uid), owner.uid, false);
        st.sendGift(big, gift.giftId, 5, Collections.singletonList(owner.uid), owner.uid, false);

        // the app's user is a listener in that room
        st.signUp("5560" + n, "pw");
        AppDriver.login("5560" + n, "pw");
        assertEquals(200, AppDriver.enterRoom(room.roomId, owner.uid));

        Activity rank = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), RoomRankNewActivity.class));
        // the podium header comes first: the user scrolls down to the rows
        AppDriver.await(() -> {
            scrollListsToEnd(rank.getWindow().getDecorView());
            return AppDriver.visibleTexts(rank).contains("Modest Mo");
        }, 8000);
        java.util.List<String> texts = AppDriver.visibleTexts(rank);
        // indexOf gives -1 for a missing text, so the first check keeps a missing Gina from
        // passing the order test.
        assertTrue(texts.toString(), texts.indexOf("Generous Gina") >= 0
                && texts.indexOf("Generous Gina") < texts.indexOf("Modest Mo"));
        // Gina's total is five gifts at goldPrice each, for example 50 at a price of 10.
        assertTrue(texts.contains(String.valueOf(gift.goldPrice * 5)));
        assertEquals(Collections.emptyList(), AppDriver.untappable(rank.getWindow().getDecorView()));
    }

    /**
     * Walks the view tree depth first. A shown RecyclerView with items is scrolled to its last
     * item, and its children are not searched. A shown empty one is skipped. Any other group,
     * hidden lists included, is searched through its children.
     */
    private static void scrollListsToEnd(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView list = (RecyclerView) view;
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollListsToEnd(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
