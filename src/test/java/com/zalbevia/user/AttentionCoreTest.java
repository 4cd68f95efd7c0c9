/*
 * Checks AttentionCore's paged follow list and FollowModel's follow call against a BackendServer
 * started once per class. The first test builds its accounts and follows over plain HTTP posts,
 * then asks the core for pages 1 and 2 of ten and collects what arrives through a Listener
 * registered with CoreManager. Each request is awaited before the next, so the pages arrive in
 * order. The second test follows a uid with no account and expects the call to give no value and
 * the last room event to report failure.
 */
package com.zalbevia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.zalbevia.UriProvider;
import com.zalbevia.follow.FollowModel;
import com.zalbevia.manager.RoomEvent;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.user.bean.AttentionInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;

/** The follow list the Following screen shows is the one the backend keeps, 10 a page. */
@RunWith(RobolectricTestRunner.class)
public class AttentionCoreTest {

    /**
     * Shared by both tests; its state keeps the accounts made by earlier tests.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static JsonObject post(String path, String... kv) throws Exception {
        // This AppDriver.post overload takes no account and gives back the raw body, which is
        // parsed here into JSON.
        return JsonParser.parseString(AppDriver.post(path, kv)).getAsJsonObject();
    }

    private static JsonObject account(String phone) throws Exception {
        post("/acc/signup", "phone", phone, "password", "pw");
        // Signs up, then logs in; the token answer's "data" holds the uid and ticket that later
        // follow posts send.
        return post("/oauth/token", "phone", phone, "password", "pw").getAsJsonObject("data");
    }

    /**
     * Copies each page on arrival so that later changes to the same list by other subscribers do
     * not alter what the test saw.
     */
    public static class Listener {
        final List<Object[]> pages = new ArrayList<>();
        final List<String> failures = new ArrayList<>();

        @CoreClient(coreClientClass = AttentionCoreClient.class)
        public void onGetAttentionList(AttentionInfo info, int page) {
            // the page as it arrived: other screens' adapters may add to the same list later
            pages.add(new Object[]{new ArrayList<>(info.getFollowList()), page});
        }

        @CoreClient(coreClientClass = AttentionCoreClient.class)
        public void onGetAttentionListFail(String error, int page) {
            failures.add(error);
        }
    }

    private static void awaitAnswer(Listener listener, int count) throws InterruptedException {
        // Waits up to 5 seconds for count answers in all, pages and failures together; on timeout
        // it returns quietly and the asserts below report the shortfall.
        long end = System.currentTimeMillis() + 5000;
        while (listener.pages.size() + listener.failures.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void followedUsersComeBackTenAPage() throws Exception {
        // Set before any request, so the core's calls go to the local server.
        UriProvider.init(server.baseUrl());
        JsonObject me = account("5557000");
        String uid = me.get("uid").getAsString();
        List<Long> followed = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Fixed phones: i = 1 gives "5557011" and i = 12 gives "5557022".
            JsonObject other = account("55570" + (10 + i));
            assertEquals(200, post("/fans/like", "uid", uid, "ticket", me.get("ticket").getAsString(),
                    "likedUid", other.get("uid").getAsString(), "type", "1").get("code").getAsInt());
            // The order here is the follow order the pages must match; the first entry is taken
            // out below when that user is unfollowed.
            followed.add(other.get("uid").getAsLong());
        }
        // an unfollow takes the user off the list
        post("/fans/like", "uid", uid, "ticket", me.get("ticket").getAsString(),
                "likedUid", String.valueOf(followed.remove(0)), "type", "2");

        Listener listener = new Listener();
        CoreManager.addClient(listener);
        try {
            // The second page is asked for only after the first has arrived, so pages[0] is page
            // 1.
            CoreManager.getCore(AttentionCore.class).getAttentionList(Long.parseLong(uid), 1, 10);
            awaitAnswer(listener, 1);
            CoreManager.getCore(AttentionCore.class).getAttentionList(Long.parseLong(uid), 2, 10);
            awaitAnswer(listener, 2);
        } finally {
            // Removed in finally so a failing test does not leave the listener registered with
            // CoreManager.
            CoreManager.removeClient(listener);
        }
        // The failures are shown in the message when fewer than two pages came back.
        assertEquals(listener.failures.toString(), 2, listener.pages.size());
        List<Long> shown = new ArrayList<>();
        for (Object[] page : listener.pages) {
            for (AttentionInfo.FollowListBean bean : (List<AttentionInfo.FollowListBean>) page[0]) {
                shown.add(bean.getUid());
            }
        }
        // Eleven users remain after the unfollow: ten on page 1 and one on page 2.
        assertEquals(10, ((List<?>) listener.pages.get(0)[0]).size());
        assertEquals(followed, shown);
    }

    @Test
    public void aFollowTheServerRefusesFails() throws Exception {
        // A fresh account per run, from "5557" plus a nanoTime suffix.
        AppDriver.signUpAndLogin("5557" + System.nanoTime() % 100000);
        List<RoomEvent> events = new ArrayList<>();
        // Kept so the subscription can be disposed once the follow has answered.
        Disposable watch = SocketHandleMsgManager.get().getChatRoomEventObservable().subscribe(events::add);
        // the user followed has since closed the account
        TestObserver<ServiceResult> follow = FollowModel.get().follow(999999999L, true).test();
        // Waits for either a value or an error.
        AppDriver.await(() -> follow.valueCount() + follow.errorCount() > 0);
        watch.dispose();
        follow.assertNoValues();
        // Reads the last room event; if none arrived, get fails with an index error.
        assertFalse(events.get(events.size() - 1).isSuccess());
    }
}
