/*
 * Checks RoomMainRepository against a backend server started once for the class. Each test creates
 * accounts directly on the server's state and logs one of them in through AppDriver. It then calls
 * a repository method that answers into a MutableLiveData and waits for that value. The fetch test
 * reads the RoomInfo it gets back, then reads the error LiveData that was passed to the
 * constructor. The collect test reads the account's collectedRooms on the server after each call.
 */
package com.velnonex.live.ui.page.room.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.http.ApiException;
import com.zalbevia.room.bean.RoomInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * The rules the room screen's requests rest on: opening the room of a uid asks the
 * server for that user's room (a user with no room is an error the screen closes on), and the
 * collect star keeps the room in the user's collected rooms until it is taken back.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMainRepositoryTest {

    /**
     * Started once in standIns and shared by both tests, which reach accounts and rooms through
     * its state().
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void theRoomOfAUidIsFetchedAndAUserWithoutOneIsAnError() throws Exception {
        BackendState st = server.state();
        // Suffix that keeps account names apart between runs; a nanoTime of 123456789 gives 56789,
        // so the owner becomes "556756789".
        long n = System.nanoTime() % 100000;
        BackendState.Account owner = st.signUp("5567" + n, "pw");
        BackendState.Room room = st.openRoom(owner, new HashMap<>());
        BackendState.Account roomless = st.signUp("5568" + n, "pw");
        BackendState.Account me = st.signUp("5569" + n, "pw");
        // Logs in as me before the repository exists, so all of its requests come after the login.
        AppDriver.login("5569" + n, "pw");

        // The repository reports failures here, not into the LiveData passed to each call, which
        // is why the second fetch below can hand over a throwaway one.
        MutableLiveData<ApiException> errors = new MutableLiveData<>();
        RoomMainRepository requests = new RoomMainRepository(errors);
        MutableLiveData<RoomInfo> roomInfo = new MutableLiveData<>();
        requests.fetchRoomInfo("" + owner.uid, "" + me.uid, roomInfo);
        // Waits until the fetch publishes a RoomInfo, giving up at the 8000 limit.
        AppDriver.await(() -> roomInfo.getValue() != null, 8000);
        assertEquals(room.roomId, roomInfo.getValue().getRoomId());
        assertEquals(owner.uid, roomInfo.getValue().getUid());

        // roomless never opened a room, so this fetch should fail; its outcome is read from
        // errors, and the message must match the text exactly.
        requests.fetchRoomInfo("" + roomless.uid, "" + me.uid, new MutableLiveData<>());
        AppDriver.await(() -> errors.getValue() != null, 8000);
        assertEquals("this user has no room", errors.getValue().getErrorMessage());
    }

    @Test
    public void collectingARoomKeepsItUntilTakenBack() throws Exception {
        BackendState st = server.state();
        long n = System.nanoTime() % 100000;
        BackendState.Account owner = st.signUp("5570" + n, "pw");
        st.openRoom(owner, new HashMap<>());
        BackendState.Account me = st.signUp("5571" + n, "pw");
        AppDriver.login("5571" + n, "pw");
        RoomMainRepository requests = new RoomMainRepository(new MutableLiveData<>());

        MutableLiveData<Boolean> status = new MutableLiveData<>();
        // Mode 0 collects the room; mode 1 below takes it back, as the assertion after each call
        // shows; both are keyed by the owner's uid, not the room id.
        requests.collectRoomFootprint(0, "" + owner.uid, status);
        // Any answer will do here, because the check that follows reads the server's account
        // directly.
        AppDriver.await(() -> status.getValue() != null, 8000);
        // collectedRooms holds owner uids, so the check uses owner.uid rather than a room id.
        assertTrue(me.collectedRooms.contains(owner.uid));

        requests.collectRoomFootprint(1, "" + owner.uid, status);
        // The same status LiveData is already non-null from the first call, so this waits for
        // TRUE; a plain non-null wait would pass at once, before the take-back has landed.
        AppDriver.await(() -> Boolean.TRUE.equals(status.getValue()), 8000);
        assertFalse(me.collectedRooms.contains(owner.uid));
    }
}
