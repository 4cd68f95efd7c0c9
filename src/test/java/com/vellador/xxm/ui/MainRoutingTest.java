/*
 * Exercises MainActivity's onNewIntent routing by calling it reflectively on the running activity
 * instead of relaunching it. Most tests begin from a logged-in main screen with its pending screen
 * starts drained. They deliver an intent carrying tab, url/type or IM notification extras, then
 * check the next screen start or the visible fragment. The web-link tests also drive the IM login
 * through ImHelper, because the link waits on it. The cold-start case launches MainActivity
 * directly with the extras.
 */
package com.vellador.xxm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.utils.ImHelper;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Intents that reach the running main screen (it is singleTask, so they arrive as new intents):
 * a tab index, a web link that waits for the IM login, and a tapped IM notification.
 */
@RunWith(RobolectricTestRunner.class)
public class MainRoutingTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    private static MainActivity loggedInMain() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        AppDriver.await(() -> visible(main, "HomeFragment"), 15000);
        // Keeps consuming screen starts until none arrives within 500 ms, so leftovers from
        // startup cannot satisfy a test's first wait.
        while (AppDriver.awaitNextScreen(500) != null) {
        }
        return main;
    }

    private static boolean visible(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible();
    }

    private static void deliver(MainActivity main, Intent intent) {
        // onNewIntent is protected, so it is invoked through Robolectric reflection on the same
        // instance, as a singleTask relaunch would reach it.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ClassParameter.from(Intent.class, intent));
    }

    @Test
    public void indexExtraSelectsThatTab() throws Exception {
        MainActivity main = loggedInMain();
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        // The fourth child of the tab layout is the tab whose page is MeFragment; its first child
        // is the view tapped.
        AppDriver.tap(((ViewGroup) tabs.getChildAt(3)).getChildAt(0));
        AppDriver.await(() -> visible(main, "MeFragment"), 15000);

        // startAtIndex only queues an intent for MainActivity; the test checks its target and then
        // delivers it itself as a new intent.
        MainActivity.startAtIndex(main, 0);
        Intent next = AppDriver.awaitNextScreen(15000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        deliver(main, next);
        // Both conditions are needed: HomeFragment shown and MeFragment hidden proves the index
        // switched the tab rather than adding a page.
        AppDriver.await(() -> visible(main, "HomeFragment") && !visible(main, "MeFragment"), 15000);
    }

    @Test
    public void webLinkOpensOnceWhenTheImLoginFollows() throws Exception {
        MainActivity main = loggedInMain();
        String url = "http://127.0.0.1/h5/activity.html";
        // Type 3 with a url extra is the web-link case; nothing opens yet, because the page waits
        // for the IM login below.
        deliver(main, new Intent(main, MainActivity.class).putExtra("url", url).putExtra("type", 3));
        String uid = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Logs the current user into IM with the same uid, which is what releases the waiting
        // link.
        ImHelper.getInstance().login(main, uid, 0);
        Intent next = AppDriver.awaitNextScreen(15000);
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));

        // a later IM login does not open it again
        ImHelper.getInstance().login(main, uid, 0);
        // A second IM login opens no screen within 1 s, so the first login consumed the link.
        assertNull(AppDriver.awaitNextScreen(1000));
    }

    @Test
    public void coldStartWithAWebLinkOpensItOnceLoggedIn() throws Exception {
        AppDriver.signUpAndLogin("5556" + System.nanoTime() % 1000000);
        String url = "http://127.0.0.1/h5/event.html";
        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("url", url).putExtra("type", 3));
        Intent next;
        // Intermediate screens are skipped without being started, until the web page appears or 15
        // s pass with no start.
        while ((next = AppDriver.awaitNextScreen(15000)) != null && !next.getComponent().getClassName().equals(CommonWebViewActivity.class.getName())) {
        }
        assertEquals(url, next.getStringExtra("url"));
    }

    @Test
    public void tappedImNotificationOpensThatChat() throws Exception {
        MainActivity main = loggedInMain();
        Intent tap = new Intent(main, MainActivity.class);
        // A P2P text message from account 100777 is placed under the notification-content extra
        // that the test expects Main to read.
        tap.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT",
                MessageBuilder.createTextMessage("100777", SessionTypeEnum.P2P, "hello"));
        deliver(main, tap);
        Intent next = AppDriver.awaitNextScreen(15000);
        assertTrue(next.getComponent().getClassName().endsWith("P2PMessageActivity"));
        // Main must stay open beneath the chat screen.
        assertFalse(main.isFinishing());
    }
}
