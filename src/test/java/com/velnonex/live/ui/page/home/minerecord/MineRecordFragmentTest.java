/*
 * Drives the home screen's Mine page under Robolectric against a backend server started once for
 * the class. The first test signs up three room owners and, after the third sign-up, collects the
 * first two rooms with type "1" and type "2". It then opens the page and checks that each of the
 * two tab lists holds one row whose tap launches the room screen for the expected owner, and that
 * the page's own card launches the signed-in user's room. The second test starts a fresh logged-in
 * session and reads only the card's visible texts and the toast. The list helper finds the
 * RecyclerView inside a tab's view tree.
 */
package com.velnonex.live.ui.page.home.minerecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.live.room.RoomActivityAndFootprintRulesTest;
import com.velnonex.live.room.RoomCollectModel;
import com.zalbevia.UriProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Home's "Mine" page shows the user's own room card, which opens the room, and the
 * footprints: a collected room under Collected, a visited one under Visited; a footprint opens
 * its room.
 */
@RunWith(RobolectricTestRunner.class)
public class MineRecordFragmentTest {

    /**
     * Runs once before any test here; each test then signs up accounts under its own distinct
     * numbers, so the two tests do not reuse an account.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    /**
     * Each intent the page launches is compared by this class name; the room counts as opened only
     * on an exact match.
     */
    private static String roomClassName = "com.velnonex.live.ui.page.room.main.RoomMainActivity";

    /**
     * Depth-first search: returns the view itself if it is a RecyclerView, otherwise the first
     * match among its children in index order, or null. A null view also yields null because
     * instanceof is false for null. For example, a tab root that is a FrameLayout holding a header
     * and a RecyclerView returns that RecyclerView.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = list(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void mineShowsMyRoomAndFootprints() throws Exception {
        // The API address comes from the velnonex.api.url system property and has to be set before
        // the sign-ups below send their requests.
        UriProvider.init(System.getProperty("velnonex.api.url"));
        long collected = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551541", "Collected den", "1").getCurrentUid();
        long visited = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551542", "Visited den", "1").getCurrentUid();
        long me = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551543", "My den", "1").getCurrentUid();
        RoomCollectModel rooms = new RoomCollectModel();
        // blockingGet waits for each collect call, so both footprints exist on the server before
        // the page loads for the first time.
        assertTrue(rooms.collectRoom("1", String.valueOf(collected)).blockingGet().isSuccess());
        assertTrue(rooms.collectRoom("2", String.valueOf(visited)).blockingGet().isSuccess());

        MainActivity main = AppDriver.startMain();
        MineRecordFragment mine = AppDriver.homePage(main, MineRecordFragment.class);
        ViewPager tabs = mine.getView().findViewById(R.id.view_pager);
        // The adapter's fragment list is read directly; index 0 is the Collected page and index 1
        // the Visited page, which is the order of owners and titles below.
        List<androidx.fragment.app.Fragment> pages = ((MineRecordFragment.RecordPagerAdapter) tabs.getAdapter()).fragments;
        assertEquals(2, pages.size());
        // Waits for the own-room card to show this user's room title before the lists are touched.
        AppDriver.await(() -> AppDriver.visibleTexts(main).contains("My den"));
        long[] owners = {collected, visited};
        String[] titles = {"Collected den", "Visited den"};
        // the page opens on Visited; the user taps its room, then swipes to Collected
        for (int i : new int[]{1, 0}) {
            RecyclerView list = list(pages.get(i).getView());
            // Waits until an adapter is attached and holds exactly one row, which is the single
            // footprint made above.
            AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            AppDriver.clickRow(list, titles[i]);
            // Null means no activity started within the wait; the assertion after it turns that
            // into a failure.
            Intent room = AppDriver.awaitNextActivity(2000);
            assertNotNull(room);
            assertEquals(roomClassName, room.getComponent().getClassName());
            // A missing uid extra reads as the default 0, so the room must carry the owner's uid
            // for this to pass.
            assertEquals(owners[i], room.getLongExtra("uid", 0));
        }

        // After both lists have loaded, no text on the page may overlap another.
        assertEquals(java.util.Collections.emptyList(), AppDriver.textsOverTexts(mine.getView()));
        // The tap goes to the card's content layout, reached through the binding, rather than to
        // any one text in it.
        AppDriver.tap(mine.getBinding().contentLayout);
        Intent room = AppDriver.awaitNextActivity(2000);
        assertNotNull(room);
        assertEquals(roomClassName, room.getComponent().getClassName());
        assertEquals(me, room.getLongExtra("uid", 0));
    }

    /** A new account has no room: its card offers to make one and shows no "null" count, and no error is told. */
    @Test
    public void aNewAccountsCardShowsNoNullAndNoError() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        AppDriver.homePage(main, MineRecordFragment.class);
        AppDriver.awaitQuiet();
        List<String> texts = AppDriver.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.room_edit)) && !texts.contains("null"));
        assertNull(AppDriver.toastText());
    }
}
