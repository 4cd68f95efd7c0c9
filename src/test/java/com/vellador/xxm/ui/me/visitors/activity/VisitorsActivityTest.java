package com.vellador.xxm.ui.me.visitors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * M7: a visit to a profile shows on the visited user's visitors page (Me tab → visitors) under the day's header, and the
 * visitor can be followed from there.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorsActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static void tap(RecyclerView list, View child) {
        int[] at = new int[2];
        child.getLocationInWindow(at);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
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

        View row = list.getChildAt(list.getChildCount() - 1);
        tap(list, row);
        AppDriver.tap(row.findViewById(R.id.attention_img));
        AppDriver.await(() -> server.state().account(host).following.contains(visitor.uid));
    }
}
