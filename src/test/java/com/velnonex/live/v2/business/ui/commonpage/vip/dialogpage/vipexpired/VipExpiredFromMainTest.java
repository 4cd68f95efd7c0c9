package com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.vipexpired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.member.vip.VipAccounts;
import com.velnonex.live.room.DataHolder;
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelEnum;
import com.velnonex.live.v2.business.ui.commonpage.vip.openmember.OpenMemberActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start: a user whose VIP ran out two days ago opens the app; Main's resume asks the
 * backend, shows the reminder, acknowledges it, and its button opens the level's VIP page.
 */
@RunWith(RobolectricTestRunner.class)
public class VipExpiredFromMainTest {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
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
    public void anExpiredVipIsRemindedWhenMainOpens() throws Exception {
        // nanoTime % 1000000 adds up to six digits, so each run signs up a new number.
        long uid = AppDriver.signUpAndLogin("5556" + System.nanoTime() % 1000000);
        VipAccounts.grantGold(server, uid, 1000);
        assertTrue(VipAccounts.answer(new DataHolder().buyMember("1", "1", null)).isSuccess());
        BackendState.Account account = server.state().account(uid);
        // Set before startMain, because the check that raises the reminder runs when Main opens.
        account.memberExpire = System.currentTimeMillis() - 2 * DAY;

        MainActivity main = AppDriver.startMain();
        // A one-element array lets the lambda store the fragment it finds, since a captured local
        // must be effectively final.
        DialogFragment[] reminder = {null};
        AppDriver.await(() -> (reminder[0] = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("VipExpiredDialogFragment")) != null && reminder[0].getView() != null);
        AppDriver.await(() -> "expired".equals(account.memberTipsAcked));
        // On failure, the message lists the texts on screen.
        assertTrue(AppDriver.visibleTexts(main).toString(), reminder[0].getDialog().isShowing());

        View renew = AppDriver.findText(reminder[0].getView(), main.getString(R.string.vip_buy_tips_02));
        AppDriver.tap(renew);
        Intent next = AppDriver.awaitNextActivity(3000);
        assertEquals(OpenMemberActivity.class.getName(), next.getComponent().getClassName());
        // vipLevel is a serialized VipLevelEnum, and its member level is 1, the level that
        // expired.
        assertEquals(1, ((VipLevelEnum) next.getSerializableExtra("vipLevel")).getMemberLevel());
    }
}
