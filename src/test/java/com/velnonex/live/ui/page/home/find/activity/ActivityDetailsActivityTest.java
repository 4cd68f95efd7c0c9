/*
 * Drives the activity details screen and the room's release screen against a local BackendServer.
 * The first test publishes an activity as a host, opens its details from Discover, and checks
 * subscribe, share and join, each of which shows a toast or fires an intent that the test
 * inspects. The second test opens a room from Hot, reaches the release form through the room's
 * More panel, and walks it through a missing title, too little gold and a successful release,
 * checking the server's gold and activities after each step. Intents from
 * AppDriver.awaitNextActivity are started by hand with AppDriver.start, because Robolectric only
 * records them. leave() exits the room and closes the screens after each test.
 */
package com.velnonex.live.ui.page.home.find.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.live.room.AttentionApi;
import com.velnonex.live.room.RoomActivityAndFootprintRulesTest;
import com.velnonex.live.ui.page.home.discover.FindFragment;
import com.velnonex.live.ui.page.home.find.adapter.RoomActivityAdapterV1;
import com.zalbevia.UriProvider;

import com.luck.picture.lib.basic.PictureSelector;
import com.velnonex.backend.BackendState;
import com.velnonex.live.ui.page.room.main.RoomFragment;
import com.velnonex.live.ui.page.room.main.RoomFromStartTest;
import com.velnonex.live.ui.page.room.main.RoomToolsTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * An activity of the Discover tab opens its details, which show it; subscribing adds the
 * user to its subscribers and says so; share opens the friend list, join opens its room.
 * The owner publishes an activity from the room's More panel, and Discover lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailsActivityTest {
    /**
     * Started once for the class and read by both tests.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * Each test may end inside a room or with screens open, so this runs after every test.
     */
    @org.junit.After
    public void leave() {
        com.zalbevia.manager.SocketActionManager.get().exitRoom();
        AppDriver.closeScreens();
    }

    @Test
    public void detailsSubscribeShareAndJoin() throws Exception {
        UriProvider.init(System.getProperty("velnonex.api.url"));
        long host = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551571", "Poetry room", "1").getCurrentUid();
        long tomorrow = System.currentTimeMillis() + 24L * 3600 * 1000;
        // Exactly one activity's price, enough for the single release below.
        server.state().grantGold(host, BackendState.ACTIVITY_PRICE);
        // Duration 2 with start time one day ahead.
        assertTrue(new AttentionApi().releaseActivity("Poetry night", "Read aloud", "", tomorrow, 2).blockingGet().isSuccess());
        String hostNumber = String.valueOf(server.state().account(host).erbanNo);

        MainActivity main = AppDriver.startLoggedIn();
        AppDriver.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1)).getChildAt(0));
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("NewFindFragment") != null);
        FindFragment find = (FindFragment) main.getSupportFragmentManager().findFragmentByTag("NewFindFragment");
        AppDriver.await(() -> AppDriver.listWith(find.getView(), RoomActivityAdapterV1.class).getAdapter().getItemCount() > 0);
        AppDriver.clickRow(AppDriver.listWith(find.getView(), RoomActivityAdapterV1.class), hostNumber);
        // The next screen's intent is captured, and the screen is then started explicitly.
        Intent next = AppDriver.awaitNextActivity(2000);
        ActivityDetailsActivity details = (ActivityDetailsActivity) AppDriver.start(next);
        AppDriver.await(() -> AppDriver.visibleTexts(details).contains("Poetry night"));
        // An empty list means no text on the details screen overlaps another.
        assertEquals(java.util.Collections.emptyList(), AppDriver.textsOverTexts(details.getWindow().getDecorView()));

        // A tap on the content area subscribes, and the success toast confirms it.
        AppDriver.tap(details.getBinding().llContent);
        AppDriver.await(() -> details.getString(R.string.subscription_success).equals(AppDriver.toastText()));
        // The subscriber is checked as the uid currently logged in through the auth core.
        long me = com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid();
        // The server must now list "Poetry night" among that account's subscribed activities.
        assertTrue(server.state().subscribedActivities(server.state().account(me)).stream().anyMatch(a -> "Poetry night".equals(a.title)));

        AppDriver.tap(details.findViewById(R.id.tv_activity_share));
        next = AppDriver.awaitNextActivity(2000);
        assertNotNull(next);
        assertEquals(FriendListActivity.class.getName(), next.getComponent().getClassName());
        // The share intent carries the activity's title for the friend list to send.
        assertEquals("Poetry night", next.getStringExtra("title"));

        AppDriver.tap(details.findViewById(R.id.tv_activity_join));
        next = AppDriver.awaitNextActivity(2000);
        assertNotNull(next);
        // The room screen is matched by class name string, and the uid extra names the host's
        // room.
        assertEquals("com.velnonex.live.ui.page.room.main.RoomMainActivity", next.getComponent().getClassName());
        assertEquals(host, next.getLongExtra("uid", 0));
    }

    @Test
    public void theOwnerPublishesAnActivityFromTheRoomAndDiscoverListsIt() throws Exception {
        BackendState st = server.state();
        // A random phone gives a fresh account with no gold and no activities.
        BackendState.Account me = st.account(AppDriver.signUpAndLogin("5551" + System.nanoTime() % 1000000));
        java.util.HashMap<String, String> room = new java.util.HashMap<>();
        room.put("title", "Lantern talk");
        room.put("tagId", "1");
        // The room is opened and entered on the server, so the Hot list can show it.
        st.enterRoom(me, st.openRoom(me, room));
        MainActivity main = AppDriver.startMain();
        // Helpers from other tests open the room from Hot and return its RoomFragment.
        RoomFragment roomPage = RoomFromStartTest.roomFragment(RoomFromStartTest.enterFromHot(main, me, "Lantern talk"));
        AppDriver.tap(roomPage.getView().findViewById(R.id.bottom_view_more));
        // The More panel item is found by its label text.
        AppDriver.tap(RoomToolsTest.moreItem(roomPage, main.getString(R.string.create_room_activity)));
        ReleaseActivityActivity release = (ReleaseActivityActivity) AppDriver.start(AppDriver.awaitNextActivity(3000));

        java.io.File cover = java.io.File.createTempFile("cover", ".jpg");
        // A few bytes are written so the file is not empty when the picker returns its path.
        java.nio.file.Files.write(cover.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        // Makes the picker return this file's path instead of showing a chooser.
        PictureSelector.setPickedPaths(cover.getPath());
        AppDriver.tap(release.findViewById(R.id.iv_add_cover));
        // Retried until the dialog's local-image option exists and the click lands.
        AppDriver.await(() -> AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), release.getString(R.string.login_add_user_local_img)));
        // Waits until the view model's title holds a value before the form is filled.
        AppDriver.await(() -> release.viewModel.title.getValue() != null);
        ((EditText) release.findViewById(R.id.et_content)).setText("Songs by the fire");
        AppDriver.tap(release.findViewById(R.id.tv_start_time));
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), release.getString(android.R.string.ok));
        // Runs pending main-thread work so the start time is applied before the end-time dialog
        // opens.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        AppDriver.tap(release.findViewById(R.id.tv_end_time));
        // Wheel value 1 shows "2h" and is later stored as duration 2.
        wheel(release.getWindow().getDecorView()).setValue(1);
        AppDriver.clickText(release.getWindow().getDecorView(), release.getString(android.R.string.ok));
        AppDriver.await(() -> AppDriver.visibleTexts(release).contains("2h"));
        assertTrue(AppDriver.visibleTexts(release).contains("Releasing an activity costs 100 gold"));

        // no title: the screen keeps the form and sends nothing
        AppDriver.tap(release.findViewById(R.id.tv_submit));
        // Gives any background send time to run, so the empty checks below would catch one.
        Thread.sleep(500);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(release.isFinishing());
        // The second argument is passed as true in every lookup of this account's activities.
        assertTrue(st.activities(me.uid, true).isEmpty());

        ((EditText) release.findViewById(R.id.et_title)).setText("Fireside songs");
        // too little gold for the 100 it costs: refused, the form stays
        st.grantGold(me.uid, 99);
        // 99 gold is below the 100 the screen says the release costs.
        AppDriver.tap(release.findViewById(R.id.tv_submit));
        AppDriver.await(() -> "not enough gold".equals(AppDriver.toastText()));
        assertFalse(release.isFinishing());
        assertTrue(st.activities(me.uid, true).isEmpty());
        // The refused release leaves the gold untouched.
        assertEquals(99, me.goldNum);

        // 99 + 51 = 150, and the release then takes 100, leaving 50.
        st.grantGold(me.uid, 51);
        AppDriver.tap(release.findViewById(R.id.tv_submit));
        // A successful release closes the form.
        AppDriver.await(release::isFinishing);
        assertEquals(50, me.goldNum);
        // The only activity of this account is the one just released.
        BackendState.RoomActivity act = st.activities(me.uid, true).get(0);
        assertEquals("Songs by the fire", act.remark);
        assertEquals(2, act.duration);
        // The picked cover was uploaded and its address stored.
        assertTrue(act.image.length() > 0);

        AppDriver.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1)).getChildAt(0));
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("NewFindFragment") != null);
        View find = main.getSupportFragmentManager().findFragmentByTag("NewFindFragment").getView();
        AppDriver.await(() -> AppDriver.listWith(find, RoomActivityAdapterV1.class).getAdapter().getItemCount() > 0);
        // The new activity's row is found by the owner's number.
        AppDriver.clickRow(AppDriver.listWith(find, RoomActivityAdapterV1.class), String.valueOf(me.erbanNo));
        ActivityDetailsActivity details = (ActivityDetailsActivity) AppDriver.start(AppDriver.awaitNextActivity(2000));
        AppDriver.await(() -> AppDriver.visibleTexts(details).contains("Fireside songs"));
    }

    /** The picker wheel shown under the view, or null. */
    private static NumberPicker wheel(View view) {
        // Depth-first search, so the first wheel in child order is returned.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The instanceof check in the loop condition stops leaf views before any cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Null when no wheel exists anywhere under the view.
        return null;
    }
}
