/*
 * Runs the Me tab inside a logged-in Main and checks it against the backend state. The first test
 * reads the nick and ID, makes a new account follow the user, leaves the tab and returns, and
 * expects the fans counter to reload to 1 on the same page view. The second test drains queued
 * activity starts before choosing Arabic, so the restart is the next intent read. The third test
 * walks the entries through parallel arrays, then checks two rows found by label, and finally the
 * guild entry once the user has a union.
 */
package com.vellador.xxm.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.find.activity.InviteAwardActivity;
import com.vellador.xxm.ui.me.guild.activity.AnchorApplyActivity;
import com.vellador.xxm.ui.me.guild.activity.MyGuildHomeActivity;
import com.vellador.xxm.ui.me.medal.activity.MedalActivity;
import com.vellador.xxm.ui.me.setting.activity.SettingActivity;
import com.vellador.xxm.ui.me.user.activity.UserInfoModifyActivity;
import com.vellador.xxm.ui.sign.TaskCenterActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.ui.page.me.WebTestActivity;
import com.velnonex.live.v2.business.ui.minepage.setting.feedback.FeedbackActivity;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Me tab shows the logged-in user as the backend has it, fresh again on each return to the
 * tab, copies the ID, switches the language, and each of its entries opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static long uid() {
        // Reads the logged-in uid from the auth core; the tests use it to look up the matching
        // backend account.
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    @Test
    public void meShowsTheUserFreshOnEachReturnAndCopiesTheId() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        BackendState.Account me = server.state().account(uid());
        View page = AppDriver.openMe(main);
        AppDriver.await(() -> AppDriver.visibleTexts(main).contains(me.nick));
        // The visible texts are the failure message, so a failure shows what was on screen.
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.visibleTexts(main).contains("ID: " + me.erbanNo));
        // every entry the page makes clickable shows with a size and a word or image
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(page));

        String phone = "5551" + System.nanoTime() % 1000000;
        // The phone is random per run, so the fan is a new account and the fans count goes from 0
        // to 1.
        server.state().signUp(phone, "pw-fan");
        BackendState.Account fan = server.state().login(phone, "pw-fan");
        AppDriver.post("/fans/like", fan, "likedUid", String.valueOf(me.uid), "type", "1");
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        // Taps the first tab's button to leave Me, then reopens it. The counter reads "1" only if
        // the page reloads on return.
        AppDriver.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        AppDriver.openMe(main);
        // Reads from the page view captured before leaving, so the same view must be reused on
        // return.
        AppDriver.await(() -> "1".equals(String.valueOf(((android.widget.TextView) page.findViewById(R.id.tv_user_fans)).getText())));

        AppDriver.tap(page.findViewById(R.id.clipboard));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare erbanNo, without the "ID: " prefix shown on the page.
        assertEquals(String.valueOf(me.erbanNo), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void choosingArabicRestartsMainInArabic() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        View page = AppDriver.openMe(main);
        // Each wait lasts up to 300 ms, and the loop ends at the first empty one.
        while (AppDriver.awaitNextActivity(300) != null) {
            // the permission prompt Main asked for
        }
        AppDriver.tap(page.findViewById(R.id.rl_language_select));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // clickText reports whether a matching view was clicked, so a missing "Arabic" option
        // fails here.
        assertTrue(AppDriver.clickText(sheet.getWindow().getDecorView(), "Arabic"));
        Intent restart = AppDriver.awaitNextActivity(2000);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK ensures the old Main does not stay under the restarted one.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("ar", LanguageUtils.getCurrentLanguage());
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        // entries and screens are parallel arrays of seven: entry i must open screens[i]. Each
        // screen is finished before the next entry is opened. For a user without a union, the
        // guild entry leads to AnchorApplyActivity.
        int[] entries = {R.id.iv_userinfo_edit, R.id.rl_setting, R.id.rv_feedback, R.id.me_item_sign, R.id.me_item_medal,
                R.id.me_item_recommend, R.id.me_item_guild};
        Class<?>[] screens = {UserInfoModifyActivity.class, SettingActivity.class, FeedbackActivity.class, TaskCenterActivity.class,
                MedalActivity.class, InviteAwardActivity.class, AnchorApplyActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Activity screen = AppDriver.openFromMe(main, entries[i]);
            assertEquals(screens[i], screen.getClass());
            screen.finish();
        }

        // the rows shown by their labels: the web page tester and the first-recharge page
        View page = AppDriver.openMe(main);
        // These rows are found by their label texts from string resources rather than by view ids.
        assertTrue(AppDriver.clickText(page, main.getString(R.string.me_web_test)));
        assertEquals(WebTestActivity.class.getName(), AppDriver.awaitNextActivity(3000).getComponent().getClassName());
        assertTrue(AppDriver.clickText(page, main.getString(R.string.first_charge_banner)));
        Intent charge = AppDriver.awaitNextActivity(3000);
        assertEquals(com.vellador.xxm.ui.web.CommonWebViewActivity.class.getName(), charge.getComponent().getClassName());
        // The first-recharge row opens the common web view with the RECHARGEH5 address as its
        // "url" extra.
        assertEquals(com.zalbevia.WebUrl.RECHARGEH5, charge.getStringExtra("url"));

        // a guild's president is taken to the guild's home instead
        AppDriver.post("/standin/createUnion", "uid", String.valueOf(uid()), "unionName", "Night Owls");
        // The same guild entry now opens a different screen, which must show the union name set up
        // above.
        Activity home = AppDriver.openFromMe(main, R.id.me_item_guild);
        assertEquals(MyGuildHomeActivity.class, home.getClass());
        AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Night Owls"));
    }
}
