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
 * From Me → invite: the page shows the user's code, the friends who entered it and the
 * invite gold they earned the user, which the user moves into the wallet; the user enters an
 * inviter's code in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteAwardActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * Signs up and logs in a new account whose password derives from its phone, e.g. phone
     * 5554123456 with password pw-5554123456.
     */
    private static BackendState.Account account() {
        String phone = "5554" + System.nanoTime() % 1000000;
        server.state().signUp(phone, "pw-" + phone);
        return server.state().login(phone, "pw-" + phone);
    }

    @Test
    public void inviteGoldMovesToTheWalletAndAnInvitersCodeIsEntered() throws Exception {
        com.vellador.xxm.ui.MainActivity main = AppDriver.startLoggedIn();
        BackendState.Account me = server.state().account(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Two separate new accounts each enter me.erbanNo as their inviter code, so two invites
        // are counted.
        AppDriver.post("/user/invite/addInviteCode", account(), "inviteCode", String.valueOf(me.erbanNo));
        AppDriver.post("/user/invite/addInviteCode", account(), "inviteCode", String.valueOf(me.erbanNo));
        Activity invite = AppDriver.openFromMe(main, R.id.me_item_recommend);
        AppDriver.await(() -> AppDriver.visibleTexts(invite).contains(String.valueOf(me.erbanNo)));
        // the page's counters: the invite gold two friends earned the user, and the two of them
        long reward = 2 * BackendState.INVITE_REWARD_GOLD;
        assertTrue(AppDriver.visibleTexts(invite).toString(), AppDriver.visibleTexts(invite).contains(reward + " gold earned"));
        assertTrue(AppDriver.visibleTexts(invite).contains("2 friends invited"));
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(invite.getWindow().getDecorView()));

        // Balance before the withdrawal; afterwards it must be this plus the reward, i.e. 2 ×
        // INVITE_REWARD_GOLD more.
        long gold = me.goldNum;
        AppDriver.tap(invite.findViewById(R.id.withdraw));
        // Idles the main looper so the confirm dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(invite.getString(R.string.invite_friend_tips_012), ((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        AppDriver.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // me is the server's own account object, so its goldNum changes as soon as the backend
        // handles the exchange.
        AppDriver.await(() -> me.goldNum == gold + reward);
        AppDriver.await(() -> invite.getString(R.string.exchange_gold_success).equals(AppDriver.toastText()));
        // Moving the gold empties the user's invite balance.
        assertEquals(0, me.inviteGold);
        AppDriver.await(() -> AppDriver.visibleTexts(invite).contains("0 gold earned"));

        // A new account whose erbanNo is entered as this user's inviter.
        BackendState.Account inviter = account();
        AppDriver.tap(invite.findViewById(R.id.fl_invite));
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.edit_code)).setText(String.valueOf(inviter.erbanNo));
        AppDriver.tap(codeDialog.findViewById(R.id.btn_ok));
        AppDriver.await(() -> AppDriver.visibleTexts(invite).contains(String.valueOf(inviter.erbanNo)));
        // Entering the code must link the user to the inviter and credit the inviter with invite
        // gold.
        assertEquals(inviter.uid, me.inviterUid);
        assertTrue(inviter.inviteGold > 0);
    }
}
