package com.vellador.xxm.ui.me.guild.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.vellador.xxm.ui.mine.MineRepository;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * U12: a president's guild home (opened, as the Me tab does, with the guild record) shows the
 * guild and leads the president to every member's data for a date range; a member reaches the
 * guild home from Me and asks to leave.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGuildHomeActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    @Test
    public void aPresidentSeesTheGuildAndOpensAllMembersData() throws Exception {
        AppDriver.logInNewAccount();
        AppDriver.post("/standin/createUnion", "uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()),
                "unionName", "Night Owls");
        AtomicReference<GuildBean> record = new AtomicReference<>();
        new MineRepository().loadGuildInfo(new OkHttpManager.ResponseCallback<GuildBean>() {
            @Override public void onResponse(GuildBean response) { record.set(response); }
            @Override public void onError(Exception e) { }
        });
        AppDriver.await(() -> record.get() != null);
        assertNotNull(record.get());
        assertEquals(1, record.get().getData().getUnionBank());

        Intent home = new Intent(RuntimeEnvironment.getApplication(), MyGuildHomeActivity.class).putExtra("guildBean", record.get());
        Activity guild = AppDriver.start(home);
        AppDriver.await(() -> AppDriver.visibleTexts(guild).contains("Night Owls"));
        assertTrue(AppDriver.visibleTexts(guild).toString(), AppDriver.visibleTexts(guild).contains("Night Owls"));

        guild.findViewById(R.id.rl_all_data).performClick();
        Intent next = AppDriver.awaitNextActivity(2000);
        assertEquals(PresidentCheckDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", 0));
        AppDriver.start(next);
    }

    @Test
    public void aMemberAsksToLeaveFromTheGuildHome() throws Exception {
        com.velnonex.backend.BackendState state = AppDriver.startStandIns().state();
        String phone = "5557" + System.nanoTime() % 1000000;
        state.signUp(phone, "pw-president");
        com.velnonex.backend.BackendState.Union union = state.createUnion(state.login(phone, "pw-president"), "Harbour Lights");

        com.vellador.xxm.ui.MainActivity main = AppDriver.startLoggedIn();
        com.velnonex.backend.BackendState.Account me = state.account(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        AppDriver.post("/union/apply", me, "unionId", String.valueOf(union.unionId));
        Activity home = AppDriver.openFromMe(main, R.id.me_item_guild);
        assertTrue(home instanceof MyGuildHomeActivity);
        AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Harbour Lights"));

        home.findViewById(R.id.ll_setting).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_withdraw_agency).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        AppDriver.await(() -> state.unionOf(me.uid) == null);
    }
}
