package com.velnonex.live.ui.page.home.find.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.live.room.AttentionApi;
import com.velnonex.live.room.RoomActivityAndFootprintRulesTest;
import com.velnonex.live.ui.page.home.discover.FindFragment;
import com.velnonex.live.ui.page.home.find.adapter.RoomActivityAdapterV1;
import com.zalbevia.UriProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * E1: an activity of the Discover tab opens its details, which show it; subscribing adds the
 * user to its subscribers and says so; share opens the friend list (E4), join opens its room.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailsActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void detailsSubscribeShareAndJoin() throws Exception {
        UriProvider.init(System.getProperty("velnonex.api.url"));
        long host = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551571", "Poetry room", "1").getCurrentUid();
        long tomorrow = System.currentTimeMillis() + 24L * 3600 * 1000;
        assertTrue(new AttentionApi().releaseActivity("Poetry night", "Read aloud", "", tomorrow, 2).blockingGet().isSuccess());
        String hostNumber = String.valueOf(server.state().account(host).erbanNo);

        MainActivity main = AppDriver.startLoggedIn();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1)).getChildAt(0).performClick();
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("NewFindFragment") != null);
        FindFragment find = (FindFragment) main.getSupportFragmentManager().findFragmentByTag("NewFindFragment");
        AppDriver.await(() -> AppDriver.listWith(find.getView(), RoomActivityAdapterV1.class).getAdapter().getItemCount() > 0);
        AppDriver.clickRow(AppDriver.listWith(find.getView(), RoomActivityAdapterV1.class), hostNumber);
        Intent next = AppDriver.awaitNextActivity(2000);
        ActivityDetailsActivity details = (ActivityDetailsActivity) AppDriver.start(next);
        AppDriver.await(() -> AppDriver.visibleTexts(details).contains("Poetry night"));

        details.getBinding().llContent.performClick();
        AppDriver.await(() -> details.getString(R.string.subscription_success).equals(AppDriver.toastText()));
        long me = com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid();
        assertTrue(server.state().subscribedActivities(server.state().account(me)).stream().anyMatch(a -> "Poetry night".equals(a.title)));

        details.findViewById(R.id.tv_activity_share).performClick();
        next = AppDriver.awaitNextActivity(2000);
        assertNotNull(next);
        assertEquals(FriendListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Poetry night", next.getStringExtra("title"));

        details.findViewById(R.id.tv_activity_join).performClick();
        next = AppDriver.awaitNextActivity(2000);
        assertNotNull(next);
        assertEquals("com.velnonex.live.ui.page.room.main.RoomMainActivity", next.getComponent().getClassName());
        assertEquals(host, next.getLongExtra("uid", 0));
    }
}
