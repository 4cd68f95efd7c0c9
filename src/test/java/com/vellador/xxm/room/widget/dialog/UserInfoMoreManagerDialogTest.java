/*
 * Tests the member management choice sheets in a room. The first test logs in an owner and enters
 * their room with a guest inside. It then shows UserInfoMoreManagerDialog directly, with three
 * choices in its arguments. Picking the first choice and confirming must add the guest to the
 * backend room's managers. The second test opens the room screen with a guest seated, reaches the
 * same sheet from the guest's seat, and chooses the black list row and then a duration. It checks
 * the guest is gone from the room and the mic, and that re-entry returns 13003. choose does the
 * layout, tap and confirm for either sheet, and the @After hook leaves the room.
 */
package com.vellador.xxm.room.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.ui.page.room.main.RoomFromStartTest;
import com.velnonex.live.ui.page.room.main.RoomMainActivity;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

/**
 * The owner opens a member's manage sheet from their card, picks "room manager" and
 * confirms; the member is the room's manager for everyone.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoMoreManagerDialogTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @After
    public void leave() {
        // After each test, leaves the socket room and then releases room data.
        SocketActionManager.get().exitRoom();
        AvRoomDataManager.get().release();
    }

    @Test
    public void ownerMakesAGuestManagerFromTheSheet() throws Exception {
        BackendState st = server.state();
        // One suffix shared by owner and guest, so their numbers differ only in the 5575 and 5576
        // prefixes.
        long n = System.nanoTime() % 100000;
        BackendState.Account owner = st.signUp("5575" + n, "pw");
        // Logs the app in as the owner, so the sheet acts with the owner's rights in the room.
        AppDriver.login("5575" + n, "pw");
        BackendState.Room room = st.openRoom(owner, new HashMap<>());
        assertEquals(200, AppDriver.enterRoom(room.roomId, owner.uid));
        BackendState.Account guest = st.signUp("5576" + n, "pw");
        st.enterRoom(guest, room);

        FragmentActivity card = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserInfoMoreManagerDialog sheet = UserInfoMoreManagerDialog.newInstance();
        Bundle args = new Bundle();
        // The amount argument is one comma-separated string of row labels: manager, ordinary
        // tourist and black list in that order, giving the three rows asserted below, with manager
        // at row 0.
        args.putString("amount", card.getString(R.string.room_function_manager) + "," + card.getString(R.string.ordinary_tourists)
                + "," + card.getString(R.string.msg_tab_black_list));
        args.putString("title", "Guest");
        // The guest's uid, as a string, names the member the sheet acts on.
        args.putString("account", String.valueOf(guest.uid));
        sheet.setArguments(args);
        sheet.show(card.getSupportFragmentManager(), "manage");
        AppDriver.await(() -> sheet.getView() != null, 8000);
        ViewGroup rows = sheet.getView().findViewById(R.id.rv_select_button);
        // the sheet's window is laid out as a frame would
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 320, rows.getMeasuredHeight());
        assertEquals(3, rows.getChildCount());
        assertEquals(Collections.emptyList(), AppDriver.untappable(sheet.getDialog().getWindow().getDecorView()));

        AppDriver.tap(rows.getChildAt(0));
        // Idling the main looper runs the row's selection before the OK tap reads it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        AppDriver.tap(sheet.getView().findViewById(R.id.tv_ok));
        // Waits up to 8000 ms on the backend room's managers set.
        AppDriver.await(() -> room.managers.contains(guest.uid), 8000);
        assertTrue(room.managers.contains(guest.uid));
    }

    /** Picks the row of a choice sheet (this one or the black-list sheet) and confirms it. */
    private static void choose(androidx.fragment.app.Fragment sheet, int row) {
        // Same measure and layout as the first test; row is an index into the laid-out children
        // and must be below their count.
        AppDriver.await(() -> sheet.getView() != null);
        ViewGroup rows = sheet.getView().findViewById(R.id.rv_select_button);
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 320, rows.getMeasuredHeight());
        AppDriver.tap(rows.getChildAt(row));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        AppDriver.tap(sheet.getView().findViewById(R.id.tv_ok));
    }

    @Test
    public void ownerPutsASeatedGuestOnTheBlackListFromTheRoom() throws Exception {
        BackendState st = server.state();
        // The signed-in user from startLoggedIn becomes the room's owner below.
        com.vellador.xxm.ui.MainActivity main = AppDriver.startLoggedIn();
        long me = com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid();
        BackendState.Room room = st.openRoom(st.account(me), new HashMap<>());
        BackendState.Account guest = st.signUp("5577" + System.nanoTime() % 100000, "pw");
        st.enterRoom(guest, room);
        // Seats the guest on mic position 1 through the backend before the room screen opens.
        AppDriver.post("/imroom/v1/updateQueue", guest, "roomId", "" + room.roomId, "micPosition", "1", "account", "" + guest.uid);
        RoomMainActivity screen = (RoomMainActivity) AppDriver.start(new android.content.Intent(main, RoomMainActivity.class).putExtra("uid", me));
        // Waits until the room fragment exists and the app sees itself as owner with the guest on
        // mic, since the seat tap needs all three.
        AppDriver.await(() -> RoomFromStartTest.roomFragment(screen) != null && AvRoomDataManager.get().isRoomOwner() && AvRoomDataManager.get().isOnMic(guest.uid));

        // the guest's seat: Manage, "Black list", then for good
        AppDriver.tap(RoomFromStartTest.seat(screen, 1));
        RoomFromStartTest.pick(screen.getString(R.string.room_manage_member));
        androidx.fragment.app.FragmentManager fm = RoomFromStartTest.roomFragment(screen).getChildFragmentManager();
        AppDriver.await(() -> fm.findFragmentByTag("manage") != null);
        // Row 2 of the manage sheet leads to the fragment tagged blackList, which is awaited next.
        choose(fm.findFragmentByTag("manage"), 2);
        AppDriver.await(() -> fm.findFragmentByTag("blackList") != null && fm.findFragmentByTag("blackList").getView() != null);
        View durations = fm.findFragmentByTag("blackList").getView();
        // Laid out so the duration rows exist and their texts can be found.
        AppDriver.layOut(durations.findViewById(R.id.rv_select_button));
        assertNotNull(AppDriver.findText(durations, "30 days"));
        assertNotNull(AppDriver.findText(durations, "24 hours"));
        // Row 0 of the duration sheet is the choice the comment above calls for good.
        choose(fm.findFragmentByTag("blackList"), 0);

        // they are out of the room and its seat, and can't come back in
        AppDriver.await(() -> !room.members.contains(guest.uid) && !AvRoomDataManager.get().isOnMic(guest.uid));
        // The toast must show the app's user_info_more_08 string once the guest is out.
        assertEquals(screen.getString(R.string.user_info_more_08), AppDriver.toastText());
        assertEquals(13003, AppDriver.post("/imroom/v1/enter", guest, "roomId", "" + room.roomId).get("code").getAsInt());
    }
}
