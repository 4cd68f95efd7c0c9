package com.vellador.xxm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.ui.page.room.main.RoomMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** A room opened from the main screen keeps the app in the foreground with an "in room" notification. */
@RunWith(RobolectricTestRunner.class)
public class DaemonServiceTest {

    /**
     * Server returned by AppDriver.startStandIns; the test edits its state directly to create the
     * owner and the room.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void enteringARoomFromMainShowsTheInRoomNotification() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        BackendState.Account owner = server.state().signUp("5561" + System.nanoTime() % 1000000, "pw");
        BackendState.Room room = server.state().openRoom(owner, new HashMap<>());
        // The title is set on the returned room object, and the test expects exactly this text to
        // reach the notification title.
        room.title = "Late show";
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so that only services started after this point are scanned below.
        shadowOf(app).clearStartedServices();

        Navigator.INSTANCE.openRoom(main, owner.uid, null);
        Intent next = AppDriver.awaitNextScreen(5000);
        assertEquals(RoomMainActivity.class.getName(), next.getComponent().getClassName());
        AppDriver.start(next);
        // One-element array because the lambda can only capture effectively final locals; it
        // carries the found intent out of the polling condition.
        Intent[] started = new Intent[1];
        AppDriver.await(() -> {
            Intent s;
            // Each poll drains the whole started-service queue, keeping the last DaemonService
            // intent and discarding the others.
            while ((s = shadowOf(app).getNextStartedService()) != null) {
                if (DaemonService.class.getName().equals(s.getComponent().getClassName())) {
                    started[0] = s;
                }
            }
            return started[0] != null;
        }, 10000);
        // The intent only records the start request, so the service is built here from it, created
        // and given startCommand with flags 0 and start id 1 to produce its foreground
        // notification.
        DaemonService service = Robolectric.buildService(DaemonService.class, started[0]).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals("Late show", shown.extras.getString(Notification.EXTRA_TITLE));
    }
}
