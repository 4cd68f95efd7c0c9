package com.vellador.xxm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.ui.page.room.main.RoomMainActivity;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/** A big gift sent in another room reaches the app as a banner; its tap takes the user to that room, where a box-open banner follows. */
@RunWith(RobolectricTestRunner.class)
public class NotificationBannerManagerTest {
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
    public void aBigGiftsBannerOverMainOpensItsRoom() throws Exception {
        BackendState st = server.state();
        BackendState.Account owner = st.signUp("5561" + System.nanoTime() % 1000000, "pw");
        BackendState.Room room = st.openRoom(owner, new HashMap<>());
        BackendState.Account fan = st.signUp("5562" + System.nanoTime() % 1000000, "pw");
        st.grantGold(fan.uid, 2000);
        st.enterRoom(fan, room);
        AppDriver.startLoggedIn();
        NotificationBannerManager banners = NotificationBannerManager.getInstance();
        // frames wait for the clock: the banner's 8-second slide in and out would otherwise run within one idle
        ShadowChoreographer.setPaused(true);

        // a rose is no news; a crown (1000 gold) goes out to everyone online
        AppDriver.post("/gift/sendV3", fan, "giftId", "1", "targetUids", "" + owner.uid, "roomUid", "" + owner.uid);
        AppDriver.post("/gift/sendV3", fan, "giftId", "3", "targetUids", "" + owner.uid, "roomUid", "" + owner.uid);
        AppDriver.await(() -> banners.bannerPopup != null && banners.bannerPopup.isShowing());
        assertTrue(banners.giftQueue.isEmpty());
        // the user waits as it slides in from the left and comes to rest
        android.view.View giftBanner = banners.bannerPopup.getContentView().findViewById(R.id.container);
        AppDriver.await(() -> giftBanner.getTranslationX() == 0);

        AppDriver.tap(banners.bannerPopup.getContentView().findViewById(R.id.svga_channel));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        // frames wait for the clock: the dialog's first frame is drawn as the user looks at it
        AppDriver.await(() -> ask.findViewById(R.id.tv_enter_room_confirm).isAttachedToWindow());
        AppDriver.tap(ask.findViewById(R.id.tv_enter_room_confirm));
        Intent next = AppDriver.awaitNextScreen(3000);
        assertEquals(RoomMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(owner.uid, next.getLongExtra("uid", 0));
        android.app.Activity roomScreen = AppDriver.start(next);
        AppDriver.await(() -> AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().mCurrentRoomInfo.getUid() == owner.uid);
        assertTrue(room.members.contains(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        // there, the fan opens the box the crown unlocked; its banner tells the user they are in that room
        AppDriver.post("/treasureBox/receiveTreasureReward", fan, "roomId", "" + room.roomId, "boxLevel", "1");
        AppDriver.await(() -> banners.jewelBoxPopup != null && banners.jewelBoxPopup.isShowing());
        android.view.View boxBanner = banners.jewelBoxPopup.getContentView().findViewById(R.id.container);
        AppDriver.await(() -> boxBanner.getTranslationX() == 0);
        AppDriver.tap(banners.jewelBoxPopup.getContentView().findViewById(R.id.svga_jewel_box));
        assertEquals(roomScreen.getString(R.string.you_are_in_the_room), AppDriver.toastText());
    }
}
