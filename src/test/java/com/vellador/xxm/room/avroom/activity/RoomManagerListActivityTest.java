/*
 * Each test signs up an owner, logs the app in as that owner, opens and enters a room, and adds a
 * guest with a set nick through the server state. It then marks the guest over the room socket,
 * waits for the reply code, opens the matching list screen and taps the first row's remove button.
 * The @After method leaves the room and releases AvRoomDataManager so the next test starts outside
 * any room.
 */
package com.vellador.xxm.room.avroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.manager.SocketHandleMsgManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;

/**
 * The owner manages the room's members. A member named manager shows in the settings'
 * manager list and is taken off it there; a black-listed member shows in the black list and is let
 * back in there.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomManagerListActivityTest {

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

    private BackendState.Room room;
    private BackendState.Account guest;

    /** The app's user opens a room and enters it; a guest comes in. */
    private void ownerInRoomWithGuest(String guestNick) throws Exception {
        BackendState st = server.state();
        // A nanoTime suffix below 100000 gives each run fresh phone numbers, making clashes on the
        // shared server unlikely; owner and guest share it under different prefixes.
        long n = System.nanoTime() % 100000;
        BackendState.Account owner = st.signUp("5561" + n, "pw");
        AppDriver.login("5561" + n, "pw");
        room = st.openRoom(owner, new HashMap<>());
        assertEquals(200, AppDriver.enterRoom(room.roomId, owner.uid));
        guest = st.signUp("5562" + n, "pw");
        guest.nick = guestNick;
        // The guest enters through the server state only, not through the app.
        st.enterRoom(guest, room);
    }

    @Test
    public void managerNamedByTheOwnerIsListedAndRemovedThere() throws Exception {
        ownerInRoomWithGuest("Helper Hal");
        // A one-element array lets the anonymous callback store the reply code that the lambda
        // polls; 0 means no reply yet.
        int[] marked = {0};
        SocketHandleMsgManager.get().markManager(String.valueOf(guest.uid), true, answer(marked));
        AppDriver.await(() -> marked[0] != 0, 8000);
        assertEquals(200, marked[0]);

        Activity list = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), RoomManagerListActivity.class));
        AppDriver.await(() -> AppDriver.visibleTexts(list).contains("Helper Hal"), 8000);
        assertEquals(Collections.emptyList(), AppDriver.untappable(list.getWindow().getDecorView()));
        assertTrue(AvRoomDataManager.get().isRoomAdmin(String.valueOf(guest.uid)));

        AppDriver.tap(firstRow(list).findViewById(R.id.remove_opration));
        AppDriver.await(() -> !AppDriver.visibleTexts(list).contains("Helper Hal"), 8000);
        // Removal is checked on both sides: the server's room no longer lists the guest as
        // manager, and AvRoomDataManager no longer counts them as admin.
        assertFalse(room.managers.contains(guest.uid));
        assertFalse(AvRoomDataManager.get().isRoomAdmin(String.valueOf(guest.uid)));
    }

    @Test
    public void blackListedGuestIsListedAndLetBackIn() throws Exception {
        ownerInRoomWithGuest("Rowdy Rick");
        int[] marked = {0};
        SocketHandleMsgManager.get().markBlackList(String.valueOf(guest.uid), true, "", answer(marked));
        AppDriver.await(() -> marked[0] != 0, 8000);
        assertEquals(200, marked[0]);

        Activity list = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), RoomBlackListActivity.class));
        AppDriver.await(() -> AppDriver.visibleTexts(list).contains("Rowdy Rick"), 8000);
        // Passing the visible texts as the message shows what was on screen if the lift_lasting
        // text is missing.
        assertTrue(AppDriver.visibleTexts(list).toString(),
                AppDriver.visibleTexts(list).contains(list.getString(R.string.lift_lasting)));

        AppDriver.tap(firstRow(list).findViewById(R.id.remove_opration));
        AppDriver.await(() -> !AppDriver.visibleTexts(list).contains("Rowdy Rick"), 8000);
    }

    /**
     * Turns the socket reply into one code: the reply's "code" field, or -1 from getIntOrMinusOne
     * when it is absent, and -1 on error. Any reply therefore ends the waits above, and only 200
     * passes.
     */
    private static OkHttpManager.ResponseCallback<SafeJson> answer(int[] code) {
        return new OkHttpManager.ResponseCallback<SafeJson>() {
            @Override
            public void onError(Exception e) {
                code[0] = -1;
            }

            @Override
            public void onResponse(SafeJson response) {
                code[0] = response.getIntOrMinusOne("code");
            }
        };
    }

    /**
     * Tests call this only after waiting for the guest's nick to show, so the first child exists
     * and is that guest's row.
     */
    private static View firstRow(Activity list) {
        ViewGroup rows = list.findViewById(R.id.recycler_view);
        return rows.getChildAt(0);
    }
}
