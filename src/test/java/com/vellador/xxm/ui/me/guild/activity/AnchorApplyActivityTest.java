package com.vellador.xxm.ui.me.guild.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * From Me → guild: a user in no guild searches a guild by its president's number and applies;
 * the apply page then shows the application under review. A guild of the apply page's list,
 * pulled down to load, takes the anchor's form.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorApplyActivityTest {
    /**
     * Set once for the class; tests create guilds and read applications through its state.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void anAnchorFindsAGuildByNumberAndApplies() throws Exception {
        String phone = "5556" + System.nanoTime() % 1000000;
        server.state().signUp(phone, "pw-president");
        BackendState.Account president = server.state().login(phone, "pw-president");
        AppDriver.post("/standin/createUnion", "uid", String.valueOf(president.uid), "unionName", "Lantern Hall");

        MainActivity main = AppDriver.startLoggedIn();
        Activity apply = AppDriver.openFromMe(main, R.id.me_item_guild);
        AppDriver.tap(apply.findViewById(R.id.btn_search_u));
        Intent next = AppDriver.awaitNextActivity(3000);
        // The search button must open SearchGuildListActivity within three seconds.
        assertEquals(SearchGuildListActivity.class.getName(), next.getComponent().getClassName());
        Activity search = AppDriver.start(next);
        ((EditText) search.findViewById(R.id.search_edit)).setText(String.valueOf(president.erbanNo));
        // Searching by the president's number must list the guild by name.
        AppDriver.await(() -> AppDriver.visibleTexts(search).contains("Lantern Hall"));

        AppDriver.tap(search.findViewById(R.id.find_him_layout));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the confirm dialog show; its positive button sends the application and must
        // finish the search screen.
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.await(search::isFinishing);
        String review = search.getString(R.string.under_review);
        Intent reviewing = AppDriver.awaitNextActivity(3000);
        // The review screen is started with an applyStatus extra, expected to be 1; the default of
        // -1 makes a missing extra fail.
        assertEquals(1, reviewing.getIntExtra("applyStatus", -1));

        Activity reviewPage = AppDriver.start(reviewing);
        assertTrue(AppDriver.visibleTexts(reviewPage).contains(review));

        // the stand-in's guild takes an applicant in at once: the guild entry now leads to its home
        Activity home = AppDriver.openFromMe(main, R.id.me_item_guild);
        // Opening the guild entry again must now lead to MyGuildHomeActivity showing the guild's
        // name.
        assertEquals(MyGuildHomeActivity.class, home.getClass());
        assertTrue(AppDriver.visibleTexts(home).contains("Lantern Hall"));
    }

    @Test
    public void theGuildListShowsOnOpeningWithoutAPullDown() throws Exception {
        BackendState st = server.state();
        st.createUnion(st.signUp("5556" + System.nanoTime() % 1000000, "pw"), "Harbor Hall");
        String first = st.searchUnions("").get(0).unionName;
        MainActivity main = AppDriver.startLoggedIn();
        Activity apply = AppDriver.openFromMe(main, R.id.me_item_guild);
        AppDriver.await(() -> AppDriver.layOutLists(apply).contains(first));
        // The first guild must be laid out without any pull, and the refresh spinner must have
        // stopped.
        assertEquals(false, ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) apply.findViewById(R.id.swipe_refresh)).isRefreshing());
    }

    @Test
    public void aGuildOfTheRefreshedListTakesTheAnchorsForm() throws Exception {
        BackendState st = server.state();
        for (String name : new String[]{"Tide Club", "Ember Court"}) {
            String phone = "5556" + System.nanoTime() % 1000000;
            // Two guilds, each owned by a newly signed-up account.
            st.createUnion(st.signUp(phone, "pw"), name);
        }
        MainActivity main = AppDriver.startLoggedIn();
        long me = com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid();
        Activity apply = AppDriver.openFromMe(main, R.id.me_item_guild);
        AppDriver.pullDown(apply.findViewById(R.id.swipe_refresh));
        RecyclerView list = apply.findViewById(R.id.recyclerView);
        AppDriver.await(() -> AppDriver.layOutLists(apply).containsAll(java.util.Arrays.asList("Tide Club", "Ember Court")));
        // After the pull both names must be laid out, and AppDriver.untappable must report nothing
        // in the window.
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(apply.getWindow().getDecorView()));
        // Taps find_him_layout inside the Ember Court row, which opens the application form.
        AppDriver.clickRow(list, "Ember Court", R.id.find_him_layout);
        Activity form = AppDriver.start(AppDriver.awaitNextActivity(3000));

        // name, ID and phone are needed: without them the form says so
        ((EditText) form.findViewById(R.id.actual_name)).setText("Mira Sol");
        AppDriver.tap(form.findViewById(R.id.submit));
        // Submitting with only the name filled must give the self_introduction_02 toast.
        assertEquals(form.getString(R.string.self_introduction_02), AppDriver.toastText());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.identification_number)).setText("A1234567");
        ((EditText) form.findViewById(R.id.phone_number)).setText("5550001111");
        ((EditText) form.findViewById(R.id.self_introduction)).setText("I sing at night");
        AppDriver.tap(form.findViewById(R.id.submit));
        // The full submit shows a confirm dialog; tapping its positive view sends the form and
        // must finish it.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        AppDriver.await(form::isFinishing);
        BackendState.UnionApply sent = st.lastUnionApply(me);
        assertEquals("Ember Court", st.unionOf(me).unionName);
        assertEquals("Mira Sol", sent.realName);
        assertEquals("5550001111", sent.phone);
        assertEquals("I sing at night", sent.remark);
    }
}
