package com.velnonex.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.AppDriver;
import com.velnonex.live.data.bean.FootPrintBean;
import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The rules the room-activity screens and the footprint lists rest on, through the
 * app's own requests against the backend stand-in: a release needs a title and a future start,
 * a release shows in the user's and everyone's lists, subscribing adds it to the subscribed list
 * and cancelling removes it; a collected room shows as collected and in the collected list.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomActivityAndFootprintRulesTest {
    /**
     * A shared phone counter: each sign-up takes the next number, so no two accounts in one run
     * share a phone.
     */
    private static int phone = 5551200;

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    private IAuthCore auth;

    @Before
    public void signUp() throws Exception {
        // Points the app's request URIs at the address in the velnonex.api.url system property
        // before any request is made.
        UriProvider.init(System.getProperty("velnonex.api.url"));
        auth = signUpWithRoom(String.valueOf(++phone), "Evening talk", "1");
    }

    /** Signs a new user up through the app's auth core and opens the user's room. */
    public static IAuthCore signUpWithRoom(String phone, String title, String tagId) throws Exception {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // The uid from before registering lets the loop tell the new login from one left by an
        // earlier test.
        long before = auth.getCurrentUid();
        auth.register(phone, "secret1", "");
        // Waits at most 5 seconds, idling the main looper between 20 ms sleeps, until the login is
        // for a new uid.
        long end = System.currentTimeMillis() + 5000;
        while ((!auth.isLogin() || auth.getCurrentUid() == before) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(auth.isLogin());
        // The room request starts from the app's default params and adds the title and tag.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("title", title);
        params.put("tagId", tagId);
        AttentionApi.post("/room/open", params);
        return auth;
    }

    @Test
    public void releaseNeedsTitleAndFutureStartThenSubscribeAndCancel() throws Exception {
        AttentionApi api = new AttentionApi();
        // 24 hours ahead in milliseconds, a start time the release accepts.
        long tomorrow = System.currentTimeMillis() + 24L * 3600 * 1000;

        ServiceResult noTitle = api.releaseActivity("", "talk", "", tomorrow, 1).blockingGet();
        assertFalse(noTitle.isSuccess());
        assertEquals("title is required", noTitle.getMessage());
        // A start one second in the past is refused, just as a missing title is.
        ServiceResult past = api.releaseActivity("Quiz night", "talk", "", System.currentTimeMillis() - 1000, 1).blockingGet();
        assertFalse(past.isSuccess());

        // Gold of exactly the activity price is granted before the first release that should
        // succeed.
        AppDriver.startStandIns().state().grantGold(auth.getCurrentUid(), com.velnonex.backend.BackendState.ACTIVITY_PRICE);
        assertTrue(api.releaseActivity("Quiz night", "Bring friends", "", tomorrow, 2).blockingGet().isSuccess());
        // The user's released list now holds just this one activity, whose id the subscribe and
        // cancel calls use.
        List<RoomActivityItem> mine = api.getReleasedActivities(1).blockingGet().getData();
        assertEquals(1, mine.size());
        RoomActivityItem quiz = mine.get(0);
        assertEquals("Quiz night", quiz.getTitle());
        assertTrue(titles(api.getRoomList(1, 25).blockingGet()).contains("Quiz night"));

        assertTrue(api.subscribeActivity(quiz.getId(), 1).blockingGet().isSuccess());
        assertTrue(titles(api.getAttentionActivities(1).blockingGet().getData()).contains("Quiz night"));
        // follow with 2 cancels the subscription made with 1.
        assertTrue(api.follow(quiz.getId(), 2).blockingGet().isSuccess());
        List<RoomActivityItem> after = api.getAttentionActivities(1).blockingGet().getData();
        // An empty subscribed list may come back as null, which also counts as removed.
        assertTrue(after == null || !titles(after).contains("Quiz night"));
    }

    @Test
    public void collectedRoomIsListedUntilRemoved() {
        RoomCollectModel model = new RoomCollectModel();
        String roomUid = String.valueOf(auth.getCurrentUid());

        assertFalse(model.isRoomCollected(auth.getCurrentUid()).blockingGet().getData());
        // collectRoom with 1 collects the room and with 0 removes it. The collected rooms are the
        // footprint list of type 1.
        assertTrue(model.collectRoom("1", roomUid).blockingGet().isSuccess());
        assertTrue(model.isRoomCollected(auth.getCurrentUid()).blockingGet().getData());
        List<FootPrintBean> collected = model.getFootprintList("1", 1).blockingGet().getData();
        assertEquals(1, collected.size());
        // The footprint entry carries the room title given at sign-up.
        assertEquals("Evening talk", collected.get(0).getTitle());

        assertTrue(model.collectRoom("0", roomUid).blockingGet().isSuccess());
        assertFalse(model.isRoomCollected(auth.getCurrentUid()).blockingGet().getData());
    }

    @Test
    public void countryRoomsHoldOnlyThatCountrysRoomsWithItsTopThree() throws Exception {
        com.velnonex.backend.BackendState state = AppDriver.startStandIns().state();
        state.account(auth.getCurrentUid()).countryCode = "BH";
        long bahraini = auth.getCurrentUid();
        // Registers a second user with a room titled Elsewhere. auth is the same core, so
        // getCurrentUid now returns that user.
        signUpWithRoom(String.valueOf(++phone), "Elsewhere", "1");
        state.account(auth.getCurrentUid()).countryCode = "OM";

        List<com.zalbevia.home.HomeRoom> bahrain = new AttentionApi().getCountryRooms(1, "BH", 25).blockingGet();
        assertEquals(1, bahrain.size());
        assertEquals(bahraini, bahrain.get(0).getUid());
        // The ranked request returns the rooms and the rank entries in separate lists.
        com.velnonex.live.ui.page.home.activity.bean.RankData first = new AttentionApi().getCountryRoomList(1, 25, "OM").blockingGet();
        assertEquals(1, first.getRoomVoList().size());
        assertEquals("Elsewhere", first.getRoomVoList().get(0).getTitle());
        assertTrue(first.getRankVoList().isEmpty());
    }

    /**
     * Collects the titles into a set, so contains checks ignore order and repeated titles
     * collapse.
     */
    private static java.util.Set<String> titles(List<RoomActivityItem> list) {
        java.util.Set<String> set = new java.util.HashSet<>();
        for (RoomActivityItem a : list) {
            set.add(a.getTitle());
        }
        return set;
    }
}
