package com.vellador.xxm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.InProcessNim;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.launch.activity.SplashActivity;
import com.vellador.xxm.ui.launch.activity.SplashActivityV2;
import com.vellador.xxm.ui.login.activity.LoginActivity;
import com.vellador.xxm.ui.login.activity.PhoneLoginActivity;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.velnonex.backend.BackendServer;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * From the launcher: the startup page leads to the main screen; with no account the
 * main screen sends the user to login, who goes on to phone login with an account the backend has,
 * and once logged in the main screen shows its tabs, starting on home. A kick-out by the IM server
 * logs the user out and asks for login again. A link into the app goes the same way, on to its page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void launcherReachesMainWhichAsksForLoginThenShowsTabs() throws Exception {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.logout();

        AppDriver.launch();
        Intent next = AppDriver.awaitNextScreen(5000);
        assertEquals(SplashActivityV2.class.getName(), next.getComponent().getClassName());
        AppDriver.start(next);
        next = AppDriver.awaitNextScreen(5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = (MainActivity) AppDriver.start(next);
        next = AppDriver.awaitNextScreen(5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity login = AppDriver.start(next);

        String phone = "5559" + System.nanoTime() % 1000000;
        long uid = server.state().signUp(phone, "pw1234").uid;
        ((CheckBox) login.findViewById(R.id.cb_box)).setChecked(true);
        AppDriver.tap(login.findViewById(R.id.tv_login));
        next = AppDriver.awaitNextScreen(5000);
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        Activity phoneLogin = AppDriver.start(next);
        ((EditText) phoneLogin.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) phoneLogin.findViewById(R.id.et_pw)).setText("pw1234");
        AppDriver.tap(phoneLogin.findViewById(R.id.tv_login));

        AppDriver.await(() -> phoneLogin.isFinishing() && login.isFinishing(), 10000);
        assertEquals(uid, auth.getCurrentUid());
        AppDriver.await(() -> home(main) != null && home(main).isVisible(), 10000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_tab_layout).getVisibility());
        assertTrue(AppDriver.visibleTexts(main).containsAll(java.util.Arrays.asList("Home", "Discover", "Messages", "Me")));

        // the account logs in on another device: the IM server drops this client, and Main logs out
        // and asks for login (the system reports this app's task with Main on top)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(main, MainActivity.class);
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        AppDriver.tap(((android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(3)).getChildAt(0));
        AppDriver.await(() -> !home(main).isVisible(), 5000);
        InProcessNim.kickOut();
        AppDriver.await(() -> auth.getCurrentUid() == 0, 5000);
        assertEquals(main.getString(R.string.toast_kicked_out), AppDriver.toastText());
        next = AppDriver.awaitNextScreen(5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home(main).isVisible());
    }

    @Test
    public void linkWithTypeOneOpensSplashThenTheWallet() throws Exception {
        AppDriver.signUpAndLogin("5558" + System.nanoTime() % 1000000);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("velnonex://open?type=1")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), found.activityInfo.name);
        AppDriver.start(link.setClassName(RuntimeEnvironment.getApplication(), found.activityInfo.name));
        Intent next;
        while ((next = AppDriver.awaitNextScreen(5000)) != null && !next.getComponent().getClassName().equals(WalletActivity.class.getName())) {
            AppDriver.start(next);
        }
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Fragment home(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
    }
}
