/*
 * Checks presence reporting end to end against a local BackendServer whose account fields the test
 * reads directly. Two accounts are signed up on the server, the second logs in through the app's
 * auth core, and each reporter call is followed by a poll until the matching server field changes.
 * The daemon service is then started with a RoomInfo, its intent is taken from the application's
 * started-service queue, and the service is built from that intent so its foreground notification
 * can be read. The steps run in order because reporting needs the login, and the room entry needs
 * the owner's room.
 */
package com.velnonex.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.service.DaemonService;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.room.bean.RoomInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The logged-in user's presence reaches the server (online, then in a room), and while in a
 * room the keep-alive service holds a foreground notification naming the room until it is stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomOnlineReporterTest {

    /**
     * One server for the whole class, started before any test; each test reads its live state
     * through state().
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void presenceAndRoomKeepAlive() throws Exception {
        BackendState st = server.state();
        // nanoTime modulo 1000000 appends up to six digits, for example "5557" + 123456 gives
        // "5557123456", so repeated runs on the same server rarely reuse a phone number.
        BackendState.Account owner = st.signUp("5557" + System.nanoTime() % 1000000, "pw");
        // An empty map opens the room with no extra fields; the title is set on the server object
        // afterwards.
        BackendState.Room room = st.openRoom(owner, new HashMap<>());
        room.title = "Evening talk";
        String phone = "5558" + System.nanoTime() % 1000000;
        BackendState.Account me = st.signUp(phone, "pw");
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // Logging out first makes the login below switch the session to the new account even if an
        // earlier test left someone logged in.
        auth.logout();
        auth.login(phone, "pw", "");
        AppDriver.await(() -> auth.getCurrentUid() == me.uid, 8000);

        RoomOnlineReporter.INSTANCE.reportOnlineStatus();
        // The reporter's call succeeded only once the server marks this account online; polling
        // covers the asynchronous request.
        AppDriver.await(() -> me.online == 1, 8000);

        // The room is identified by its owner's uid, passed as a string.
        RoomOnlineReporter.INSTANCE.enterRoom(String.valueOf(owner.uid));
        AppDriver.await(() -> me.inRoomUid == owner.uid, 8000);

        Application app = RuntimeEnvironment.getApplication();
        RoomInfo info = new RoomInfo();
        info.setUid(owner.uid);
        info.setTitle(room.title);
        DaemonService.start(app, info);
        Intent started = shadowOf(app).getNextStartedService();
        // the Facebook SDK's start asks the system's advertising-id service first
        while (started.getComponent() == null) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(DaemonService.class.getName(), started.getComponent().getClassName());
        // The service is built from the very intent the app started, with flags 0 and start id 1,
        // so onStartCommand sees the same extras that DaemonService.start put in.
        DaemonService service = Robolectric.buildService(DaemonService.class, started).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals("Evening talk", shown.extras.getString(Notification.EXTRA_TITLE));

        DaemonService.stop(app);
        // The stop must reach the same service class that was started.
        assertEquals(DaemonService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
