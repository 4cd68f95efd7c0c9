package com.velnonex.live.dialog.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start: a friend gave the user a pretty number; when the app opens, Main shows the
 * fetch icon, whose dialog shows the gift; accepting makes the number the user's.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberGiveFromMainTest {
    /**
     * Started once for the class and kept static, so the test can read and change backend state
     * directly.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @After
    public void closeScreens() {
        AppDriver.closeScreens();
    }

    @Test
    public void aGivenNumberIsAcceptedFromMain() throws Exception {
        String friendPhone = "5552" + System.nanoTime() % 1000000;
        AppDriver.post("/acc/signup", "phone", friendPhone, "password", "pw-friend");
        BackendState.Account friend = server.state().login(friendPhone, "pw-friend");
        long uid = AppDriver.signUpAndLogin("5551" + System.nanoTime() % 1000000);
        // The first number of ruleLevel 0 is picked, the level the other number tests buy without
        // a VIP level.
        BackendState.PrettyNumber number = server.state().numbersForSale().stream()
                .filter(p -> p.ruleLevel == 0).findFirst().get();
        // Exactly the number's price is granted, so the friend can afford the purchase.
        server.state().grantGold(friend.uid, number.gold);
        // Type 2 with a targetUid buys the number as a gift for the user rather than for the
        // friend.
        AppDriver.post("/prettyErbanNo/buyErbanNo", friend, "erbanNo", String.valueOf(number.erbanNo),
                "type", "2", "targetUid", String.valueOf(uid));
        assertEquals(1, server.state().numberGiftsTo(uid).size());

        MainActivity main = AppDriver.startMain();
        View fetch = main.findViewById(R.id.iv_fetch_number);
        AppDriver.await(() -> fetch.getVisibility() == View.VISIBLE);
        AppDriver.tap(fetch);
        // A one-element array, so the waiting lambda can store the fragment it finds.
        NumberGiveDialog[] dialog = {null};
        AppDriver.await(() -> (dialog[0] = (NumberGiveDialog) main.getSupportFragmentManager().findFragmentByTag("numberdialog")) != null
                && dialog[0].getView() != null);
        AppDriver.await(() -> AppDriver.findText(dialog[0].getView(), "ID:" + number.erbanNo) != null);

        // Accepting opens a confirmation AlertDialog; only its positive button sends the answer.
        AppDriver.tap(AppDriver.findText(dialog[0].getView(), main.getString(R.string.pk_main_accept)));
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sure.isShowing());
        AppDriver.tap(sure.getButton(DialogInterface.BUTTON_POSITIVE));
        // Acceptance is judged by the backend account taking the number, not by any dialog
        // closing.
        AppDriver.await(() -> server.state().account(uid).erbanNo == number.erbanNo);
        AppDriver.await(() -> fetch.getVisibility() == View.GONE);
    }
}
