/*
 * Checks that a seat taken by another member appears on a listener's seat views. It builds a room
 * whose owner and a nicknamed singer are set up on the server, then logs a third account in and
 * enters the room. The singer's seat request is posted for mic position 3, and the test waits
 * until AvRoomDataManager reports that seat. It then refreshes a standalone MicroViewV2 and counts
 * the seats from 1 to 10 that show the singer's nick.
 */
package com.velnonex.live.ui.widget.micro;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The room screen's seats show who sits where. When another member takes a seat through
 * their own client, the seat view of a listener in the room shows that member's nick on it and
 * no other seat does.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroViewV2Test {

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

    @Test
    public void aSeatTakenByAnotherMemberShowsTheirNick() throws Exception {
        BackendState st = server.state();
        long n = System.nanoTime() % 100000;
        BackendState.Account owner = st.signUp("5572" + n, "pw");
        BackendState.Room room = st.openRoom(owner, new HashMap<>());
        BackendState.Account singer = st.signUp("5573" + n, "pw");
        // The nick is set on the server account before the singer enters, and it is sent again in
        // the member JSON of the seat request.
        singer.nick = "Singing Sam";
        st.enterRoom(singer, room);
        st.signUp("5574" + n, "pw");
        AppDriver.login("5574" + n, "pw");
        // The listener's room entry is expected to answer 200.
        assertEquals(200, AppDriver.enterRoom(room.roomId, owner.uid));

        // Built on the application context, not inside any activity.
        MicroViewV2 seats = new MicroViewV2(RuntimeEnvironment.getApplication());
        AppDriver.post("/imroom/v1/updateQueue", singer, "roomId", "" + room.roomId, "micPosition", "3", "account", "" + singer.uid,
                "member", "{\"account\":\"" + singer.uid + "\",\"nick\":\"Singing Sam\"}");
        // The seat views are read only after the room data places the singer at position 3.
        AppDriver.await(() -> AvRoomDataManager.get().getMicPosition(singer.uid) == 3, 8000);

        // Reloads the seat views from the current room data before they are read.
        seats.refreshHolder();
        int shown = 0;
        for (int seat = 1; seat <= 10; seat++) {
            // Seat ids are looked up by name, so seat 3 is "mic_nick_3".
            TextView nick = seats.findViewById(seats.getResources().getIdentifier("mic_nick_" + seat, "id", seats.getContext().getPackageName()));
            if (nick.getVisibility() == View.VISIBLE && "Singing Sam".equals(nick.getText().toString())) {
                shown++;
            }
        }
        // Exactly one seat may show the nick: the singer's seat, and no other.
        assertEquals(1, shown);
    }
}
