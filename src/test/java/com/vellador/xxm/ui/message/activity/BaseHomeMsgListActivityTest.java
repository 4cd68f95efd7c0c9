/*
 * Checks the following and fans lists that open from Main's Me tab. Follow relations are written
 * straight into the backend state after Main starts. The list activity is then opened through the
 * tab's shortcut, and its RecyclerView is laid out on every poll until enough rows exist. One test
 * taps a row and expects a private chat activity to be the next one started. The other taps a fan
 * row's action button and polls the backend until the follow-back is recorded.
 */
package com.vellador.xxm.ui.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.pelridor.erban.R;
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
 * Me's following and fans lists, opened from Main's Me tab, show the users the backend keeps; a row opens the chat, and a
 * fan is followed back from the fans list.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseHomeMsgListActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static BackendState.Account someone(String phone, String nick) {
        // The nick is set on the returned account object, so the names the lists show come from
        // this field.
        BackendState.Account a = server.state().signUp(phone, "pw");
        a.nick = nick;
        return a;
    }

    /** Opens the list from the Me tab's shortcut in Main and waits for its rows. */
    static RecyclerView open(MainActivity main, boolean fans, int rows) throws Exception {
        // fans true picks the fans shortcut, otherwise the following shortcut; both must open
        // BaseHomeMsgListActivity.
        Activity list = AppDriver.openFromMe(main, fans ? R.id.lay_user_fans : R.id.lay_user_attentions);
        assertEquals(BaseHomeMsgListActivity.class, list.getClass());
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // Measuring and laying out at 1080 by 1920 inside each poll makes the recycler bind child
        // views, which getChildAt relies on later. rows is a minimum: the poll ends once the
        // adapter holds at least that many items.
        AppDriver.await(() -> {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 1920);
            return recycler.getAdapter() != null && recycler.getAdapter().getItemCount() >= rows;
        });
        return recycler;
    }

    @Test
    public void followingListsTheFollowedAndARowOpensTheChat() throws Exception {
        BackendState.Account ann = someone("5569501", "Ann");
        BackendState.Account bob = someone("5569502", "Bob");
        MainActivity main = AppDriver.startLoggedIn();
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // Both follows are stored before the list opens, so its first load already sees them.
        server.state().follow(server.state().account(me), ann.uid, true);
        server.state().follow(server.state().account(me), bob.uid, true);

        RecyclerView list = open(main, false, 2);
        // Exactly two rows, one for each account followed here.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppDriver.visibleTexts((Activity) list.getContext()).contains("Ann"));
        assertTrue(AppDriver.visibleTexts((Activity) list.getContext()).contains("Bob"));

        // Taps the content area of the first bound child. Whether that row is Ann or Bob is not
        // checked, only that the next started activity is the private chat.
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.ll_content));
        Intent chat = AppDriver.awaitNextActivity(2000);
        assertNotNull(chat);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void aFanIsFollowedBackFromTheFansList() throws Exception {
        BackendState.Account fan = someone("5569511", "Fan");
        MainActivity main = AppDriver.startLoggedIn();
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // The fan follows the current user, not the reverse, so the fan shows in the fans list and
        // its action button follows back.
        server.state().follow(fan, me, true);

        RecyclerView list = open(main, true, 1);
        assertTrue(AppDriver.visibleTexts((Activity) list.getContext()).contains("Fan"));
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.btn_action));
        // Passes once the current user's following set in the backend contains the fan's uid.
        AppDriver.await(() -> server.state().account(me).following.contains(fan.uid));
    }
}
