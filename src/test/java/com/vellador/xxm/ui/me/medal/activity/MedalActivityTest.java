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
 * U9: the medal page lists the achievement medals from the backend and opens the five adornment
 * slots of "my medals".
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
        Activity medals = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MedalActivity.class));
        AppDriver.await(() -> AppDriver.visibleTexts(medals).contains("Generous"));
        assertTrue(AppDriver.visibleTexts(medals).toString(), AppDriver.visibleTexts(medals).contains("Generous"));

        medals.findViewById(R.id.ll_my_medal).performClick();
        Intent next = AppDriver.awaitNextActivity(2000);
        assertEquals(MyMedalActivity.class.getName(), next.getComponent().getClassName());
        Activity mine = AppDriver.start(next);
        for (int slot : new int[]{R.id.fr_1, R.id.fr_2, R.id.fr_3, R.id.fr_4, R.id.fr_5}) {
            assertTrue(mine.findViewById(slot).isShown());
        }
    }
}
