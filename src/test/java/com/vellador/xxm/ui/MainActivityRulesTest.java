/*
 * Checks MainActivity's back handling across its fragment pages, and the deep-link flow that
 * stores and later clears the h5_join_in_type preference. A helper starts a logged-in main screen,
 * waits for its home fragment and clears queued activity starts. Page visibility is judged by
 * fragment tag through the support fragment manager. The deep-link test starts from the splash
 * screen and follows each queued screen start until the wallet appears.
 */
package com.vellador.xxm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.pelridor.xchat_framework.util.util.PreferenceUtils;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.launch.activity.SplashActivity;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen's rules: back from the hidden pages and the deep-link wallet flag.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRulesTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    /**
     * Waits up to 10 s for HomeFragment, then drops the screens Main queued while starting, so
     * later waits only see what the test triggers.
     */
    private MainActivity loggedInMain() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        AppDriver.await(() -> visible(main, "HomeFragment"), 10000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /**
     * A tag lookup alone is not enough, since a hidden fragment stays added; isVisible also
     * requires it to be shown.
     */
    private static boolean visible(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible();
    }

    @Test
    public void backFromHiddenPagesReturnsTowardsHome() throws Exception {
        MainActivity main = loggedInMain();
        // Pages 4 and then 5 are opened in turn; the first back must lead to CountryListFragment
        // and the second to HomeFragment.
        main.switchFragment(4, "");
        main.switchFragment(5, "");
        main.onBackPressed();
        AppDriver.await(() -> visible(main, "CountryListFragment"), 3000);
        main.onBackPressed();
        AppDriver.await(() -> visible(main, "HomeFragment"), 3000);
        // Page 6 is opened straight from home, so a single back must return to HomeFragment.
        main.switchFragment(6, "");
        main.onBackPressed();
        AppDriver.await(() -> visible(main, "HomeFragment"), 3000);
        // on a tab page back only moves the app to the background
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void deepLinkTypeOneOpensTheWalletOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.signUpAndLogin("5556" + System.nanoTime() % 1000000);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("velnonex://open?type=1"));
        link.setClass(app, SplashActivity.class);
        AppDriver.start(link);
        // The splash screen must store the link's type query value, here "1", before any further
        // screen is followed.
        assertEquals("1", PreferenceUtils.get(app, "h5_join_in_type", ""));

        boolean wallet = false;
        Intent next;
        // Each queued screen other than the wallet is started so the flow advances; the loop ends
        // at the wallet or when no screen arrives within 5 s.
        while ((next = AppDriver.awaitNextScreen(5000)) != null && !wallet) {
            wallet = WalletActivity.class.getName().equals(next.getComponent().getClassName());
            if (!wallet) {
                AppDriver.start(next);
            }
        }
        assertTrue(wallet);
        // Once the wallet opens, the preference is back to empty, so the link opens the wallet
        // only once.
        assertEquals("", PreferenceUtils.get(app, "h5_join_in_type", ""));
    }
}
