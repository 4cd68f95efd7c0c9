package com.vellador.xxm.room.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.zalbevia.user.IUserCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * R6: the room's share button opens the share sheet; a channel hands an invite carrying the
 * user's ID to the system share chooser and closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomShareDialogTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void whatsAppRowSharesAnInviteWithTheUsersId() throws Exception {
        long n = System.nanoTime() % 100000;
        BackendState.Account me = server.state().signUp("5563" + n, "pw");
        long uid = AppDriver.login("5563" + n, "pw");
        IUserCore users = CoreManager.getCore(IUserCore.class);
        users.requestUserInfo(uid);
        AppDriver.await(() -> users.getCacheUserInfoByUid(uid) != null, 8000);

        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomShareDialog sheet = RoomShareDialog.newInstance();
        sheet.show(room.getSupportFragmentManager(), "share");
        AppDriver.await(() -> sheet.getView() != null, 8000);

        sheet.getView().findViewById(R.id.iv_room_share_whatsApp).performClick();
        Intent chooser = shadowOf(room).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(String.valueOf(me.erbanNo)));
        assertEquals("text/plain", send.getType());
        AppDriver.await(() -> !sheet.isAdded(), 8000);
    }
}
