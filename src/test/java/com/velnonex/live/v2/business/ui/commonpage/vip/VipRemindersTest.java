package com.velnonex.live.v2.business.ui.commonpage.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.pelridor.erban.R;
import com.pelridor.erban.binding.ActivityDialogBinding;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.data.bean.member.UserMemberCheckInfo;
import com.velnonex.live.home.controller.MallViewModel;
import com.velnonex.live.member.vip.VipAccounts;
import com.velnonex.live.room.DataHolder;
import com.velnonex.live.signin.DaySignDialog;
import com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.activity.NewUserActivityDialog;
import com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.vipexpired.VipExpiredViewModel;
import com.velnonex.live.v2.business.ui.commonpage.vip.privilegessetting.MemberPrivilegeViewModel;
import com.zalbevia.auth.IAuthCore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The privilege switches, the expiry reminder and the enter-a-room promo, which Main's
 * queue shows a new account until it has entered a room.
 */
@RunWith(RobolectricTestRunner.class)
public class VipRemindersTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000, used to move memberExpire back by
     * whole days.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Set once before any test runs and shared by all of them, so each test signs up under its own
     * number.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @After
    public void closeScreens() {
        // Closes what a test opened so the next test's Main and its dialog queue start fresh.
        AppDriver.closeScreens();
    }

    /** The check MainActivity.checkVipExpired makes, through the main screen's model. */
    private static UserMemberCheckInfo check(MallViewModel main) throws InterruptedException {
        // The repository answers on a callback, so the result goes into an AtomicReference that
        // the polling lambda below can read.
        AtomicReference<ServiceResult<UserMemberCheckInfo>> answer = new AtomicReference<>();
        main.vipRepository.userVipMemberInfo(new OkHttpManager.ResponseCallback<ServiceResult<UserMemberCheckInfo>>() {
            @Override
            public void onResponse(ServiceResult<UserMemberCheckInfo> response) {
                answer.set(response);
            }

            @Override
            public void onError(Exception e) {
                // Throws instead of setting answer, so a failed call is not silently left to time
                // out in await.
                throw new AssertionError(e);
            }
        });
        VipAccounts.await(() -> answer.get() != null);
        // Asserts success before handing back the data.
        assertTrue(answer.get().isSuccess());
        return answer.get().getData();
    }

    @Test
    public void anExpiredLevelIsRemindedUntilTheReminderIsSeen() throws Exception {
        long uid = VipAccounts.signUp("5557201");
        VipAccounts.grantGold(server, uid, 1000);
        // With 1000 gold granted, level "1" is bought for "1" unit, which the comment below counts
        // as 30 days; a fresh purchase must not need a reminder.
        assertTrue(VipAccounts.answer(new DataHolder().buyMember("1", "1", null)).isSuccess());
        MallViewModel main = new MallViewModel();
        assertFalse(check(main).getTipsNeedShow());

        // two days after the 30 days bought have run out
        BackendState.Account account = server.state().account(uid);
        // Moves the expiry to now − 2 × 86,400,000 ms, so the next check should report "expired"
        // with 2 days.
        account.memberExpire = System.currentTimeMillis() - 2 * DAY;
        UserMemberCheckInfo info = check(main);
        assertTrue(info.getTipsNeedShow());
        assertEquals("expired", info.getExpireFlag());
        assertEquals(Integer.valueOf(2), info.getExpiredDays());
        // The mid is the level bought above.
        assertEquals(Integer.valueOf(1), info.getMid());

        // the dialog's model acknowledges the reminder it showed
        VipExpiredViewModel dialogModel = new VipExpiredViewModel();
        // The dialog model acts on the info it holds, so the info must be set before
        // modifyForbiddenFollow is called.
        dialogModel.getMemberInfo().setValue(info);
        dialogModel.modifyForbiddenFollow();
        // Waits until the backend records the ack under the same "expired" flag; only then does
        // the next check report no reminder.
        VipAccounts.await(() -> "expired".equals(account.memberTipsAcked));
        assertFalse(check(main).getTipsNeedShow());
    }

    @Test
    public void onlyLevelsAboveThreeMayChangeThePrivileges() throws Exception {
        long uid = VipAccounts.signUp("5557202");
        MemberPrivilegeViewModel model = new MemberPrivilegeViewModel();
        // The state is set to false before the change is asked for, while the account has no VIP
        // level yet.
        model.getFollowForbiddenState().setValue(false);
        model.modifyForbiddenFollow();
        VipAccounts.await(() -> model.getToastMessage().getValue() != null);
        assertEquals("this privilege needs VIP4 or higher", model.getToastMessage().getValue());
        // followPower is still 1, so the refused change left the backend untouched.
        assertEquals(1, server.state().account(uid).followPower);

        // 16000 gold covers level "4" for "1" unit, as the assert on the purchase checks.
        VipAccounts.grantGold(server, uid, 16000);
        assertTrue(VipAccounts.answer(new DataHolder().buyMember("4", "1", null)).isSuccess());
        model.getOpenInvisibleState().setValue(false);
        model.modifyOpenInvisible();
        // With VIP4, the invisible change goes through and cloakingPower reaches 0.
        VipAccounts.await(() -> server.state().account(uid).cloakingPower == 0);
    }

    /** The dialog Main's queue shows. */
    private static Fragment queued(MainActivity main) {
        // Returns null while no dialog is attached under that tag.
        return main.getSupportFragmentManager().findFragmentByTag("dialogFragment");
    }

    @Test
    public void aNewUserIsOfferedAnOpenRoomUntilEnteringOne() throws Exception {
        // The nanoTime suffix keeps the number new on each run; for example, 123456789 % 1000000 =
        // 456789 gives "5557456789".
        BackendState.Account owner = server.state().signUp("5557" + System.nanoTime() % 1000000, "pw");
        // Opens a type "3" room as the owner, so there is an open room for the promo to pick.
        AppDriver.post("/room/open", owner, "title", "Night owls", "type", "3");
        MainActivity main = AppDriver.startLoggedIn();
        BackendState.Account me = server.state().account(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // The first open room is expected to be the one opened above.
        BackendState.Room room = server.state().openRooms().get(0);
        // The hit count is taken before the promo, so the wait below can demand exactly one more.
        int hits = room.enterHits;

        // Main's queue opens with the day's sign-in; once it is closed the promo shows the room picked
        AppDriver.await(() -> queued(main) instanceof DaySignDialog && queued(main).getView() != null);
        AppDriver.tap(queued(main).getView().findViewById(R.id.iv_close));
        // The promo counts as shown only once it displays the room's title.
        AppDriver.await(() -> queued(main) instanceof NewUserActivityDialog && queued(main).getView() != null
                && AppDriver.findText(queued(main).getView(), room.title) != null);
        // Showing the promo enters the room once, which raises enterHits by one.
        AppDriver.await(() -> room.enterHits == hits + 1);
        AppDriver.tap(((ActivityDialogBinding) ((NewUserActivityDialog) queued(main)).getBinding()).closeIcon);
        // Closing the promo is expected to start the room screen within 3000 ms, carrying the room
        // owner's uid.
        Intent next = AppDriver.awaitNextScreen(3000);
        // A missing extra reads as 0 and would fail the compare.
        assertEquals(room.uid, next.getLongExtra("uid", 0));
        AppDriver.start(next);
        // Starting the screen makes the backend put the user in the room.
        AppDriver.await(() -> me.inRoomUid == room.uid);
        // Once the user has entered a room, /user/get reports needShowEnter as false, so the promo
        // is not offered again.
        assertFalse(AppDriver.post("/user/get", me, "queryUid", String.valueOf(me.uid))
                .getAsJsonObject("data").get("needShowEnter").getAsBoolean());
    }

    @Test
    public void aPromoThatRunsOutWhileTheAppIsAwayStaysClosedOnReturn() throws Exception {
        // The "5558" prefix keeps this owner apart from the previous test's owner.
        BackendState.Account owner = server.state().signUp("5558" + System.nanoTime() % 1000000, "pw");
        AppDriver.post("/room/open", owner, "title", "Early birds", "type", "3");
        MainActivity main = AppDriver.startLoggedIn();
        BackendState.Room room = server.state().openRooms().get(0);
        AppDriver.await(() -> queued(main) instanceof DaySignDialog && queued(main).getView() != null);
        AppDriver.tap(queued(main).getView().findViewById(R.id.iv_close));
        AppDriver.await(() -> queued(main) instanceof NewUserActivityDialog && queued(main).getView() != null
                && AppDriver.findText(queued(main).getView(), room.title) != null);
        // A reference to the promo is kept so it can be checked after Main comes back.
        NewUserActivityDialog promo = (NewUserActivityDialog) queued(main);

        // the user goes home at once; the promo's countdown runs out while Main is stopped
        android.app.Instrumentation instrumentation = new android.app.Instrumentation();
        // The lifecycle calls go pause, save state, stop, then restart, start, resume, in the
        // order the platform uses, so the promo's countdown ends while Main is stopped.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnSaveInstanceState(main, new android.os.Bundle());
        instrumentation.callActivityOnStop(main);
        long countedDown = System.currentTimeMillis() + 8000;
        // Waits until 8000 ms have passed, with a 15000 ms cap on the wait.
        AppDriver.await(() -> System.currentTimeMillis() > countedDown, 15000);
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        // Lets the work posted on resume run before the check.
        AppDriver.awaitQuiet();
        // The promo that ran out while Main was away must not be re-added on return.
        assertFalse(promo.isAdded());
    }
}
