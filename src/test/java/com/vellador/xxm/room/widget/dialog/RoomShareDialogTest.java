/*
 * Checks the room share path on a live room screen. The owner's room is entered, and the top
 * layout opens the info dialog. Its share row adds a fragment tagged share, and the channel icon
 * fires a chooser. The test unwraps the chooser's inner intent to check a plain-text invite that
 * begins with the user's erbanNo, then waits for the share sheet to be removed.
 */
package com.vellador.xxm.room.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.ui.page.room.main.RoomFragment;
import com.velnonex.live.ui.page.room.main.RoomToolsTest;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * In a room entered from the start, the share of the room's info sheet opens the share sheet;
 * a channel hands an invite carrying the user's ID to the system share chooser and closes the sheet.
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
        // The owner's phone number is 5563 followed by up to five nanoTime digits.
        BackendState.Account owner = server.state().signUp("5563" + System.nanoTime() % 100000, "pw");
        RoomFragment room = RoomToolsTest.enterRoom(owner);
        BackendState.Account me = server.state().account(CoreManager.getCore(IAuthCore.class).getCurrentUid());

        // the room's title opens its info sheet, whose share opens the share sheet
        AppDriver.tap(room.getBinding().micViewModel.topLayout);
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share));
        // Both the tag and a created view are needed before the sheet's window can be checked; the
        // wait runs up to 8000 ms.
        AppDriver.await(() -> room.getChildFragmentManager().findFragmentByTag("share") != null
                && room.getChildFragmentManager().findFragmentByTag("share").getView() != null, 8000);
        DialogFragment sheet = (DialogFragment) room.getChildFragmentManager().findFragmentByTag("share");
        assertEquals(Collections.emptyList(), AppDriver.untappable(sheet.getDialog().getWindow().getDecorView()));

        AppDriver.tap(sheet.getView().findViewById(R.id.iv_room_share_whatsApp));
        // Waits up to 3000 ms for the intent the tap starts; the next line fails if none came.
        Intent chooser = AppDriver.awaitNextActivity(3000);
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the real send intent under EXTRA_INTENT, which is how
        // Intent.createChooser builds it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the assertion message, so a mismatch shows the whole invite.
        assertTrue(text, text.startsWith("Come and chat with me! My ID is " + me.erbanNo + ". "));
        assertEquals("text/plain", send.getType());
        // The sheet removes itself after the hand-off, within 8000 ms.
        AppDriver.await(() -> !sheet.isAdded(), 8000);
    }
}
