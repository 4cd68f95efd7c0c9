package com.vellador.xxm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelridor.erban.R;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.login.activity.LoginActivity;
import com.vellador.xxm.ui.login.activity.PhoneLoginActivity;
import com.velnonex.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not part of the test suite): boots the app from its launcher against the
 * stand-ins and prints each screen the start flow reaches, with its visible texts. At the login screen it
 * logs in as the user does (phone login, with an account the backend stand-in has) and follows on to Main.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
        System.out.println("backend stand-in at " + server.baseUrl());
    }

    @Test
    public void start() throws Exception {
        System.out.println("APPLICATION " + RuntimeEnvironment.getApplication().getClass().getName() + " started");
        Activity activity;
        try {
            activity = AppDriver.launch();
        } catch (ClassNotFoundException e) {
            System.out.println("LAUNCHER " + e.getMessage() + " is not in the build yet (build/source-excludes.txt)");
            return;
        }
        print(activity);
        MainActivity main = null;
        boolean loggedIn = false;
        Intent next;
        while ((next = AppDriver.awaitNextActivity(5000)) != null) {
            if (next.getComponent() == null) {
                // a system screen, such as the permission prompt: it answers nothing here
                System.out.println("SYSTEM " + next.getAction());
                continue;
            }
            activity = AppDriver.start(next);
            print(activity);
            if (activity instanceof MainActivity) {
                main = (MainActivity) activity;
            } else if (activity instanceof LoginActivity && !loggedIn) {
                loggedIn = true;
                phone = "5551" + System.nanoTime() % 1000000;
                server.state().signUp(phone, "start-123");
                System.out.println("USER ticks the agreement and taps \"" + text(activity, R.id.tv_login) + "\"");
                ((CheckBox) activity.findViewById(R.id.cb_box)).setChecked(true);
                click(activity, R.id.tv_login);
            } else if (activity instanceof PhoneLoginActivity) {
                System.out.println("USER types phone " + phone + " and password, taps \"" + text(activity, R.id.tv_login) + "\"");
                ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
                ((EditText) activity.findViewById(R.id.et_pw)).setText("start-123");
                click(activity, R.id.tv_login);
                Activity phoneLogin = activity;
                AppDriver.await(phoneLogin::isFinishing, 10000);
                System.out.println("LOGGED IN as uid " + com.pelridor.xchat_framework.coremanager.CoreManager
                        .getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid() + "; the login screens close");
            }
        }
        if (main != null && loggedIn) {
            MainActivity shown = main;
            // the main screen fills in once the logged-in user's info arrives
            AppDriver.await(() -> {
                androidx.fragment.app.Fragment home = shown.getSupportFragmentManager().findFragmentByTag("HomeFragment");
                return home != null && home.isVisible();
            }, 10000);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            print(main);
        }
    }

    /** The account the backend stand-in has, signed up there before the user logs in with it. */
    private static String phone;

    private static String text(Activity activity, int id) {
        return String.valueOf(((android.widget.TextView) activity.findViewById(id)).getText());
    }

    private static void click(Activity activity, int id) {
        AppDriver.tap(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        System.out.println("SCREEN " + activity.getClass().getName());
        for (String text : AppDriver.visibleTexts(activity)) {
            System.out.println("  " + text);
        }
    }
}
