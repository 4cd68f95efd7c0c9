/*
 * Drives the app's own room code (SocketActionManager, AvRoomDataManager and the room presenters)
 * against one BackendServer per class, while the other member acts through HTTP posts to that
 * server via AppDriver.post. Each test starts with enterAsGuest, which makes a fresh owner and
 * guest in the server's state, logs the app in as the guest and enters the owner's room. After
 * each test, leave() takes the app out of the room again. Answers arrive asynchronously, so every
 * check polls through await, which also runs the Robolectric main looper. app() must run before
 * any core call, because the cores need the context and the server address.
 */
package com.zalbevia.room.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.UriProvider;
import com.pelridor.xchat_framework.im.IMProCallBack;
import com.pelridor.xchat_framework.im.IMReportBean;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.IMSendCallBack;
import com.zalbevia.manager.RoomEvent;
import com.zalbevia.manager.RoomEventCode;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.room.bean.RoomInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The manifest's VelnoNexApplication does not build yet in this branch (its file core waits on
 * ActivityApi), so the test does the two things its onCreate does that the room needs: the app
 * context and the backend address. Two members of one room: the app (logged in as the guest) and the owner's own client talking to
 * the room stand-in. Each sees the other's seats and chat, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSignallingTest {

    /**
     * Shared by all tests of the class; accounts and rooms made by earlier tests stay in its
     * state, which is why each test signs up new ones.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        // Started once for the class, not per test, so its base URL stays the same for every test.
        server = AppDriver.startStandIns();
    }

    @org.junit.Before
    public void app() {
        // Set before each test, since Robolectric builds a new application for every test and the
        // room and login code need a context.
        BasicConfig.INSTANCE.setAppContext(RuntimeEnvironment.getApplication());
        // Points every request the app builds at the local server started above.
        UriProvider.init(server.baseUrl());
    }

    @org.junit.After
    public void leave() {
        // Runs even when a test fails midway, so the next test does not start inside this test's
        // room.
        SocketActionManager.get().exitRoom();
        // Clears the room singleton's data so seat maps and counts from this test do not leak into
        // the next one.
        AvRoomDataManager.get().release();
    }

    /**
     * Counter that, together with the nanoTime suffix, keeps phone numbers apart between tests of
     * one run.
     */
    private static int n;

    /** The app logs in as a new account and enters the room of a new owner. */
    private BackendState.Account[] enterAsGuest() {
        n++;
        BackendState st = server.state();
        // Owner phones start 55501 and guest phones 55502, so the two never clash; with n = 2 and
        // nanoTime % 10000 = 4711 the owner's phone is "5550124711" (the suffix may have fewer
        // digits, e.g. "55501242").
        BackendState.Account owner = st.signUp("55501" + n + System.nanoTime() % 10000, "pw");
        BackendState.Room room = st.openRoom(owner, new HashMap<>());
        String phone = "55502" + n + System.nanoTime() % 10000;
        BackendState.Account guest = st.signUp(phone, "pw");
        // Login is asynchronous; the wait below holds until the auth core reports the guest's uid,
        // so the room entry is made as the guest.
        CoreManager.getCore(IAuthCore.class).login(phone, "pw", "");
        await(() -> CoreManager.getCore(IAuthCore.class).getCurrentUid() == guest.uid);
        // The owner is entered on the server side too, so the room holds two members; the
        // online-members test counts on that.
        st.enterRoom(owner, room);

        RoomInfo info = new RoomInfo();
        info.setRoomId(room.roomId);
        info.setUid(owner.uid);
        // Holds "ok" or "error <code>", so a failed entry shows its error code in the assertion
        // message.
        AtomicReference<String> result = new AtomicReference<>();
        SocketActionManager.get().enterRoom(info, new IMProCallBack() {
            @Override
            public void onSuccessPro(IMReportBean imReportBean) {
                result.set("ok");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                result.set("error " + errorCode);
            }
        });
        await(() -> result.get() != null);
        assertEquals("ok", result.get());
        return new BackendState.Account[]{owner, guest};
    }

    @Test
    public void membersSeeEachOthersSeatsAndChat() throws Exception {
        BackendState.Account[] acc = enterAsGuest();
        BackendState.Account owner = acc[0];
        BackendState.Account guest = acc[1];
        // Looked up from the server by the owner's uid rather than returned by enterAsGuest.
        long roomId = server.state().roomOf(owner.uid).roomId;
        List<RoomEvent> events = new ArrayList<>();
        // Subscribed before the owner's posts so that events raised by those posts are not missed.
        SocketHandleMsgManager.get().getChatRoomEventObservable().subscribe(events::add);

        // the owner takes seat 1 and says hello from their own client
        ok(post("/imroom/v1/updateQueue", owner, "roomId", "" + roomId, "micPosition", "1", "account", "" + owner.uid));
        ok(post("/imroom/v1/send", owner, "roomId", "" + roomId, "route", SocketHandleMsgManager.ROUTE_TEXT, "content", "hello room"));
        // Waits for both the seat push and the text to reach the app, since the two may arrive in
        // either order.
        await(() -> AvRoomDataManager.get().isOnMic(owner.uid) && hasText("hello room"));
        assertEquals(1, AvRoomDataManager.get().getMicPosition(owner.uid));
        assertTrue(events.stream().anyMatch(e -> e.getEvent() == RoomEventCode.UP_MIC));

        // the guest goes up on seat 2 through the app's presenter and answers
        new HomePartyPresenter().upMicroPhone(2, String.valueOf(guest.uid), false);
        await(() -> AvRoomDataManager.get().isOnMic(guest.uid));
        SocketActionManager.get().sendTextMsg("hi owner");
        await(() -> hasText("hi owner"));

        // the owner's client reads the room in order: the guest's entry, seats, then both texts
        JsonObject pulled = ok(post("/imroom/v1/pull", owner, "roomId", "" + roomId, "since", "0"));
        // The seat data sits as JSON inside a string, so toString escapes its quotes; hence the
        // escaped form "\"micPosition\":2" checked below.
        String log = pulled.get("data").toString();
        // If "hi owner" is missing, indexOf gives -1 and the check fails, as it should.
        assertTrue(log, log.indexOf("hello room") < log.indexOf("hi owner"));
        assertTrue(log, log.contains("\\\"micPosition\\\":2"));

        // seat 1 is the owner's: the guest can't take it
        AtomicReference<Integer> code = new AtomicReference<>();
        SocketActionManager.get().updateQueue("" + roomId, 1, guest.uid, new IMSendCallBack() {
            @Override
            public void onSuccess(String data) {
                code.set(200);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                code.set(errorCode);
            }
        });
        await(() -> code.get() != null);
        // 1402 is the code the server gives here for a seat another member holds.
        assertEquals(1402, (int) code.get());
        SocketActionManager.get().exitRoom();
    }

    @Test
    public void managerLocksASeatAndOthersCannotTakeItUntilUnlocked() throws Exception {
        BackendState.Account[] acc = enterAsGuest();
        BackendState.Account owner = acc[0];
        BackendState.Account app = acc[1];
        BackendState.Room room = server.state().roomOf(owner.uid);
        // Gives the app's current room the owner's uid before the presenter is used.
        AvRoomDataManager.get().mCurrentRoomInfo.setUid(owner.uid);
        // The owner makes the app's user a manager, which the lock below requires.
        ok(post("/imroom/v1/markManager", owner, "roomId", "" + room.roomId, "account", "" + app.uid, "mark", "true"));
        // A third member with its own prefix and a five-digit nanoTime suffix, used to try the
        // locked seat.
        BackendState.Account other = server.state().signUp("55503" + System.nanoTime() % 100000, "pw");
        server.state().enterRoom(other, room);

        // the app's user, now a manager, locks seat 4 through the room presenter
        new HomePartyPresenter().lockMicroPhone(4, app.uid);
        // Reads the server's in-memory room state directly, not through HTTP.
        await(() -> room.lockedPositions.contains(4));
        JsonObject refused = post("/imroom/v1/updateQueue", other, "roomId", "" + room.roomId, "micPosition", "4", "account", "" + other.uid);
        // 1403 is the code the server gives here for a locked seat.
        assertEquals(refused.toString(), 1403, refused.get("code").getAsInt());

        new HomePartyPresenter().unLockMicroPhone(4);
        await(() -> !room.lockedPositions.contains(4));
        ok(post("/imroom/v1/updateQueue", other, "roomId", "" + room.roomId, "micPosition", "4", "account", "" + other.uid));
        // The app learns of the other member's seat only through the room's push, hence the wait.
        await(() -> AvRoomDataManager.get().getMicPosition(other.uid) == 4);
    }

    @Test
    public void kickedGuestIsToldAndBlackListedGuestCannotComeBack() throws Exception {
        BackendState.Account[] acc = enterAsGuest();
        BackendState.Account owner = acc[0];
        BackendState.Account guest = acc[1];
        long roomId = server.state().roomOf(owner.uid).roomId;
        List<RoomEvent> events = new ArrayList<>();
        SocketHandleMsgManager.get().getChatRoomEventObservable().subscribe(events::add);

        // a guest may not manage the room
        JsonObject refused = post("/imroom/v1/kickMember", guest, "roomId", "" + roomId, "account", "" + owner.uid);
        // 1401 is the code the server gives here when a member who does not manage the room tries
        // to kick.
        assertEquals(1401, refused.get("code").getAsInt());

        // Blacklisting also removes the guest; the app must then see a KICK_OUT_ROOM event naming
        // the guest's uid.
        ok(post("/imroom/v1/markBlackList", owner, "roomId", "" + roomId, "account", "" + guest.uid, "mark", "true"));
        await(() -> events.stream().anyMatch(e -> e.getEvent() == RoomEventCode.KICK_OUT_ROOM
                && String.valueOf(guest.uid).equals(e.getAccount())));
        // Leaves locally first, so the entry below is a fresh attempt.
        SocketActionManager.get().exitRoom();

        RoomInfo info = new RoomInfo();
        info.setRoomId(roomId);
        info.setUid(owner.uid);
        AtomicReference<Integer> code = new AtomicReference<>();
        SocketActionManager.get().enterRoom(info, new IMProCallBack() {
            @Override
            public void onSuccessPro(IMReportBean imReportBean) {
                code.set(200);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                code.set(errorCode);
            }
        });
        await(() -> code.get() != null);
        // 13003 is the error the entry callback gets here for a blacklisted member.
        assertEquals(13003, (int) code.get());
    }

    @Test
    public void onlineMembersPageListsWhoIsInTheRoom() throws Exception {
        BackendState.Account[] acc = enterAsGuest();
        AvRoomDataManager.get().mCurrentRoomInfo.setUid(acc[0].uid);
        AtomicReference<com.vellador.xxm.room.model.FetchRoomMembersV3Model> page = new AtomicReference<>();
        HomePartyUserListPresenter presenter = new HomePartyUserListPresenter();
        // A dynamic proxy stands in for the view: only the page-success call is captured and every
        // other view call gets null, which works only while the presenter calls view methods that
        // return void or objects.
        presenter.attachMvpView((com.zalbevia.room.view.IHomePartyUserListView) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{com.zalbevia.room.view.IHomePartyUserListView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onRequestChatMemberByPageAllv3Success")) {
                        page.set(((com.pelridor.xchat_framework.http_image.result.ServiceResult<com.vellador.xxm.room.model.FetchRoomMembersV3Model>) args[0]).getData());
                    }
                    return null;
                }));
        presenter.requestChatMemberByIndexAllv2(1, 1);
        await(() -> page.get() != null);
        // the owner and the guest are online; neither is a VIP member
        assertEquals(2, page.get().getOnlineNum());
        assertEquals(2, page.get().getGeneralUserList().size());
        assertTrue(page.get().getMemberUserList().isEmpty());
    }

    private static boolean hasText(String text) {
        // Locks the shared message list so it is not iterated while another thread adds to it.
        synchronized (SocketHandleMsgManager.get().messages) {
            for (ChatRoomMessage m : SocketHandleMsgManager.get().messages) {
                if (text.equals(m.getContent())) return true;
            }
        }
        return false;
    }

    private static void await(BooleanSupplier condition) {
        // Gives each condition 8 seconds of wall time before failing.
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            // The timeout message reports the message count and the seat map, the two things most
            // checks wait on.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; messages " + SocketHandleMsgManager.get().messages.size() + " seats " + AvRoomDataManager.get().getMicQueueMemberMap());
            // Runs main-looper tasks due within the next 200 ms of looper time, where the app
            // posts its results.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            try {
                // A short real sleep lets background threads (network, socket) make progress
                // between checks.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static JsonObject ok(JsonObject res) {
        // Puts the whole response in the failure message, so a refused call shows the server's
        // code and text.
        assertEquals(res.toString(), 200, res.get("code").getAsInt());
        return res;
    }

    /** The other member's own client. */
    private static JsonObject post(String path, BackendState.Account as, String... kv) throws Exception {
        return AppDriver.post(path, as, kv);
    }
}
