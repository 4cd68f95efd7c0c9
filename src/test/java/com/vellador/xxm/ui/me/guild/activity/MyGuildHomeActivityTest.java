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
 * guild and leads the president to every member's data for a date range.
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
}
