/*
 * Starts the app logged in, opens the Me tab and taps the "my level" entry. It checks that the
 * level-rules activity is the one launched, then starts it. It waits until the activity shows the
 * remaining amount and the current user's nick, which comes from the backend's account record.
 */
package com.vellador.xxm.ui.rank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Me tab's "my level" entry opens the level rules, which show the user and how much gold
 * is still missing to the next level, as the server counts it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserGradeRuleActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void levelRulesShowWhatIsLeftToTheNextLevel() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        android.view.View me = AppDriver.openMe(main);
        // Launched activities are discarded until none arrives within 300 ms, so the next awaited
        // activity is the one the tap launches.
        while (AppDriver.awaitNextActivity(300) != null) {
            // the permission prompt Main asked for
        }
        assertTrue(AppDriver.clickText(me, main.getString(R.string.me_my_level)));
        Intent next = AppDriver.awaitNextActivity(2000);
        assertNotNull(next);
        assertEquals(UserGradeRuleActivity.class.getName(), next.getComponent().getClassName());
        Activity rules = AppDriver.start(next);

        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // The expected line is the two tip strings joined around " 100 ": 100 gold still missing
        // for this user.
        String left = main.getString(R.string.rank_rule_tips_01) + " 100 " + main.getString(R.string.rank_rule_tips_02);
        AppDriver.await(() -> AppDriver.visibleTexts(rules).contains(left));
        // The nick comes from the backend's record for the logged-in uid, not from app state.
        assertTrue(AppDriver.visibleTexts(rules).contains(server.state().account(uid).nick));
    }
}
