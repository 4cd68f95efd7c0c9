/*
 * Exercises the room's prize draw dialog against the backend. Another account opens a room, and
 * the app's user signs in with 1500 gold and enters it. The dialog is then shown over a plain
 * FragmentActivity. Single, repeat and ten draws are tapped in turn, with the backend balance
 * checked after each. A hundred draw must be refused with a toast. Finally the win records child
 * dialog is opened, and its rows must add up to the twelve prizes won, all belonging to this user.
 * The @After hook leaves and releases the room whether or not the test passed.
 */
package com.vellador.xxm.room.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.room.egg.dialog.PoundEggWinPrizeRecordDialog;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Collections;

/** The room's gift machine: a paid draw puts a prize in the bag and shows among the user's wins. */
@RunWith(RobolectricTestRunner.class)
public class PrizeClawTest {

    /**
     * Started once for the class; the test creates accounts and rooms and reads balances through
     * its state.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @After
    public void leave() {
        // The socket room is left first, then the room data is released, so no room stays joined
        // for the next test.
        SocketActionManager.get().exitRoom();
        AvRoomDataManager.get().release();
    }

    @Test
    public void aDrawCostsItsGoldAndPutsThePrizeInTheBag() throws Exception {
        BackendState st = server.state();
        // The nanoTime suffix, kept below one million by the modulo, keeps phone numbers distinct
        // among tests sharing one backend.
        BackendState.Account owner = st.signUp("5563" + System.nanoTime() % 1000000, "pw");
        BackendState.Room room = st.openRoom(owner, new HashMap<>());
        long me = AppDriver.signUpAndLogin("5564" + System.nanoTime() % 1000000);
        // 1500 gold covers a single draw, a repeat and a ten draw: 1500 - 100 - 100 - 1000 = 300,
        // which is too little for the hundred draw at 10000.
        st.grantGold(me, 1500);
        assertEquals(200, AppDriver.enterRoom(room.roomId, owner.uid));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // room -> More -> gift machine
        PrizeClawDialog machine = PrizeClawDialog.newInstance();
        machine.dialogType = 1;
        machine.show(activity.getSupportFragmentManager(), "prizeClaw");
        AppDriver.await(() -> machine.getView() != null);
        AppDriver.tap(machine.getView().findViewById(R.id.ll_one));
        RecyclerView result = machine.getView().findViewById(R.id.rv_lottery_dialog);
        // A single draw shows exactly one result row.
        AppDriver.await(() -> result.getAdapter() != null && result.getAdapter().getItemCount() == 1);
        assertEquals(Collections.emptyList(), AppDriver.untappable(machine.getView()));
        // One draw costs 100, so 1500 - 100 = 1400; the purse counts summed over all gift ids come
        // to the one prize.
        assertEquals(1400, st.account(me).goldNum);
        assertEquals(1, st.account(me).giftPurse.values().stream().mapToInt(Integer::intValue).sum());
        // "Draw again" on the result draws once more
        AppDriver.await(() -> machine.getView().findViewById(R.id.tv_game_go_on).isEnabled());
        AppDriver.tap(machine.getView().findViewById(R.id.tv_game_go_on));
        // A second single draw: 1400 - 100 = 1300.
        AppDriver.await(() -> st.account(me).goldNum == 1300);

        // ten draws cost 1000; a hundred (10000) are refused for want of gold
        AppDriver.await(() -> machine.getView().findViewById(R.id.ll_two).isEnabled());
        // Without this pause, the tap falls inside the one-second window described at waitASecond
        // and is ignored.
        waitASecond();
        AppDriver.tap(machine.getView().findViewById(R.id.ll_two));
        // The ten draw costs 1000: 1300 - 1000 = 300.
        AppDriver.await(() -> st.account(me).goldNum == 300);
        AppDriver.await(() -> machine.getView().findViewById(R.id.ll_three).isEnabled());
        waitASecond();
        AppDriver.tap(machine.getView().findViewById(R.id.ll_three));
        // 300 gold is short of the 10000 the hundred draw needs.
        AppDriver.await(() -> "not enough gold".equals(AppDriver.toastText()));
        assertEquals(300, st.account(me).goldNum);
        // The refused draw took nothing, and the purse holds 1 + 1 + 10 = 12 prizes.
        assertEquals(12, st.account(me).giftPurse.values().stream().mapToInt(Integer::intValue).sum());

        // "my wins" lists this user's draws
        AppDriver.tap(machine.getView().findViewById(R.id.tv_game_record));
        // findRecords is called again on each check, since the child fragment may not exist yet;
        // the condition needs it added, its view created and its list non-empty.
        AppDriver.await(() -> findRecords(machine) != null && findRecords(machine).getView() != null
                && ((RecyclerView) findRecords(machine).getView().findViewById(R.id.rv_records)).getAdapter().getItemCount() > 0);
        @SuppressWarnings("unchecked")
        java.util.List<com.zalbevia.gift.GiftNoticeInfo> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<com.zalbevia.gift.GiftNoticeInfo, ?>)
                ((RecyclerView) findRecords(machine).getView().findViewById(R.id.rv_records)).getAdapter()).getData();
        // Gift counts summed over all record rows must equal the twelve prizes in the purse.
        assertEquals(12, rows.stream().mapToInt(com.zalbevia.gift.GiftNoticeInfo::getGiftNum).sum());
        assertTrue(rows.stream().allMatch(r -> r.uid == me));
    }

    /** The machine ignores a tap within a second of the last (by the wall clock). */
    private static void waitASecond() throws InterruptedException {
        // A 1100 ms real sleep clears the one-second wall-clock window with some margin; idling
        // the main looper then runs whatever was posted during the sleep.
        Thread.sleep(1100);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Looks only in the dialog's child fragment manager and returns the first
     * PoundEggWinPrizeRecordDialog, or null while none has been added.
     */
    private static Fragment findRecords(PrizeClawDialog machine) {
        for (Fragment f : machine.getChildFragmentManager().getFragments()) {
            if (f instanceof PoundEggWinPrizeRecordDialog) {
                return f;
            }
        }
        return null;
    }
}
