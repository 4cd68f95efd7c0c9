/*
 * Walks the settings screens from Me under Robolectric. Each test logs in through settings(),
 * moves from screen to screen with open(), and reads results from the backend state held in the
 * static server. SMS codes come from the backend's lastSmsCode, and logsIn checks credentials
 * against the backend directly instead of through the app. Changing the phone, resetting the
 * password, cancelling the account and leaving the about page are each checked by what the backend
 * or the activity reports afterwards.
 */
package com.vellador.xxm.ui.me.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.v2.business.ui.minepage.setting.aboutus.AboutUsActivity;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * From Me → settings: change the bound phone with an SMS code, reset the password
 * with a code sent to the bound phone, cancel the account, and the about page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Set once in standIns and read by every helper below.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static Activity settings() throws Exception {
        // Each call starts a new logged-in MainActivity and opens settings from the Me tab.
        MainActivity main = AppDriver.startLoggedIn();
        return AppDriver.openFromMe(main, R.id.rl_setting);
    }

    private static Activity open(Activity from, int id, Class<?> expected) throws Exception {
        AppDriver.tap(from.findViewById(id));
        // Waits up to 8000 ms; a null Intent fails with the last toast text, which usually says
        // why the screen stayed put.
        Intent next = AppDriver.awaitNextActivity(8000);
        assertNotNull("no screen opened; toast: " + AppDriver.toastText(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppDriver.start(next);
    }

    /** The code the stand-in sent to the phone, once the app has asked for one. */
    private static String smsCode(String phone) {
        // The code is requested asynchronously, so this waits until the backend has recorded one
        // for this phone.
        AppDriver.await(() -> server.state().lastSmsCode(phone) != null);
        return server.state().lastSmsCode(phone);
    }

    private static BackendState.Account me() {
        return server.state().account(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    private static boolean logsIn(String phone, String password) {
        // A RuntimeException from login counts as a refusal; any other outcome counts as a
        // successful login.
        try {
            server.state().login(phone, password);
            return true;
        } catch (RuntimeException refused) {
            return false;
        }
    }

    @Test
    public void theBoundPhoneChangesWithTheCodeSentToTheNewPhone() throws Exception {
        Activity account = open(settings(), R.id.tv_setting_account, AccountActivity.class);
        BackendState.Account me = me();
        assertTrue(AppDriver.visibleTexts(account).contains(me.phone));

        Activity modify = open(account, R.id.tv_modify_phone, ModifyPhoneNumberActivity.class);
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(modify.getWindow().getDecorView()));
        // A new number for each run, so the change never targets a phone that is already bound.
        String newPhone = "5553" + System.nanoTime() % 1000000;
        ((EditText) modify.findViewById(R.id.et_phone)).setText(newPhone);
        AppDriver.tap(modify.findViewById(R.id.btn_get_code));
        ((EditText) modify.findViewById(R.id.et_code)).setText(smsCode(newPhone));
        open(modify, R.id.account_bind_phone_box, ModifyPhoneNumberConfirmActivity.class);
        assertTrue(modify.isFinishing());
        // me is the backend's live Account object, so its phone field already shows the change.
        assertEquals(newPhone, me.phone);
        // The old password must still work with the new phone.
        assertTrue(logsIn(newPhone, me.password));
    }

    @Test
    public void thePasswordIsResetWithTheCodeSentToTheBoundPhone() throws Exception {
        Activity account = open(settings(), R.id.tv_setting_account, AccountActivity.class);
        // The phone is read before the code request, because the code goes to the bound phone.
        String phone = me().phone;
        AppDriver.tap(account.findViewById(R.id.btn_get_code));
        ((EditText) account.findViewById(R.id.et_code)).setText(smsCode(phone));

        Activity confirm = open(account, R.id.tv_reset_password, ResetPasswordConfirmActivity.class);
        ((EditText) confirm.findViewById(R.id.newPw)).setText("fresh-pass9");
        // Confirming the new password returns to AccountActivity.
        open(confirm, R.id.account_bind_phone_box, AccountActivity.class);
        assertTrue(logsIn(phone, "fresh-pass9"));
    }

    @Test
    public void aCancelledAccountLeavesTheSettingsAndNoLongerLogsIn() throws Exception {
        Activity cancel = open(settings(), R.id.tv_setting_cancel_account, AccountCancellationActivity.class);
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(cancel.getWindow().getDecorView()));
        BackendState.Account me = me();
        ((EditText) cancel.findViewById(R.id.edt_content)).setText("Moving on");
        ((CheckBox) cancel.findViewById(R.id.cb_box)).setChecked(true);
        ViewGroup toolbar = cancel.findViewById(R.id.toolbar);
        // The toolbar's last child is taken as the submit button.
        AppDriver.tap(toolbar.getChildAt(toolbar.getChildCount() - 1));
        // Lets the confirm dialog show before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.await(cancel::isFinishing);
        // The stored phone and password no longer log in.
        assertFalse(logsIn(me.phone, me.password));
    }

    @Test
    public void aboutUsClosesWithItsBackButton() throws Exception {
        Activity settings = settings();
        // every entry the settings page makes clickable shows with a size and a word or image
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(settings.getWindow().getDecorView()));
        Activity about = open(settings, R.id.tv_setting_about, AboutUsActivity.class);
        ViewGroup toolbar = about.findViewById(R.id.toolbar);
        // The toolbar's first child is taken as the back button.
        AppDriver.tap(toolbar.getChildAt(0));
        assertTrue(about.isFinishing());
    }
}
