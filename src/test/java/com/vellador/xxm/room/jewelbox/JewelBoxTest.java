/*
 * Tests the room's treasure box against the backend. The first test sends a 1000-gold gift through
 * the app so the room's total reaches the level-1 box. It then opens the box dialog to check
 * level-2 progress, the level-1 giver list, a one-time 20 gold reward and an empty second opening.
 * The second test has two visitors spend 500 gold each through the backend while the room screen
 * shows. It waits for the reward dialog to appear on its own and checks that the owner, who sent
 * nothing, is refused. After each test the room is left and released.
 */
package com.vellador.xxm.room.jewelbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.room.jewelbox.dialog.GetJewelBoxDialog;
import com.vellador.xxm.room.jewelbox.dialog.JewelBoxDialog;
import com.vellador.xxm.room.jewelbox.dialog.OpenJewelBoxDialog;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.ui.page.room.main.RoomFragment;
import com.velnonex.live.ui.page.room.main.RoomToolsTest;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Collections;

/** The room's treasure box, filled by the gifts sent in the room, and opened for a reward. */
@RunWith(RobolectricTestRunner.class)
public class JewelBoxTest {

    /**
     * Started once and shared by both tests.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @After
    public void leave() {
        // Runs after each test, leaving the socket room before releasing room data.
        SocketActionManager.get().exitRoom();
        AvRoomDataManager.get().release();
    }

    @Test
    public void giftsFillTheFirstBoxWhichAGiverOpensOnceForGold() throws Exception {
        BackendState st = server.state();
        // The nanoTime suffix keeps phone numbers unique on the one shared backend.
        BackendState.Account owner = st.signUp("5559" + System.nanoTime() % 1000000, "pw");
        BackendState.Room room = st.openRoom(owner, new HashMap<>());
        long me = AppDriver.signUpAndLogin("5560" + System.nanoTime() % 1000000);
        st.grantGold(me, 5000);
        assertEquals(200, AppDriver.enterRoom(room.roomId, owner.uid));
        // 1000 gold in gifts fills the level-1 box (Crown: 1000)
        CoreManager.getCore(IGiftCore.class).sendRoomGift(3, owner.uid, owner.uid, 1, 1000, false);
        // Awaited on the backend's room total, so the box dialog opened next reads the updated
        // figure.
        AppDriver.await(() -> room.totalGift == 1000);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JewelBoxDialog box = new JewelBoxDialog(activity);
        box.show();
        // the current box is level 2, still locked: its energy bar reads the room's gifts against its need
        TextView schedule = box.findViewById(R.id.tv_schedule);
        AppDriver.await(() -> schedule.getText().length() > 0);
        // The room's 1000 in gifts against the 5000 that level 2 needs.
        assertEquals("1000/5000", schedule.getText().toString());
        assertEquals(Collections.emptyList(), AppDriver.untappable(box.getWindow().getDecorView()));
        // endsWith allows for any label placed before the user's 1000.
        assertTrue(((TextView) box.findViewById(R.id.user_energy)).getText().toString().endsWith("1000"));
        // level 1 is open: it lists who gave
        AppDriver.tap(box.findViewById(R.id.ll_treasure_chest_level_1));
        RecyclerView devote = box.findViewById(R.id.devote_recyclerView);
        AppDriver.await(() -> box.findViewById(R.id.ll_devote_users).getVisibility() == View.VISIBLE
                && devote.getAdapter().getItemCount() == 1);
        box.dismiss();

        // the open countdown plays, then the reward sheet takes the box's gold
        long before = st.account(me).goldNum;
        // The countdown dialog hands over to a GetJewelBoxDialog, which is awaited as the latest
        // dialog with one reward row.
        new OpenJewelBoxDialog(activity, 1.0, 1, activity, "").show();
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof GetJewelBoxDialog
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals(before + 20, st.account(me).goldNum);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, reward.findViewById(R.id.rl_window_layout).getVisibility());

        // a second opening of the same box gives nothing
        reward.dismiss();
        // Opening level 1 again directly must show the empty layout while the balance stays at
        // before + 20, so the reward is paid only once.
        new GetJewelBoxDialog(activity, 1).show();
        Dialog again = ShadowDialog.getLatestDialog();
        AppDriver.await(() -> again.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(before + 20, st.account(me).goldNum);
    }

    @Test
    public void theGiftThatFillsTheBoxOpensItOnTheRoomScreenForItsGivers() throws Exception {
        BackendState st = server.state();
        BackendState.Account owner = st.signUp("5568" + System.nanoTime() % 1000000, "pw");
        // The room screen comes from RoomToolsTest.enterRoom, and the app's current uid is read
        // after it.
        RoomFragment room = RoomToolsTest.enterRoom(owner);
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        BackendState.Account other = st.signUp("5569" + System.nanoTime() % 1000000, "pw");
        st.enterRoom(other, st.roomOf(owner.uid));
        // 500 each is exactly five hearts at 100, so the first send leaves the user at 0 and the
        // two sends together total 1000.
        st.grantGold(me, 500);
        st.grantGold(other.uid, 500);
        // each visitor sends five hearts (100 gold each) to the owner: 1000 in all fills the first box
        AppDriver.post("/gift/send", st.account(me), "giftId", "2", "giftNum", "5", "targetUids", "" + owner.uid, "roomUid", "" + owner.uid);
        // Confirms the first send was charged in full before the second one completes the box.
        assertEquals(0, st.account(me).goldNum);
        AppDriver.post("/gift/send", other, "giftId", "2", "giftNum", "5", "targetUids", "" + owner.uid, "roomUid", "" + owner.uid);

        // the box opens for the room: its countdown, then the reward the backend gives the giver
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof GetJewelBoxDialog
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1, 10000);
        // The room screen must still be attached while the reward shows.
        assertTrue(room.isAdded());
        // 0 after the send plus the 20 reward.
        assertEquals(20, st.account(me).goldNum);
        // the owner, who gave nothing, gets nothing from it
        assertEquals(2402, AppDriver.post("/treasureBox/receiveTreasureReward", owner, "roomId", "" + st.roomOf(owner.uid).roomId, "boxLevel", "1")
                .get("code").getAsInt());
    }
}
