/*
 * Two tests drive the visitors screen, opened from the Me tab, against a backend server started
 * once for the class. Each test logs in, signs up visitor accounts in the server's state and posts
 * a visit from each to the logged-in uid before opening the page, so the list has rows to load.
 * The private tap helper sends a down and up pair straight to the RecyclerView at a row's centre,
 * then drains the main looper. The first test checks the day's sticky header and following a
 * visitor; the second checks that leaving for a profile and coming back lists no visitor twice.
 */
package com.vellador.xxm.ui.me.visitors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.live.ui.page.me.UserInfoActivity;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;


/**
 * A visit to a profile shows on the visited user's visitors page (Me tab → visitors) under the day's header, and the
 * visitor can be followed from there.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorsActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * The touch point comes from getLeft and getTop, which are relative to the list, so the event
     * lands on the row in the list's own coordinates.
     */
    private static void tap(RecyclerView list, View child) {
        int[] at = new int[2];
        child.getLocationInWindow(at);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share down time t and the up follows 50 ms later, which stays short of a
        // long press, so the list sees a plain click.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click callbacks posted to the main looper before the caller looks at the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVisitorShowsUnderTodayAndIsFollowedFromThere() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        long host = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        BackendState.Account visitor = server.state().signUp("5569602", "pw");
        visitor.nick = "Curious";
        // the visitor's own client opens the host's profile page, which records the visit
        AppDriver.post("/visitor/save", visitor, "targetUid", String.valueOf(host));

        Activity page = AppDriver.openFromMe(main, R.id.lay_user_visitors);
        RecyclerView list = page.findViewById(R.id.rv_visitors);
        // The list is measured and laid out at an exact 1080 by 1920 on every poll, because rows
        // are only bound as children after layout and the data arrives after the page opens.
        AppDriver.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return AppDriver.visibleTexts(page).contains("Curious");
        });
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(page.getWindow().getDecorView()));
        // today's visits sit under the sticky header the list draws over its first row
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        assertTrue(headers.hasNewHeader(0));
        TextView header = headers.getHeaderView(list, 0).findViewById(R.id.tv_time);
        assertEquals(page.getString(R.string.recent_visitors), header.getText().toString());

        // The row is taken before the tap and reused below, so the follow button looked up inside
        // it belongs to the row just tapped.
        View row = list.getChildAt(list.getChildCount() - 1);
        tap(list, row);
        AppDriver.tap(row.findViewById(R.id.attention_img));
        // The follow is proven on the server: the host's account must list the visitor's uid among
        // those it follows.
        AppDriver.await(() -> server.state().account(host).following.contains(visitor.uid));
    }

    @Test
    public void comingBackFromAVisitorsProfileListsEachVisitorOnce() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        long host = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // Runs for i from 0 to 10 inclusive, so 11 visitors, with phones from "5569730" to
        // "5569740" and nicks "Guest 0" to "Guest 10".
        for (int i = 0; i <= 10; i++) {
            BackendState.Account visitor = server.state().signUp("55697" + (30 + i), "pw");
            visitor.nick = "Guest " + i;
            AppDriver.post("/visitor/save", visitor, "targetUid", String.valueOf(host));
        }
        Activity page = AppDriver.openFromMe(main, R.id.lay_user_visitors);
        RecyclerView list = page.findViewById(R.id.rv_visitors);
        // Only the first load is awaited here; the test expects "Guest 0" to appear only after the
        // next page is pulled in below.
        AppDriver.await(() -> AppDriver.layOutLists(page).contains("Guest 1"));
        // at the end of the list the user pulls it up for the next page
        View pull = page.findViewById(R.id.srl_black);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 400 and moves up to y 50, a 350 pixel upward drag on the
        // refresh layout that asks it for the next page.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 50, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 50, 0));
        AppDriver.await(() -> AppDriver.layOutLists(page).contains("Guest 0"));

        // the user opens the first visitor's profile and comes back to the list
        View row = list.getChildAt(0);
        tap(list, row);
        AppDriver.tap(row.findViewById(R.id.imageView));
        Intent profile = AppDriver.awaitNextActivity(3000);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // A bare Instrumentation pauses and resumes the visitors page around starting and leaving
        // the profile, so the page goes through the same resume it would on coming back.
        Instrumentation screens = new Instrumentation();
        screens.callActivityOnPause(page);
        AppDriver.leave(AppDriver.start(profile));
        screens.callActivityOnResume(page);
        // Waits until the adapter count is no longer 11, the total the two loaded pages reached
        // before the profile was opened.
        AppDriver.await(() -> list.getAdapter().getItemCount() != 11);
        List<String> guests = AppDriver.layOutLists(page).stream().filter(text -> text.startsWith("Guest ")).collect(Collectors.toList());
        // A duplicate row would make the set smaller than the list; the list itself is the failure
        // message so the repeated nick can be seen.
        assertEquals(guests.toString(), new HashSet<>(guests).size(), guests.size());
    }
}
