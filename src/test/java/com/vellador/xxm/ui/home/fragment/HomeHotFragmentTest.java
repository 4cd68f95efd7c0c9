/*
 * Sets up four accounts that each open a room, plus two banners. It then opens Main logged in and
 * checks the Home pager's titles and starting page. It also checks how the Hot page splits rooms
 * between its header and its list, a row's label, the tap from a row into the room, and a room
 * banner's tap. The row is tapped before the banner, and the list is laid out again after each
 * change that can leave it without view holders.
 */
package com.vellador.xxm.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.home.adpater.HomeHotHeaderBottomAdapter;
import com.velnonex.live.room.RoomActivityAndFootprintRulesTest;
import com.velnonex.live.ui.page.home.discover.FindFragment;
import com.velnonex.live.ui.page.home.minerecord.MineRecordFragment;
import com.zalbevia.UriProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Main's Home tab shows the pager Mine / Hot / Discover on Hot; the Hot page's header holds
 * the three hottest rooms and the list under it the other open rooms, and tapping a room opens it;
 * the header's carousel shows the operator's banners, and a room's banner opens that room.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeHotFragmentTest {

    private static com.velnonex.backend.BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void hotPageListsOpenRoomsAndOpensOne() throws Exception {
        UriProvider.init(System.getProperty("velnonex.api.url"));
        // The first account's uid is the room that the first banner targets and that the banner
        // tap must open.
        long owner = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551531", "Hot jazz lounge", "1").getCurrentUid();
        for (int i = 2; i <= 4; i++) {
            RoomActivityAndFootprintRulesTest.signUpWithRoom("555153" + i, "Hot room " + i, "1");
        }
        // One banner targets the owner's uid as text and the other a page URL; only the first is
        // tapped below.
        server.state().addBanner("Jazz week", server.baseUrl() + "/banner/jazz.png", 2, String.valueOf(owner));
        server.state().addBanner("Rules", server.baseUrl() + "/banner/rules.png", 3, server.baseUrl() + "/rules.html");

        MainActivity main = AppDriver.startLoggedIn();
        HomeHotFragment hot = AppDriver.homePage(main, HomeHotFragment.class);
        List<String> tabs = AppDriver.visibleTexts(main);
        assertTrue(tabs.toString(), tabs.containsAll(List.of(main.getString(R.string.fun_tab_mine),
                main.getString(R.string.fun_tab_hot), main.getString(R.string.fun_tab_find))));
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.vp_home);
        // Index 1 is Hot, the middle page of Mine / Hot / Discover.
        assertEquals(1, pager.getCurrentItem());
        AppDriver.homePage(main, MineRecordFragment.class);
        AppDriver.homePage(main, FindFragment.class);

        // the three hottest rooms head the page, the others are listed below it: each room shows once
        RecyclerView list = hot.getView().findViewById(R.id.recycler_view);
        HomeHotHeaderBottomAdapter rooms = (HomeHotHeaderBottomAdapter) list.getAdapter();
        // Four rooms with three in the header leave exactly one in the list.
        AppDriver.await(() -> rooms.getData().size() == 1);
        List<String> titles = new java.util.ArrayList<>();
        for (int id : new int[]{R.id.tv_room_title_first, R.id.tv_room_title_second, R.id.tv_room_title_third}) {
            titles.add(((TextView) hot.getView().findViewById(id)).getText().toString());
        }
        titles.add(rooms.getData().get(0).getTitle());
        // Four titles make a set of four only if every room shows and none shows twice; a set is
        // used because the test does not fix which room takes which header slot.
        assertEquals(new java.util.HashSet<>(List.of("Hot jazz lounge", "Hot room 2", "Hot room 3", "Hot room 4")), new java.util.HashSet<>(titles));
        AppDriver.layOut(list);
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(hot.getView()));
        // each of Home's three pages, chosen by its title, shows its words apart
        int[] pageTitles = {R.string.fun_tab_mine, R.string.fun_tab_find, R.string.fun_tab_hot};
        for (int i = 0; i < 3; i++) {
            assertTrue(AppDriver.clickText(main.getWindow().getDecorView(), main.getString(pageTitles[i])));
            // Idling for a second lets the page switch settle before the overlap check.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(java.util.Collections.emptyList(), AppDriver.textsOverTexts(pager));
        }
        // The list is laid out again after the page switches, so that view holders exist for the
        // search below.
        AppDriver.layOut(list);
        int position = -1;
        // Scans the bound holders for the row whose title matches the one listed room; holders
        // that are not laid out are null and skipped.
        for (int i = 0; i < rooms.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView title = holder == null ? null : holder.itemView.findViewById(R.id.tv_room_title);
            if (title != null && rooms.getData().get(0).getTitle().equals(title.getText().toString())) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        // the row names the room's label (tag 1)
        assertEquals("Sing", ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_room_type)).getText().toString());
        // the user scrolls down to the row
        list.scrollToPosition(position);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The tap goes to rl_room1 inside the row, the area that opens the room.
        AppDriver.tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_room1));
        Intent room = AppDriver.awaitNextActivity(2000);
        assertNotNull(room);
        assertEquals("com.velnonex.live.ui.page.room.main.RoomMainActivity", room.getComponent().getClassName());
        // The room intent carries the listed room's owner uid.
        assertEquals(rooms.getData().get(0).getUid(), room.getLongExtra("uid", 0));

        com.stx.xhb.xbanner.XBanner banner = hot.getView().findViewById(R.id.banner);
        AppDriver.await(() -> banner.getVisibility() == android.view.View.VISIBLE && banner.getRealCount() == server.state().banners().size());
        AppDriver.layOut(list);
        // The first child of the banner's pager is the banner tapped.
        AppDriver.tap(banner.getViewPager().getChildAt(0));
        Intent fromBanner = AppDriver.awaitNextScreen(2000);
        assertEquals("com.velnonex.live.ui.page.room.main.RoomMainActivity", fromBanner.getComponent().getClassName());
        // Tapping the owner's banner opens the room with the owner's uid.
        assertEquals(owner, fromBanner.getLongExtra("uid", 0));
    }
}
