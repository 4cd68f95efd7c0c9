package com.vellador.xxm.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.velnonex.backend.BackendServer;
import com.zalbevia.auth.IAuthCore;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.zalbevia.WebUrl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

/** S3: the login screen's agreement gate; X1: its agreement link opens the H5 page, with the app's user agent and bridge. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /** The next screen the activity started (permission requests are not screens). */
    static Intent nextScreen(Activity activity) {
        Intent next;
        // Drains started-activity intents in order, discarding those with no component, such as
        // permission requests, and returns the first explicit one, or null once the queue is
        // empty. Discarded intents are consumed, so a later call will not see them.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() == null) {
        }
        return next;
    }

    /** The text of the latest toast (the app shows them through ToastUtils, with its own view). */
    static String toastText() {
        // With no toast shown yet the result is null, which an assertEquals against a string then
        // reports as a mismatch.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        // The text is read from the android.R.id.message view inside the toast's own view rather
        // than from the toast, because the app gives its toasts their own view.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return text.getText().toString();
    }

    @Test
    public void loginNeedsTheAgreementTicked() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // setup() runs the activity through resume; whatever it started while opening is drained
        // here so that later nextScreen calls see only what the taps start.
        nextScreen(activity);
        AppDriver.tap(activity.findViewById(R.id.tv_login));
        // Idling runs the click's posted work, including the toast, before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.notify_agree_to_policy), toastText());
        // Null proves the unticked tap started no screen at all.
        assertNull(nextScreen(activity));

        ((CheckBox) activity.findViewById(R.id.cb_box)).setChecked(true);
        AppDriver.tap(activity.findViewById(R.id.tv_login));
        shadowOf(Looper.getMainLooper()).idle();
        // Once the box is ticked the same tap must lead to PhoneLoginActivity.
        Intent next = nextScreen(activity);
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void googleSignInLogsInThroughFirebaseAndTheBackend() throws Exception {
        // the Google button shows on any channel but Huawei's (the default): this install is of the Google channel
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the channel and the installed version code are stored
        // before the activity is built on the next line.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("xxmchannel", "google")
                .putInt("xxmchannel_version", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode).commit();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        nextScreen(activity);
        ((CheckBox) activity.findViewById(R.id.cb_box)).setChecked(true);
        AppDriver.tap(activity.findViewById(R.id.bt_login_google));
        shadowOf(Looper.getMainLooper()).idle();
        // The Google button starts the sign-in intent for a result; only its request code is
        // checked, and the same intent is answered below.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);

        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-1", "google-id-token-1", "a@example.com",
                "A", "A", "B", null, Long.MAX_VALUE / 1000, "g-1", new HashSet<>());
        // The result carries the account and a success status under the extra keys the Google
        // sign-in result is read from, as if the sign-in screen had answered.
        Intent result = new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // Delivering RESULT_OK for the started intent drives the activity's onActivityResult with
        // this account.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, result);
        // Polls for up to five seconds while idling the looper; if the login never finishes the
        // asserts below fail.
        PhoneLoginActivityTest.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        assertTrue(auth.isLogin());
        assertEquals(4, server.state().requireAccount(auth.getCurrentUid()).thirdType);
    }

    /** The Facebook screen the login screen opened, started; the user's answer there goes back to the login screen. */
    private static void answerOnFacebook(LoginActivity login, String answer) throws Exception {
        AppDriver.tap(login.findViewById(R.id.bt_login_facebook));
        ShadowActivity.IntentForResult asked;
        // Skips results-intents with no component until the Facebook screen's explicit one comes
        // up; its request code is not checked.
        while ((asked = shadowOf(login).getNextStartedActivityForResult()).intent.getComponent() == null) {
        }
        Activity facebook = AppDriver.start(asked.intent);
        assertTrue(AppDriver.clickText(facebook.getWindow().getDecorView(), answer));
        // The Facebook screen's result code and intent, set by the tapped answer, are handed back
        // to the login screen exactly as Android would.
        shadowOf(login).receiveResult(asked.intent, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void facebookLoginLandsInMainAndACancelLeavesTheLoginScreen() throws Exception {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // Logging out first makes Main send the user to the login screen, awaited here for up to
        // five seconds.
        auth.logout();
        com.vellador.xxm.ui.MainActivity main = AppDriver.startMain();
        Intent next = AppDriver.awaitNextScreen(5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = (LoginActivity) AppDriver.start(next);
        ((CheckBox) login.findViewById(R.id.cb_box)).setChecked(true);

        // Cancel must leave the login screen open and no session.
        answerOnFacebook(login, "Cancel");
        assertFalse(login.isFinishing());
        assertFalse(auth.isLogin());

        // Continue must finish the login screen and record an account with third-party type 5 for
        // the new uid.
        answerOnFacebook(login, "Continue");
        AppDriver.await(login::isFinishing);
        assertEquals(5, server.state().requireAccount(auth.getCurrentUid()).thirdType);
        // Main's fragment tagged HomeFragment must exist and be visible, so the flow lands back on
        // Main's home.
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("HomeFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        nextScreen(activity);
        // Tapping the service link must start CommonWebViewActivity, which loads
        // WebUrl.USER_SERVICE with a user agent ending in WebUrl.USER_AGENT.
        AppDriver.tap(activity.findViewById(R.id.tv_login_service));
        Intent next = nextScreen(activity);
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        CommonWebViewActivity web = (CommonWebViewActivity) AppDriver.start(next);
        android.webkit.WebView page = web.findViewById(R.id.webview);
        assertEquals(WebUrl.USER_SERVICE, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getUserAgentString().endsWith(WebUrl.USER_AGENT));
        // a link on it to another host opens outside the app, away from the page's bridge
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/terms"));
        // The WebView client returned true, so the WebView did not load the other host itself; the
        // app instead started an ACTION_VIEW intent for it.
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
        // the page talks to the app through its bridge, and may close itself
        com.velnonex.live.utils.JsBridge bridge = (com.velnonex.live.utils.JsBridge) shadowOf(page).getJavascriptInterface("androidJsObj");
        // The bridge registered as androidJsObj reports the current uid as a decimal string,
        // matching whatever session the auth core holds.
        assertEquals(String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()), bridge.getUid());
        bridge.closeWindow();
        // Idled after closeWindow so any work the bridge posts to the main thread has run before
        // the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }
}
