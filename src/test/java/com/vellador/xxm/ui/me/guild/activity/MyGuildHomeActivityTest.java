/*
 * Drives the guild home screen under Robolectric against the backend state from
 * AppDriver.startStandIns, which each test reads again through state(). The president test makes
 * the logged-in account a union's creator, adds a second account by an apply request, and loads
 * the guild record through MineRepository. It hands that record to MyGuildHomeActivity, then
 * follows the all-data entry to PresidentCheckDataActivity and a member's row to that member's
 * data screen. The member test lets another account create the union, has the logged-in user
 * apply, and opens the guild home from Me. It then goes through Settings and two dialogs, and
 * counts leaving as done only once the backend holds no union for the user.
 */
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
import com.vellador.xxm.ui.me.guild.adapter.GuildAllDataItemAdapter;
import com.vellador.xxm.ui.me.guild.adapter.PresidentCheckDataItemAdapter;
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
 * A president's guild home (opened, as the Me tab does, with the guild record) shows the
 * guild and leads the president to every member's data for a date range, and from a member's
 * row to that member's data; a member reaches the guild home from Me and asks to leave.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGuildHomeActivityTest {

    /**
     * Runs once, before either test, so the backend answers every request the screens make.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    @Test
    public void aPresidentSeesTheGuildAndOpensAllMembersData() throws Exception {
        AppDriver.logInNewAccount();
        com.velnonex.backend.BackendState state = AppDriver.startStandIns().state();
        // The account that is logged in at this point becomes the union's creator, and this test
        // treats it as the president.
        com.velnonex.backend.BackendState.Union union = state.createUnion(state.account(CoreManager.getCore(IAuthCore.class).getCurrentUid()), "Night Owls");
        // Gives each run its own phone number: a remainder of 654321 gives "5557654321", and a
        // smaller remainder gives a shorter string.
        String phone = "5557" + System.nanoTime() % 1000000;
        state.signUp(phone, "pw");
        com.velnonex.backend.BackendState.Account member = state.login(phone, "pw");
        member.nick = "Wren";
        // The nick is set before the request, because the member list checked further down is
        // matched on the text "Wren".
        AppDriver.post("/union/apply", member, "unionId", String.valueOf(union.unionId));
        // The callback may run off the test thread, so the record is passed back through an
        // AtomicReference; onError leaves it null, and then the wait below never succeeds.
        AtomicReference<GuildBean> record = new AtomicReference<>();
        new MineRepository().loadGuildInfo(new OkHttpManager.ResponseCallback<GuildBean>() {
            @Override public void onResponse(GuildBean response) { record.set(response); }
            @Override public void onError(Exception e) { }
        });
        AppDriver.await(() -> record.get() != null);
        assertNotNull(record.get());
        assertEquals(1, record.get().getData().getUnionBank());

        // putExtra accepts a GuildBean here only because the type is Serializable or Parcelable.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MyGuildHomeActivity.class).putExtra("guildBean", record.get());
        Activity guild = AppDriver.start(home);
        AppDriver.await(() -> AppDriver.visibleTexts(guild).contains("Night Owls"));
        // The visible texts are the failure message, so a failed run shows what the screen held
        // instead.
        assertTrue(AppDriver.visibleTexts(guild).toString(), AppDriver.visibleTexts(guild).contains("Night Owls"));
        // the guild's picture, or the placeholder in its stead
        AppDriver.await(() -> ((android.widget.ImageView) guild.findViewById(R.id.imageView)).getDrawable() != null);
        // An empty list means AppDriver found no clickable view lacking a size or a word or image.
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(guild.getWindow().getDecorView()));

        AppDriver.tap(guild.findViewById(R.id.rl_all_data));
        Intent next = AppDriver.awaitNextActivity(2000);
        assertEquals(PresidentCheckDataActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing "type" extra fail as well as a wrong one.
        assertEquals(3, next.getIntExtra("type", 0));
        // awaitNextActivity yields only the Intent, so the next screen has to be started from it
        // by hand.
        Activity members = AppDriver.start(next);

        // a member's row opens that member's data
        AppDriver.await(() -> AppDriver.layOutLists(members).contains("Wren"));
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(members.getWindow().getDecorView()));
        // Taps the R.id.rly view inside the row that shows "Wren", in the list whose adapter is a
        // PresidentCheckDataItemAdapter.
        AppDriver.clickRow(AppDriver.listWith(members.getWindow().getDecorView(), PresidentCheckDataItemAdapter.class), "Wren", R.id.rly);
        next = AppDriver.awaitNextActivity(2000);
        // The member's screen must be opened for the uid of the account that applied, not for the
        // president.
        assertEquals(member.uid, next.getIntExtra("uid", 0));
        Activity data = AppDriver.start(next);
        // Passes once the data list's adapter holds at least one entry.
        AppDriver.await(() -> !((GuildAllDataItemAdapter) AppDriver.listWith(data.getWindow().getDecorView(), GuildAllDataItemAdapter.class).getAdapter()).getData().isEmpty());
    }

    @Test
    public void aMemberAsksToLeaveFromTheGuildHome() throws Exception {
        // Nobody is logged in yet, so this account, and not the user logged in below, creates the
        // union.
        com.velnonex.backend.BackendState state = AppDriver.startStandIns().state();
        String phone = "5557" + System.nanoTime() % 1000000;
        state.signUp(phone, "pw-president");
        com.velnonex.backend.BackendState.Union union = state.createUnion(state.login(phone, "pw-president"), "Harbour Lights");

        com.vellador.xxm.ui.MainActivity main = AppDriver.startLoggedIn();
        com.velnonex.backend.BackendState.Account me = state.account(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // The apply request goes in before the screen opens, so the guild entry under Me leads to
        // the guild home.
        AppDriver.post("/union/apply", me, "unionId", String.valueOf(union.unionId));
        Activity home = AppDriver.openFromMe(main, R.id.me_item_guild);
        assertTrue(home instanceof MyGuildHomeActivity);
        AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Harbour Lights"));
        String joined = ((android.widget.TextView) home.findViewById(R.id.tv_join_time)).getText().toString();
        // The join line must be four digits, a dot, two digits, a dot, two digits, then " Join".
        assertTrue(joined, joined.matches("\\d{4}\\.\\d{2}\\.\\d{2} Join"));

        assertTrue(AppDriver.clickText(home.getWindow().getDecorView(), "Settings"));
        // Idling the main looper lets the settings dialog show before it is read back as the
        // latest dialog.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(AppDriver.clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Leave the guild"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The second dialog is the confirmation, and its R.id.positive button sends the leave
        // request.
        AppDriver.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // Success is judged on the backend side: the user has no union any more.
        AppDriver.await(() -> state.unionOf(me.uid) == null);
    }
}
