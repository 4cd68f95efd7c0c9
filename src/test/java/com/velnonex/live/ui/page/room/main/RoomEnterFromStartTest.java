package com.velnonex.live.ui.page.room.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.home.fragment.HomeHotFragment;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

/** R1: from the app's start, Home → Hot → a room tile opens the room screen, which enters the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomEnterFromStartTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @After
    public void leave() {
        SocketActionManager.get().exitRoom();
        AvRoomDataManager.get().release();
    }

    private static HomeHotFragment hot(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof HomeHotFragment) return (HomeHotFragment) c;
            }
        }
        return null;
    }

    @Test
    public void hotRoomTileEntersTheRoom() throws Exception {
        BackendState st = server.state();
        BackendState.Account owner = st.signUp("5553" + System.nanoTime() % 1000000, "pw");
        HashMap<String, String> p = new HashMap<>();
        p.put("title", "Tea corner");
        p.put("tagId", "1");
        st.openRoom(owner, p);

        MainActivity main = AppDriver.startLoggedIn();
        AppDriver.await(() -> hot(main) != null && hot(main).getView() != null);
        RecyclerView list = hot(main).getView().findViewById(R.id.recycler_view);
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 50000);
        View tile = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            android.widget.TextView title = holder == null ? null : holder.itemView.findViewById(R.id.tv_room_title);
            if (title != null && "Tea corner".contentEquals(title.getText())) tile = holder.itemView.findViewById(R.id.rl_room1);
        }
        assertNotNull(tile);
        tile.performClick();
        Intent next = AppDriver.awaitNextActivity(3000);
        assertEquals(RoomMainActivity.class.getName(), next.getComponent().getClassName());
        Activity room = AppDriver.start(next);
        AppDriver.await(() -> AvRoomDataManager.get().mCurrentRoomInfo != null, 8000);
        System.out.println("TEXTS " + AppDriver.visibleTexts(room));
    }
}
