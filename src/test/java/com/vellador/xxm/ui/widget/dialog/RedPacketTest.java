package com.vellador.xxm.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.google.gson.JsonObject;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.api.ActivityApi;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.data.bean.RedenvelopeInfo;
import com.velnonex.live.ui.page.room.main.RoomFragment;
import com.velnonex.live.ui.page.room.main.RoomToolsTest;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.Collections;

/** A red packet sent from the room's sheet, then grabbed by a user in the room. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @After
    public void leave() {
        // Leaves the socket room, then clears local room data, so the next test starts outside any
        // room.
        SocketActionManager.get().exitRoom();
        AvRoomDataManager.get().release();
    }

    @Test
    public void aPacketSentInTheRoomIsSplitAndAGrabTakesOneShare() throws Exception {
        BackendState st = server.state();
        // The owner exists only in backend state; the app user is the account signed up below.
        BackendState.Account owner = st.signUp("5561" + System.nanoTime() % 1000000, "pw");
        BackendState.Room room = st.openRoom(owner, new HashMap<>());
        long me = AppDriver.signUpAndLogin("5562" + System.nanoTime() % 1000000);
        st.grantGold(me, 1000);
        assertEquals(200, AppDriver.enterRoom(room.roomId, owner.uid));
        // A bare activity that only hosts the dialogs.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // the send sheet offers the backend's amounts; the second (500) is sent
        RedPacketRoomNewDialog send = openSendSheetAndPick500(activity);
        AppDriver.tap(send.getView().findViewById(R.id.ll_send));
        AppDriver.await(() -> activity.getString(R.string.red_packet_tips_10).equals(AppDriver.toastText()));
        // Sending the 500 packet leaves 1000 − 500 = 500.
        assertEquals(500, st.account(me).goldNum);

        // the room's activity names the packet, as the room screen fetches it on resume
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomId", room.roomId + "");
        // Fetched synchronously with blockingGet, straight from the API service.
        RedenvelopeInfo packet = ActivityApi.getInstance().getService().getRoomActivity(params).blockingGet()
                .getData().getRedenvelopeInfo();
        assertNotNull(packet);

        // The grab dialog is built from the fetched packet and shown directly.
        ReceiveRedPacketDialog grab = ReceiveRedPacketDialog.newInstance(packet);
        grab.show(activity.getSupportFragmentManager(), "grab");
        AppDriver.await(() -> grab.getView() != null);
        AppDriver.tap(grab.getView().findViewById(R.id.iv_open));
        // The tag alone is not enough: the dialog's view must exist before its texts are read.
        AppDriver.await(() -> activity.getSupportFragmentManager().findFragmentByTag("openRedPacketDialog") != null
                && ((OpenRedPacketDialog) activity.getSupportFragmentManager().findFragmentByTag("openRedPacketDialog")).getView() != null);
        OpenRedPacketDialog result = (OpenRedPacketDialog) activity.getSupportFragmentManager().findFragmentByTag("openRedPacketDialog");
        // 500 gold in 20 shares: 25 each
        assertEquals("25", ((TextView) result.getView().findViewById(R.id.tv_coin)).getText().toString());
        assertEquals("1/20 taken", ((TextView) result.getView().findViewById(R.id.tv_get_num)).getText().toString());
        assertEquals(1, ((RecyclerView) result.getView().findViewById(R.id.rec_get_packet)).getAdapter().getItemCount());
        // The grab adds one 25 share back: 500 + 25 = 525.
        assertEquals(525, st.account(me).goldNum);
    }

    @Test
    public void aPacketRefusedForTooLittleGoldCanBeSentAgainOnceTheGoldIsThere() throws Exception {
        BackendState st = server.state();
        BackendState.Account owner = st.signUp("5568" + System.nanoTime() % 1000000, "pw");
        BackendState.Room room = st.openRoom(owner, new HashMap<>());
        long me = AppDriver.signUpAndLogin("5569" + System.nanoTime() % 1000000);
        // No gold is granted before the first send.
        assertEquals(200, AppDriver.enterRoom(room.roomId, owner.uid));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RedPacketRoomNewDialog send = openSendSheetAndPick500(activity);

        // without the gold the server's refusal shows and the sheet stays
        TextView sendButton = send.getView().findViewById(R.id.ll_send);
        AppDriver.tap(sendButton);
        AppDriver.await(() -> "not enough gold".equals(AppDriver.toastText()));
        // The sheet must stay open so the same choice can be sent again.
        assertTrue(send.getDialog().isShowing());

        // with the gold there, Send works again (a disabled button takes no tap)
        st.grantGold(me, 500);
        assertTrue(sendButton.isEnabled());
        AppDriver.tap(sendButton);
        AppDriver.await(() -> activity.getString(R.string.red_packet_tips_10).equals(AppDriver.toastText()));
        // The whole 500 granted is spent: 500 − 500 = 0.
        assertEquals(0, st.account(me).goldNum);
    }

    /** Opens the room's send sheet once the backend's amounts show, and picks the second (500). */
    private static RedPacketRoomNewDialog openSendSheetAndPick500(FragmentActivity activity) throws Exception {
        RedPacketRoomNewDialog send = RedPacketRoomNewDialog.newInstance("room");
        send.show(activity.getSupportFragmentManager(), "send");
        // The amounts come from the backend, so the sheet is ready only once the second amount
        // reads 500.
        AppDriver.await(() -> send.getView() != null
                && "500".equals(((TextView) send.getView().findViewById(R.id.tv_gold_02)).getText().toString()));
        assertEquals(Collections.emptyList(), AppDriver.untappable(send.getView()));
        // the sheet's clicks are debounced: one per frame, so a click of an earlier test must have run its frame
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        AppDriver.tap(send.getView().findViewById(R.id.tv_gold_02));
        // Runs the pick's frame, so a send tap that follows is not dropped by the debounce.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return send;
    }

    @Test
    public void aPacketAnotherMemberSendsCountsDownInTheRoomAndItsLastShareEndsIt() throws Exception {
        BackendState st = server.state();
        BackendState.Account owner = st.signUp("5566" + System.nanoTime() % 1000000, "pw");
        RoomFragment room = RoomToolsTest.enterRoom(owner);
        // me is whoever IAuthCore reports as logged in once the room is entered.
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        BackendState.Account other = st.signUp("5567" + System.nanoTime() % 1000000, "pw");
        BackendState.Room r = st.roomOf(owner.uid);
        st.enterRoom(other, r);
        st.grantGold(other.uid, 1000);
        // The other member, given 1000 gold in backend state, sends 100 gold in 2 shares.
        JsonObject sent = AppDriver.post("/redenvelope/sendredenvelope", other, "roomId", "" + r.roomId, "goldNum", "100", "sendNum", "2");

        // the room screen counts down until grabbing opens, then offers the packet
        AppDriver.await(() -> room.getChildFragmentManager().findFragmentByTag("receiveRedPacketDialog") != null
                && room.getChildFragmentManager().findFragmentByTag("receiveRedPacketDialog").getView() != null, 10000);
        AppDriver.tap(room.getChildFragmentManager().findFragmentByTag("receiveRedPacketDialog").getView().findViewById(R.id.iv_open));
        AppDriver.await(() -> room.getChildFragmentManager().findFragmentByTag("openRedPacketDialog") != null
                && room.getChildFragmentManager().findFragmentByTag("openRedPacketDialog").getView() != null);
        TextView coin = room.getChildFragmentManager().findFragmentByTag("openRedPacketDialog").getView().findViewById(R.id.tv_coin);
        // 100 gold in 2 shares gives 50 each.
        assertEquals("50", coin.getText().toString());
        assertEquals(50, st.account(me).goldNum);

        // the owner takes the last share; then the packet is empty
        String id = sent.getAsJsonObject("data").get("redenvelopeId").getAsString();
        // The owner takes the second share.
        assertEquals(200, AppDriver.post("/redenvelope/receive", owner, "redenvelopeId", id).get("code").getAsInt());
        // With both shares gone, the sender's own grab answers 1702 instead of 200.
        assertEquals(1702, AppDriver.post("/redenvelope/receive", other, "redenvelopeId", id).get("code").getAsInt());
    }
}
