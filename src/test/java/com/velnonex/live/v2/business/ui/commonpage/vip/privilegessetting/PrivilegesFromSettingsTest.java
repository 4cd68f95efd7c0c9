/*
 * Opens Me → settings → privileges. Tapping the follow switch without VIP4 leads only to a prompt
 * whose confirm opens the VIP4 page and leaves the backend alone. After VIP4 is bought and the
 * cached user shows level 4, the same tap sets followPower to 0 and leaves the switch checked.
 * Cancelling the prompt for the invisible switch turns that switch back off.
 */
package com.velnonex.live.v2.business.ui.commonpage.vip.privilegessetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.live.member.vip.VipAccounts;
import com.velnonex.live.room.DataHolder;
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelEnum;
import com.velnonex.live.v2.business.ui.commonpage.vip.openmember.OpenMemberActivity;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start: Me → settings → VIP privileges. Without VIP4 a switch only offers the VIP4
 * page; once the backend counts VIP4 the switch changes the user's follow privilege there.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivilegesFromSettingsTest {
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
    public void onlyVipFourChangesTheFollowSwitch() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        Activity settings = AppDriver.openFromMe(main, R.id.rl_setting);
        AppDriver.tap(settings.findViewById(R.id.tv_setting_privileges));
        // The privileges tap starts a new activity, which is started by hand within 3000 ms.
        Activity privileges = AppDriver.start(AppDriver.awaitNextActivity(3000));
        assertTrue(privileges instanceof MemberPrivilegesActivity);
        SwitchButton follow = privileges.findViewById(R.id.remind_switch);
        assertTrue(AppDriver.visibleTexts(privileges).containsAll(java.util.List.of("Don't let others follow me into rooms", "Visit rooms unseen")));

        AppDriver.tap(follow);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the VIP prompt is expected to open the VIP4 page.
        AppDriver.tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = AppDriver.awaitNextActivity(3000);
        assertEquals(OpenMemberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(VipLevelEnum.VIP4, next.getSerializableExtra("vipLevel"));
        // The backend's follow privilege is still 1 after the prompt.
        assertEquals(1, server.state().account(uid).followPower);

        VipAccounts.grantGold(server, uid, 16000);
        assertTrue(VipAccounts.answer(new DataHolder().buyMember("4", "1", null)).isSuccess());
        // Refreshes the cached login user, and the wait below holds until it shows level 4, since
        // the switch is expected to act on that level.
        CoreManager.getCore(IUserCore.class).requestUserInfo(uid);
        AppDriver.await(() -> CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getMemberLevel() == 4);
        AppDriver.tap(follow);
        // The backend changes first, then the switch shows checked.
        AppDriver.await(() -> server.state().account(uid).followPower == 0);
        AppDriver.await(follow::isChecked);
    }

    @Test
    public void theVipPromptCancelledTurnsTheInvisibleSwitchBackOff() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        Activity settings = AppDriver.openFromMe(main, R.id.rl_setting);
        AppDriver.tap(settings.findViewById(R.id.tv_setting_privileges));
        Activity privileges = AppDriver.start(AppDriver.awaitNextActivity(3000));
        SwitchButton invisible = privileges.findViewById(R.id.chat_switch);
        AppDriver.tap(invisible);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the prompt must leave the invisible switch unchecked.
        AppDriver.tap(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        AppDriver.await(() -> !prompt.isShowing());
        assertFalse(invisible.isChecked());
    }
}
