/*
 * Exercises the Discover tab of MainActivity through AppDriver on a local BackendServer. The first
 * test seeds a host in country BH with a room and an activity, opens Discover, and checks the
 * activity, hot-room and country lists. It then follows each list's tap into the details screen,
 * the country's room page and the all-countries list, and after each of the last two it returns
 * through homeThenDiscover. The second test starts the country list screen directly from a
 * parcelable list. Lists are found by their adapter class and rows by the text they contain, and
 * awaits guard every read of data that loads from the server.
 */
package com.velnonex.live.ui.page.home.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.live.room.AttentionApi;
import com.velnonex.live.room.RoomActivityAndFootprintRulesTest;
import com.velnonex.live.ui.page.home.CountryRoomListFragment;
import com.velnonex.live.ui.page.home.adapter.RoomListAdapter;
import com.velnonex.live.ui.page.home.find.activity.ActivityDetailsActivity;
import com.velnonex.live.ui.page.home.find.adapter.FindCountryAdapter;
import com.velnonex.live.ui.page.home.find.adapter.OfficialActivityAdapter;
import com.velnonex.live.ui.page.home.find.adapter.RoomActivityAdapterV1;
import com.zalbevia.UriProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Main's Discover tab lists the countries that have rooms and the room activities; an
 * activity opens its details, a pull shows one newly published, a country opens Main's page of that country's rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    /**
     * Shared by both tests; its state is seeded directly instead of through the UI.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void discoverListsCountriesAndActivities() throws Exception {
        // Points the app's API calls at the server address given as a system property, before any
        // request is made.
        UriProvider.init(System.getProperty("velnonex.api.url"));
        // Signs the host up with room "Quiz hall" and tag "1", leaving the host as the logged-in
        // user, whose uid is read back here.
        long host = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551561", "Quiz hall", "1").getCurrentUid();
        // The country code is set on the server account so the country list later shows a row for
        // it.
        server.state().account(host).countryCode = "BH";
        // Gold for two activities, because the host publishes one here and another later in the
        // test.
        server.state().grantGold(host, 2 * com.velnonex.backend.BackendState.ACTIVITY_PRICE);
        // 24 × 3600 × 1000 = 86,400,000 ms, so the activity starts one day from now.
        long tomorrow = System.currentTimeMillis() + 24L * 3600 * 1000;
        assertTrue(new AttentionApi().releaseActivity("Quiz night", "Bring friends", "", tomorrow, 1).blockingGet().isSuccess());
        // Activity rows are found by the host's number shown in them, not by title.
        String hostNumber = String.valueOf(server.state().account(host).erbanNo);

        MainActivity main = AppDriver.startLoggedIn();
        // Child 1 of the tab layout is the Discover tab; its first child is the view that takes
        // the tap.
        AppDriver.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1)).getChildAt(0));
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("NewFindFragment") != null);
        FindFragment find = (FindFragment) main.getSupportFragmentManager().findFragmentByTag("NewFindFragment");
        // The list fills after its request returns, so the test waits for at least one row before
        // it looks up the list again.
        AppDriver.await(() -> AppDriver.listWith(find.getView(), RoomActivityAdapterV1.class).getAdapter().getItemCount() > 0);
        RecyclerView activities = AppDriver.listWith(find.getView(), RoomActivityAdapterV1.class);
        // the hot rooms and the rooms listed after them: the host's room shows once
        AppDriver.await(() -> AppDriver.listWith(find.getView(), OfficialActivityAdapter.class).getAdapter().getItemCount() > 0);
        RecyclerView hotRooms = AppDriver.listWith(find.getView(), OfficialActivityAdapter.class);
        // The host's uid must appear exactly once across the hot rooms and the rooms listed after
        // them.
        assertEquals(1, ((OfficialActivityAdapter) hotRooms.getAdapter()).getData().stream()
                .filter(r -> r.getUid() == host).count());
        // Both checks return lists of offending views, so empty lists mean every view on Discover
        // can be tapped and no text overlaps another.
        assertEquals(Collections.emptyList(), AppDriver.untappable(find.getView()));
        assertEquals(Collections.emptyList(), AppDriver.textsOverTexts(find.getView()));
        AppDriver.clickRow(activities, hostNumber);
        // A 15000 ms wait for the details screen's intent; it is only inspected, never started.
        Intent details = AppDriver.awaitNextActivity(15000);
        assertNotNull(details);
        assertEquals(ActivityDetailsActivity.class.getName(), details.getComponent().getClassName());

        // the host publishes another activity: a pull on Discover shows it
        int shown = activities.getAdapter().getItemCount();
        // A raw post in the host's session publishes the second activity without going through the
        // app.
        AppDriver.post("/roomActivity/releaseRoomActivity", server.state().login("5551561", "secret1"), "title", "Karaoke night", "remark", "Sing along",
                "image", "", "startTime", String.valueOf(tomorrow), "duration", "1");
        // the user scrolls Discover back to its top and pulls it down
        find.getView().findViewById(R.id.scroll_view).scrollTo(0, 0);
        AppDriver.pullDown(find.getView().findViewById(R.id.srl_base_refresh));
        // Exactly one more row must appear after the pull, namely the activity just published.
        AppDriver.await(() -> activities.getAdapter().getItemCount() == shown + 1);

        RecyclerView countries = AppDriver.listWith(find.getView(), FindCountryAdapter.class);
        AppDriver.await(() -> countries.getAdapter().getItemCount() > 1);
        // Country names show in capitals, as the second test also shows with "Bahrain" becoming
        // "BAHRAIN".
        AppDriver.clickRow(countries, "BAHRAIN");
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("CountryRoomListFragment") != null);
        CountryRoomListFragment rooms = (CountryRoomListFragment) main.getSupportFragmentManager().findFragmentByTag("CountryRoomListFragment");
        // The page counts as loaded only when its room list exists and the host's room title is
        // visible.
        AppDriver.await(() -> rooms.getView() != null && AppDriver.listWith(rooms.getView(), RoomListAdapter.class) != null
                && AppDriver.visibleTexts(main).contains("Quiz hall"));

        // back shows Home with its tab marked, and Discover's tab shows Discover again
        main.onBackPressed();
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        homeThenDiscover(main, tabs, find);

        // "All" lists every country; its close shows Home again, and Discover's tab shows Discover
        AppDriver.clickRow(countries, "All");
        // The fragment is looked up again on each poll, and it must be visible, not merely added.
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("CountryListFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("CountryListFragment").isVisible());
        AppDriver.tap(main.getSupportFragmentManager().findFragmentByTag("CountryListFragment").getView().findViewById(R.id.iv_close));
        homeThenDiscover(main, tabs, find);
    }

    @Test
    public void givenCountriesAreListed() throws Exception {
        java.util.ArrayList<com.zalbevia.home.CountryInfo> given = new java.util.ArrayList<>();
        given.add(new com.zalbevia.home.CountryInfo("BH", "Bahrain"));
        given.add(new com.zalbevia.home.CountryInfo("EG", "Egypt"));
        // The countries arrive as the "list" extra, so this screen needs no server request to show
        // them.
        android.app.Activity countries = AppDriver.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.velnonex.live.ui.page.home.find.activity.CountryListActivity.class).putParcelableArrayListExtra("list", given));
        AppDriver.await(() -> AppDriver.visibleTexts(countries).containsAll(java.util.List.of("BAHRAIN", "EGYPT")));
    }

    /** Home shows with its tab marked, and Discover's tab then shows Discover again. */
    private static void homeThenDiscover(MainActivity main, ViewGroup tabs, FindFragment find) {
        // HomeFragment must become visible after the back press or the close.
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());
        // The Home tab is child 0; its inner view carries the selected state.
        assertTrue(((ViewGroup) tabs.getChildAt(0)).getChildAt(0).isSelected());
        AppDriver.tap(((ViewGroup) tabs.getChildAt(1)).getChildAt(0));
        // Discover must show again and Home must be hidden, so the tab switch really replaced the
        // page.
        AppDriver.await(() -> find.isVisible() && !main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());
    }
}
