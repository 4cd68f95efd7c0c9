/*
 * Checks the bar shown for a minimised room. The test sets AvRoomDataManager's current room and
 * its minimise flag by hand. It then builds the bar inside a real activity's root and records
 * listener calls in order. It checks visibility before and after show, the title shown, and that a
 * tap opens the room while close hides the bar and exits.
 */
package com.velnonex.live.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The main screen's bar for a minimised room: it names the current room, a tap reopens it, close leaves it. */
@RunWith(RobolectricTestRunner.class)
public class RoomMiniViewTest {

    @After
    public void leaveRoom() {
        // Releases the room data the test set by hand, so it does not reach other tests.
        AvRoomDataManager.get().release();
    }

    @Test
    public void barShowsTheMinimisedRoomAndCloseLeavesIt() {
        RoomInfo room = new RoomInfo();
        room.setUid(1001);
        room.setTitle("Evening songs");
        AvRoomDataManager.get().mCurrentRoomInfo = room;
        // The room and the minimise flag are set before the bar is created and shown, since show
        // reads the title from them.
        AvRoomDataManager.get().setMinimize(true);
        // the bar stands in a shown screen, as in Main's root
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RelativeLayout root = new RelativeLayout(host);
        host.setContentView(root);
        List<String> calls = new ArrayList<>();

        RoomMiniView bar = RoomMiniView.Creator.create(root.getContext(), root);
        bar.setListener(new RoomMiniView.RoomMiniListener() {
            @Override
            public void onExit() {
                calls.add("exit");
            }

            @Override
            public void onOpenRoom() {
                calls.add("open");
            }
        });
        // A newly created bar stays GONE until show is called.
        assertEquals(View.GONE, bar.getVisibility());
        bar.show();

        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Evening songs", ((TextView) bar.findViewById(R.id.tv_room_mini_title)).getText().toString());
        // A tap on the bar itself should record "open".
        assertTrue(AppDriver.tap(bar));
        AppDriver.tap(bar.findViewById(R.id.iv_room_mini_close));
        assertEquals(View.GONE, bar.getVisibility());
        // The tap fires open and then close fires exit, in that order, and close hides the bar as
        // well.
        assertEquals(List.of("open", "exit"), calls);
    }
}
