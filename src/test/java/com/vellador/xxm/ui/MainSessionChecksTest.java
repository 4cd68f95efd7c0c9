package com.vellador.xxm.ui;

import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BanChecker;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** S5: the main screen's session checks against the backend: new versions and bans. */
@RunWith(RobolectricTestRunner.class)
public class MainSessionChecksTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** Waits until the main screen has shown a dialog with this text (a user-info update that follows may close it). */
    private static void awaitShown(String text) {
        AppDriver.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (text.equals(message(d))) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void newerVersionAsksToUpdateAndAnOutdatedOneMust() throws Exception {
        try {
            server.state().setVersions("1.1.0", "0.0.0");
            MainActivity main = AppDriver.startLoggedIn();
            awaitShown(main.getString(R.string.update_tips));

            server.state().setVersions("2.0.0", "2.0.0");
            MainActivity outdated = AppDriver.startLoggedIn();
            awaitShown(outdated.getString(R.string.update_force_tips));
        } finally {
            server.state().setVersions("1.0.0", "0.0.0");
        }
    }

    @Test
    public void banSetOnTheBackendReachesTheAppAfterTheConfigCheck() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        assertFalse(BanChecker.isBanned(main));
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        synchronized (server.state()) {
            server.state().requireAccount(uid).bans.put("3", true);
        }
        // Main asks for config, sensitive words and bans 10 s after the user's info arrives
        AppDriver.await(() -> BanChecker.isBanned(main), 20000);
    }
}
