package com.velnonex.live.room;

import static org.junit.Assert.assertEquals;

import com.pelridor.erban.R;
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
 * The rules the settings' effect switches rest on: the owner's gift-effect and car-effect
 * switches change the room on the server (1 is off), and the room the app holds follows.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingRepositoryTest {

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
    public void ownerTurnsGiftAndCarEffectsOff() throws Exception {
        BackendState st = server.state();
        long n = System.nanoTime() % 100000;
        BackendState.Account owner = st.signUp("5566" + n, "pw");
        AppDriver.login("5566" + n, "pw");
        BackendState.Room room = st.openRoom(owner, new HashMap<>());
        assertEquals(200, AppDriver.enterRoom(room.roomId, owner.uid));
        RoomSettingRepository settings = new RoomSettingRepository();

        // the settings screen's "gift_ef" switch turned off, as the owner
        settings.updateRoomInfo(false, "1", null, null);
        AppDriver.await(() -> room.giftEffectSwitch == 1
                && AvRoomDataManager.get().mCurrentRoomInfo.getGiftEffectSwitch() == 1, 8000);
        assertEquals(0, room.giftCardSwitch);

        // "car_ef" turned off
        settings.updateRoomInfo(true, null, "1", null);
        AppDriver.await(() -> room.giftCardSwitch == 1
                && AvRoomDataManager.get().mCurrentRoomInfo.getGiftCardSwitch() == 1, 8000);
        assertEquals(1, room.giftEffectSwitch);
    }

    @Test
    public void adminTurnsGiftEffectOffAndIsToldItIsClosed() throws Exception {
        BackendState st = server.state();
        long n = System.nanoTime() % 100000;
        BackendState.Account owner = st.signUp("5567" + n, "pw");
        BackendState.Room room = st.openRoom(owner, new HashMap<>());
        long me = AppDriver.signUpAndLogin("5568" + n);
        // the owner names the user a manager of the room, which the user enters
        AppDriver.post("/imroom/v1/markManager", owner, "roomId", "" + room.roomId, "roomUid", "" + owner.uid, "account", "" + me, "mark", "true");
        assertEquals(200, AppDriver.enterRoom(room.roomId, owner.uid));

        // the settings screen's "gift_ef" switch turned off, as a manager
        new RoomSettingRepository().updateRoomByAdmin(false, "1", null, null);
        AppDriver.await(() -> room.giftEffectSwitch == 1
                && AvRoomDataManager.get().mCurrentRoomInfo.getGiftEffectSwitch() == 1, 8000);
        AppDriver.await(() -> AppDriver.toastText() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.room_close_success_toast), AppDriver.toastText());
    }
}
