/*
 * Checks the country header on Discover and the country rooms page it opens, against a local
 * BackendServer. Four hosts sign up with rooms, and their accounts are set to country QA, so that
 * country has one room to head the page and more to list beneath. The test taps the header,
 * captures the intent and starts the page from it, then reads the country code from that intent to
 * pick out the matching rooms from the server's open rooms. It checks the head and list texts,
 * that nothing is untappable, that the first room opens RoomMainActivity for one of those rooms,
 * and that the close button finishes the page.
 */
package com.velnonex.live.ui.page.home.find.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.room.RoomActivityAndFootprintRulesTest;
import com.velnonex.live.ui.page.home.discover.FindFragment;
import com.zalbevia.UriProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Discover tab's country header opens that country's rooms page, which lists the rooms
 * of its country; a room there opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstCounrtyRoomActivityTest {
    /**
     * Started once for the class and read when the country's rooms are picked out.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void countryHeaderOpensThatCountrysRooms() throws Exception {
        // Points the app's API calls at the server before any request.
        UriProvider.init(System.getProperty("velnonex.api.url"));
        long host = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551581", "Doha lounge", "1").getCurrentUid();
        server.state().account(host).countryCode = "QA";
        // i runs 2, 3, 4, giving phones 5551582 to 5551584, so with the first host there are four
        // QA rooms.
        for (int i = 2; i <= 4; i++) {
            long more = RoomActivityAndFootprintRulesTest.signUpWithRoom("555158" + i, "Doha room " + i, "1").getCurrentUid();
            server.state().account(more).countryCode = "QA";
        }

        MainActivity main = AppDriver.startLoggedIn();
        AppDriver.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1)).getChildAt(0));
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("NewFindFragment") != null);
        FindFragment find = (FindFragment) main.getSupportFragmentManager().findFragmentByTag("NewFindFragment");
        // The header is tapped only once its text has loaded.
        AppDriver.await(() -> find.getView() != null && find.getBinding().tvHeader.getText().length() > 0);
        AppDriver.tap(find.getView().findViewById(R.id.ll_country_header));
        Intent next = AppDriver.awaitNextActivity(2000);
        assertNotNull(next);
        assertEquals(FirstCounrtyRoomActivity.class.getName(), next.getComponent().getClassName());
        // The country is read from the intent, not assumed, so the room filter matches what the
        // page asks for.
        String country = next.getStringExtra("countryCode");
        FirstCounrtyRoomActivity rooms = (FirstCounrtyRoomActivity) AppDriver.start(next);

        // the country's first three rooms head the page
        java.util.List<BackendState.Room> countryRooms = server.state().openRooms().stream()
                .filter(r -> country.equals(server.state().account(r.uid).countryCode)).collect(java.util.stream.Collectors.toList());
        // The first room must appear among the head's visible texts.
        AppDriver.await(() -> AppDriver.visibleTexts(rooms).contains(countryRooms.get(0).title));
        // and the others are listed under them
        AppDriver.await(() -> AppDriver.layOutLists(rooms).contains(countryRooms.get(3).title));
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(rooms.getWindow().getDecorView()));
        AppDriver.tap(rooms.findViewById(R.id.ll_first));
        next = AppDriver.awaitNextActivity(2000);
        assertNotNull(next);
        assertEquals("com.velnonex.live.ui.page.room.main.RoomMainActivity", next.getComponent().getClassName());
        // The opened room only has to be one of the country's rooms; which of them is first is
        // left open.
        long opened = next.getLongExtra("uid", 0);
        assertTrue(countryRooms.stream().anyMatch(r -> r.uid == opened));
        // the bar's close leaves the page
        AppDriver.tap(rooms.findViewById(R.id.close_image));
        // The close finishes the page at once, without any waiting.
        assertTrue(rooms.isFinishing());
    }
}
