package com.vellador.xxm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BanChecker;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's session checks against the backend: new versions and bans. */
@RunWith(RobolectricTestRunner.class)
public class MainSessionChecksTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        // Returns null for dialogs without a standard message view; null never equals the searched
        // text.
        return text == null ? null : text.getText().toString();
    }

    /**
     * Waits until the main screen shows a dialog with this text, lets a user-info update reach the
     * screen (it closes the screen's loading dialogs) and returns the dialog, still showing.
     */
    private static Dialog awaitShown(String text) {
        // Array holder so the polling lambda can report the dialog it found.
        Dialog[] shown = {null};
        AppDriver.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (text.equals(message(d)) && d.isShowing()) {
                    shown[0] = d;
                }
            }
            return shown[0] != null;
        });
        // Requests the current user's info again; awaitQuiet then lets the reply reach Main before
        // the dialog is checked.
        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        AppDriver.awaitQuiet();
        assertTrue(shown[0].isShowing());
        return shown[0];
    }

    @Test
    public void newerVersionAsksToUpdateAndAnOutdatedOneMust() throws Exception {
        try {
            // With these values Main must offer an optional update; with 2.0.0 for both below it
            // must require one.
            server.state().setVersions("1.1.0", "0.0.0");
            MainActivity main = AppDriver.startLoggedIn();
            Dialog update = awaitShown(main.getString(R.string.update_tips));
            while (AppDriver.awaitNextActivity(300) != null) {
                // the screens Main asked for before (the permission prompt)
            }
            // The positive button must open the store listing for this package.
            AppDriver.tap(((AlertDialog) update).getButton(DialogInterface.BUTTON_POSITIVE));
            assertEquals("market://details?id=" + main.getPackageName(), AppDriver.awaitNextActivity(1000).getDataString());

            // Closes the first Main before a second logged-in one is started with the
            // forced-update versions.
            AppDriver.closeScreens();
            server.state().setVersions("2.0.0", "2.0.0");
            MainActivity outdated = AppDriver.startLoggedIn();
            Dialog force = awaitShown(outdated.getString(R.string.update_force_tips));
            // Declining the forced update must finish Main.
            AppDriver.tap(((AlertDialog) force).getButton(DialogInterface.BUTTON_NEGATIVE));
            AppDriver.await(outdated::isFinishing);
        } finally {
            server.state().setVersions("1.0.0", "0.0.0");
        }
    }

    @Test
    public void banSetOnTheBackendReachesTheAppAfterTheConfigCheck() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        // The account starts unbanned, so a later true value can only come from the backend
        // change.
        assertFalse(BanChecker.isBanned(main));
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // The ban map is changed while the state's lock is held; key "3" is set to true on this
        // account.
        synchronized (server.state()) {
            server.state().requireAccount(uid).bans.put("3", true);
        }
        // Main asks for config, sensitive words and bans 10 s after the user's info arrives
        AppDriver.await(() -> BanChecker.isBanned(main), 20000);
    }
}
