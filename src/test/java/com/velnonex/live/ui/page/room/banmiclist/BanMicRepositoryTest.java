/*
 * An owner account opens a room and enters it from the app, and a second account takes seat 2
 * through the queue endpoint. The test then calls BanMicRepository directly, with blockingGet on
 * each call so that the assertions run on finished responses. It reads the seated list, bans by
 * the position that the list reports, and checks the backend's blocked-voice set. A last ban on
 * seat 5, which nobody holds, must come back with code 1502.
 */
package com.velnonex.live.ui.page.room.banmiclist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;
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

import java.util.HashMap;
import java.util.List;

/**
 * The rules the ban-mic list rests on: it lists who sits on each seat, and banning a row
 * takes the voice of the member on that seat (the list sends the seat, not the user).
 */
@RunWith(RobolectricTestRunner.class)
public class BanMicRepositoryTest {

    /**
     * Set once before the first test and shared by all of them; tests read and change the
     * backend's rooms and accounts through server.state().
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @After
    public void leave() {
        // This runs after each test, so the room entered in this test is left and the shared room
        // data is released before the next test begins.
        SocketActionManager.get().exitRoom();
        AvRoomDataManager.get().release();
    }

    @Test
    public void listsTheSeatedAndBansTheVoiceOnTheChosenSeat() throws Exception {
        BackendState st = server.state();
        // The remainder keeps each run's account names distinct; for example, n = 4217 gives the
        // owner "55644217" and the singer "55654217".
        long n = System.nanoTime() % 100000;
        BackendState.Account owner = st.signUp("5564" + n, "pw");
        AppDriver.login("5564" + n, "pw");
        BackendState.Room room = st.openRoom(owner, new HashMap<>());
        assertEquals(200, AppDriver.enterRoom(room.roomId, owner.uid));
        BackendState.Account singer = st.signUp("5565" + n, "pw");
        singer.nick = "Loud Lou";
        st.enterRoom(singer, room);
        assertEquals(200, AppDriver.post("/imroom/v1/updateQueue", singer, "roomId", "" + room.roomId,
                "micPosition", "2", "account", "" + singer.uid).get("code").getAsInt());

        BanMicRepository repository = new BanMicRepository();
        List<BanMicUser> seated = repository.fetchBanMicList("" + room.roomId).blockingGet().getData();
        // The owner entered the room but never took a seat, so the singer is the only row.
        assertEquals(1, seated.size());
        assertEquals("Loud Lou", seated.get(0).getUserName());
        assertEquals(2, seated.get(0).getMicPosition());

        ServiceResult banned = repository.blockUser("" + room.roomId, "" + seated.get(0).getMicPosition()).blockingGet();
        assertTrue(banned.getMessage(), banned.isSuccess());
        assertTrue(room.blockedVoice.contains(singer.uid));

        // an empty seat has nobody to silence
        ServiceResult empty = repository.blockUser("" + room.roomId, "5").blockingGet();
        // Position 5 was never filled, so this call is expected to fail with this code rather than
        // succeed.
        assertEquals(1502, empty.getCode());
    }
}
