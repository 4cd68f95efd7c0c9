package com.vellador.xxm.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.velnonex.backend.BackendServer;
import com.vellador.xxm.AppDriver;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** A new user signs up from the phone-login screen, then logs in by phone; reset, wrong input and the country picker. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    /**
     * Set once for the class; tests read SMS codes and create accounts through its state.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * Polls done every 20 ms for up to five seconds, idling the main looper each round so posted
     * UI work and callbacks delivered to the main thread can run. It returns quietly on timeout,
     * leaving the caller's assertion to fail, and idles once more at the end so work posted by the
     * last step is flushed.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly on the EditText, which fires its text watchers without any key
     * events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps then idles the main looper so the click's posted work, such as toasts or started
     * activities, has run before the caller checks.
     */
    private static void click(Activity activity, int id) {
        AppDriver.tap(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the sign-up or reset form with the code the stand-in sent to this phone. */
    private void fillForm(Activity activity, String phone, String password, String again) throws Exception {
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.btn_get_code);
        await(() -> server.state().lastSmsCode(phone) != null);
        type(activity, R.id.et_code, server.state().lastSmsCode(phone));
        type(activity, R.id.et_password, password);
        type(activity, R.id.et_password2, again);
    }

    private PhoneLoginActivity phoneLogin() {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // Drains the intents the screen starts while opening, so LoginActivityTest.nextScreen
        // later returns only what a tap started.
        LoginActivityTest.nextScreen(activity);
        return activity;
    }

    private void login(PhoneLoginActivity activity, String phone, String password) throws Exception {
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_pw, password);
        click(activity, R.id.tv_login);
        // With a wrong password the screen never finishes, so this wait spends its full five
        // seconds before returning.
        await(activity::isFinishing);
    }

    @Test
    public void newUserSignsUpThenLogsInByPhone() throws Exception {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        PhoneLoginActivity phoneLogin = phoneLogin();
        click(phoneLogin, R.id.tv_sign_in);
        // tv_sign_in must lead to SignupActivity, which is then started by hand.
        Intent next = LoginActivityTest.nextScreen(phoneLogin);
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());
        Activity signup = AppDriver.start(next);

        fillForm(signup, "5550101", "secret1", "secret1");
        click(signup, R.id.btn_register);
        await(signup::isFinishing);
        assertTrue(signup.isFinishing());
        long uid = auth.getCurrentUid();
        // A positive uid shows that sign-up also logged the new user in; it is kept to check the
        // later phone login reaches the same account.
        assertTrue(uid > 0);
        auth.logout();
        // Waiting for the logout means the login attempts below start with no session.
        await(() -> !auth.isLogin());

        PhoneLoginActivity again = phoneLogin();
        // A wrong password must leave the screen open and no session; the right one then finishes
        // it and logs in as the same uid.
        login(again, "5550101", "wrong99");
        assertFalse(again.isFinishing());
        assertFalse(auth.isLogin());
        login(again, "5550101", "secret1");
        assertTrue(again.isFinishing());
        assertEquals(uid, auth.getCurrentUid());
    }

    @Test
    public void emptyFieldKeepsLoginButtonOff() {
        PhoneLoginActivity activity = phoneLogin();
        type(activity, R.id.et_phone, "5550102");
        type(activity, R.id.et_pw, "");
        // The login button is enabled only while both fields hold text: with an empty password it
        // stays off, and typing one turns it on.
        assertFalse(activity.findViewById(R.id.tv_login).isEnabled());
        type(activity, R.id.et_pw, "secret1");
        assertTrue(activity.findViewById(R.id.tv_login).isEnabled());
    }

    @Test
    public void signUpChecksPasswordsBeforeCallingTheBackend() throws Exception {
        Activity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        // Mismatched passwords give the start_password_differ toast first; matching passwords with
        // an emptied code then give start_code_empty, and the screen stays open throughout.
        fillForm(signup, "5550103", "secret1", "secret2");
        click(signup, R.id.btn_register);
        assertEquals(signup.getString(R.string.start_password_differ), LoginActivityTest.toastText());
        type(signup, R.id.et_password2, "secret1");
        type(signup, R.id.et_code, "");
        click(signup, R.id.btn_register);
        assertEquals(signup.getString(R.string.start_code_empty), LoginActivityTest.toastText());
        assertFalse(signup.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        server.state().signUp("5550104", "oldpass");
        PhoneLoginActivity phoneLogin = phoneLogin();
        click(phoneLogin, R.id.tv_forget_pw);
        // tv_forget_pw must lead to ForgetPswActivity.
        Activity reset = AppDriver.start(LoginActivityTest.nextScreen(phoneLogin));
        assertTrue(reset instanceof ForgetPswActivity);

        fillForm(reset, "5550104", "newpass", "newpass");
        // Replaces the sent code with 0000, which must be answered by the toast "wrong
        // verification code".
        type(reset, R.id.et_code, "0000");
        click(reset, R.id.btn_modify);
        await(() -> "wrong verification code".equals(LoginActivityTest.toastText()));
        assertEquals("wrong verification code", LoginActivityTest.toastText());

        // the code sent first is still the valid one; asking again would race with a new one
        type(reset, R.id.et_code, server.state().lastSmsCode("5550104"));
        click(reset, R.id.btn_modify);
        await(reset::isFinishing);
        assertEquals(reset.getString(R.string.start_password_reset), LoginActivityTest.toastText());
        // After the reset finishes with the start_password_reset toast, the still-open phone-login
        // screen logs in with the new password.
        login(phoneLogin, "5550104", "newpass");
        assertTrue(CoreManager.getCore(IAuthCore.class).isLogin());
    }

    @Test
    public void countryPickerSetsTheDiallingCode() throws Exception {
        PhoneLoginActivity phoneLogin = phoneLogin();
        click(phoneLogin, R.id.tv_country_name);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(phoneLogin).getNextStartedActivityForResult();
        // Tapping the country name starts the picker for a result with request code 111.
        assertEquals(111, pick.requestCode);
        Activity picker = AppDriver.start(pick.intent);
        // Views are found by position: the first child of the content view is the root, its second
        // child the search field and its third the list.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(1)).setText("Egypt");
        android.widget.ListView list = (android.widget.ListView) root.getChildAt(2);
        // Filtering by Egypt leaves it in the first row; tapping it must finish the picker with
        // its result set.
        AppDriver.tapItem(list, 0);
        assertTrue(picker.isFinishing());

        // The picker's result code and intent are fed back to the login screen, which must then
        // show Egypt and the dialling code +20.
        shadowOf(phoneLogin).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Egypt", ((android.widget.TextView) phoneLogin.findViewById(R.id.tv_country_name)).getText().toString());
        assertEquals("+20", ((android.widget.TextView) phoneLogin.findViewById(R.id.tv_area_code)).getText().toString());
    }
}
