/*
 * Exercises the medal screens under Robolectric with a freshly logged-in account. The first test
 * checks that the medal list loads and that "my medals" opens with all five slots shown. The
 * second opens the medal dialog from the first slot, recreates the activity and finds the dialog
 * again. The third sets experience on the backend account, opens a medal's detail from Me and
 * activates it, then waits for both the backend record and the button to change.
 */
package com.vellador.xxm.ui.me.medal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The medal page lists the achievement medals from the backend and opens the five adornment
 * slots of "my medals"; a gear the user has reached is activated from the medal's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    @Test
    public void medalsAreListedAndMyMedalsOpen() throws Exception {
        AppDriver.logInNewAccount();
        // Starts MedalActivity directly, without going through Me.
        Activity medals = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MedalActivity.class));
        AppDriver.await(() -> AppDriver.visibleTexts(medals).contains("Generous"));
        assertTrue(AppDriver.visibleTexts(medals).toString(), AppDriver.visibleTexts(medals).contains("Generous"));
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(medals.getWindow().getDecorView()));

        AppDriver.tap(medals.findViewById(R.id.ll_my_medal));
        Intent next = AppDriver.awaitNextActivity(2000);
        assertEquals(MyMedalActivity.class.getName(), next.getComponent().getClassName());
        Activity mine = AppDriver.start(next);
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(mine.getWindow().getDecorView()));
        for (int slot : new int[]{R.id.fr_1, R.id.fr_2, R.id.fr_3, R.id.fr_4, R.id.fr_5}) {
            // isShown requires the slot and every one of its ancestors to be visible, so a hidden
            // parent fails it as well.
            assertTrue(mine.findViewById(slot).isShown());
        }
    }

    @Test
    public void myMedalsDialogOutlivesARotation() throws Exception {
        AppDriver.logInNewAccount();
        org.robolectric.android.controller.ActivityController<MyMedalActivity> screen =
                org.robolectric.Robolectric.buildActivity(MyMedalActivity.class).setup();
        AppDriver.awaitQuiet();
        AppDriver.tap(screen.get().findViewById(R.id.fr_1));
        AppDriver.awaitQuiet();
        // The dialog is looked up by its class name used as the fragment tag.
        String tag = com.vellador.xxm.ui.medal.detail.MyMedalDialog.class.getName();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag(tag).isVisible());
        // the user turns the phone while the dialog is open: it shows again over the new screen
        screen.recreate();
        AppDriver.awaitQuiet();
        androidx.fragment.app.Fragment dialog = screen.get().getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(dialog.isVisible());
        assertTrue(AppDriver.visibleTexts(screen.get()).toString(), AppDriver.findText(dialog.getView(), screen.get().getString(R.string.my_medal)) != null);
    }

    @Test
    public void aReachedGearIsActivatedFromTheMedalsDetail() throws Exception {
        com.vellador.xxm.ui.MainActivity main = AppDriver.startLoggedIn();
        com.velnonex.backend.BackendState.Account me = AppDriver.startStandIns().state().account(
                com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid());
        // The experience is written straight onto the backend account before the medal screen
        // opens, so the medal data the screen loads comes with it.
        me.experValue = 1500;
        Activity medals = AppDriver.openFromMe(main, R.id.me_item_medal);
        AppDriver.await(() -> AppDriver.visibleTexts(medals).contains("Generous"));
        assertTrue(AppDriver.clickText(medals.getWindow().getDecorView(), "Generous"));
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) medals).getSupportFragmentManager();
        // Waits for both the fragment and its view, because the view is created some time after
        // the fragment is added.
        AppDriver.await(() -> fm.findFragmentByTag("AchievenmentMedalDialog") != null
                && fm.findFragmentByTag("AchievenmentMedalDialog").getView() != null);
        androidx.fragment.app.Fragment detail = fm.findFragmentByTag("AchievenmentMedalDialog");
        android.widget.TextView activate = detail.getView().findViewById(R.id.tv_activation);
        assertTrue(activate.isEnabled());
        AppDriver.tap(activate);
        // Waits until the backend's activatedMedals map holds 1 under key 1.
        AppDriver.await(() -> Integer.valueOf(1).equals(me.activatedMedals.get(1)));
        AppDriver.await(() -> !activate.isEnabled());
        // The button must show the has_activation text, besides being disabled.
        assertEquals(medals.getString(R.string.has_activation), activate.getText().toString());
    }
}
