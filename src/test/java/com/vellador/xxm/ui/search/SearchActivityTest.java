/*
 * Signs up an owner with a room through another test's helper, then opens search from the Home hot
 * page while logged in. Each term goes through type, which advances the looper past the debounce.
 * A nonsense term must bring the empty-state text. The owner's room number must bring one row with
 * the owner's nick; tapping it launches UserInfoActivity for the owner and leaves the number on
 * the search screen.
 */
package com.vellador.xxm.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.live.room.RoomActivityAndFootprintRulesTest;
import com.zalbevia.UriProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The Home search icon opens the search; a typed room number finds that room, a tapped
 * result opens its owner's page and the term goes into the history; a term nothing matches says
 * so.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * setText alone runs nothing yet; moving the main looper's clock by 1000 ms lets the delayed
     * search fire.
     */
    private static void type(Activity search, String text) {
        ((EditText) search.findViewById(R.id.search_edit)).setText(text);
        // the search waits for a second without typing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void roomFoundByNumberOpensOwnerAndIsRemembered() throws Exception {
        // Here the API address comes from the velnonex.api.url system property rather than from
        // server.baseUrl().
        UriProvider.init(System.getProperty("velnonex.api.url"));
        long owner = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551521", "Jazz corner", "1").getCurrentUid();
        // The searched number is the account's erbanNo as the backend stores it.
        String number = String.valueOf(server.state().account(owner).erbanNo);

        MainActivity main = AppDriver.startLoggedIn();
        AppDriver.homePage(main, com.vellador.xxm.ui.home.fragment.HomeHotFragment.class);
        AppDriver.tap(main.findViewById(R.id.iv_search));
        Intent next = AppDriver.awaitNextActivity(2000);
        assertNotNull(next);
        Activity search = AppDriver.start(next);
        RecyclerView results = search.findViewById(R.id.recycler_view);

        type(search, "no room is called this");
        AppDriver.await(() -> AppDriver.visibleTexts(search).contains(search.getString(R.string.search_no_data)));

        type(search, number);
        AppDriver.await(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(1, results.getAdapter().getItemCount());
        // Laying out the list creates the rows that visibleTexts and
        // findViewHolderForAdapterPosition(0) need.
        AppDriver.layOut(results);
        assertTrue(AppDriver.visibleTexts(search).contains(server.state().account(owner).nick));

        AppDriver.tap(results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content));
        Intent profile = AppDriver.awaitNextActivity(2000);
        assertNotNull(profile);
        assertEquals("com.velnonex.live.ui.page.me.UserInfoActivity", profile.getComponent().getClassName());
        // The uid travels under "userId"; 0 is what a missing extra would read.
        assertEquals(owner, profile.getLongExtra("userId", 0));
        // The typed number stays on the search screen after the tap, as the history entry.
        assertTrue(AppDriver.visibleTexts(search).contains(number));
    }
}
