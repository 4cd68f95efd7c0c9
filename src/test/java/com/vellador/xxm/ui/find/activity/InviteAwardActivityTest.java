package com.vellador.xxm.ui.find.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * U10 from Me → invite: the page shows the user's code; a friend who entered it earns the user
 * invite gold, which the user moves into the wallet; the user enters an inviter's code in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteAwardActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static BackendState.Account account() {
        String phone = "5554" + System.nanoTime() % 1000000;
        server.state().signUp(phone, "pw-" + phone);
        return server.state().login(phone, "pw-" + phone);
    }

    @Test
    public void inviteGoldMovesToTheWalletAndAnInvitersCodeIsEntered() throws Exception {
        Activity invite = AppDriver.openFromMe(AppDriver.startLoggedIn(), R.id.me_item_recommend);
        BackendState.Account me = server.state().account(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        AppDriver.await(() -> AppDriver.visibleTexts(invite).contains(String.valueOf(me.erbanNo)));

        AppDriver.post("/user/invite/addInviteCode", account(), "inviteCode", String.valueOf(me.erbanNo));
        long gold = me.goldNum;
        invite.findViewById(R.id.withdraw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.await(() -> me.goldNum == gold + BackendState.INVITE_REWARD_GOLD);
        AppDriver.await(() -> invite.getString(R.string.exchange_gold_success).equals(AppDriver.toastText()));
        assertEquals(0, me.inviteGold);

        BackendState.Account inviter = account();
        invite.findViewById(R.id.fl_invite).performClick();
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.edit_code)).setText(String.valueOf(inviter.erbanNo));
        codeDialog.findViewById(R.id.btn_ok).performClick();
        AppDriver.await(() -> AppDriver.visibleTexts(invite).contains(String.valueOf(inviter.erbanNo)));
        assertEquals(inviter.uid, me.inviterUid);
        assertTrue(inviter.inviteGold > 0);
    }
}
