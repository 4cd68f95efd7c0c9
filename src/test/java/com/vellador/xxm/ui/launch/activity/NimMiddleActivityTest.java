/*
 * Checks how NimMiddleActivity handles the list of messages it gets under the IM SDK's
 * notify-content extra. Two tests build the activity directly with hand-made messages and read the
 * next started activity from the Robolectric application shadow. One test drives the full path: a
 * followed user opens a room, the notice appears in the chat list, a real notification is posted,
 * and its tap opens the room. Open-room notices are custom P2P messages from account "1" carrying
 * an attachment with the room owner's uid.
 */
package com.vellador.xxm.ui.launch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.widget.MainTabLayout;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.ui.page.room.main.RoomMainActivity;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.im.custom.bean.OpenRoomNotiAttachment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;

/**
 * A tap on a push lands on NimMiddleActivity with the pushed messages; the newest one decides.
 * An open-room notice opens that room; anything else opens nothing. The screen always closes. The
 * IM SDK posts that push for a message that comes while the app is in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class NimMiddleActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // The first test calls this again to get the server handle it needs.
        AppDriver.startStandIns();
    }

    /**
     * The uid set here is what the activity is expected to pass on as the room's uid extra.
     */
    private static IMMessage openRoomNotice(long uid) {
        OpenRoomNotiAttachment notice = new OpenRoomNotiAttachment(6, 62);
        notice.setUid(uid);
        return MessageBuilder.createCustomMessage("1", SessionTypeEnum.P2P, notice);
    }

    /**
     * Puts the list under the SDK's notify-content key and runs only onCreate, so any start and
     * the finish checked by the tests happen during creation.
     */
    private static NimMiddleActivity tap(ArrayList<IMMessage> pushed) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, NimMiddleActivity.class);
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", pushed);
        return Robolectric.buildActivity(NimMiddleActivity.class, intent).create().get();
    }

    @Test
    public void roomOpenedByAFollowedUserIsANotificationWhoseTapOpensTheRoom() throws Exception {
        BackendServer server = AppDriver.startStandIns();
        // For example, a nanoTime ending in 123456 gives phone "5553123456".
        String phone = "5553" + System.nanoTime() % 1000000;
        server.state().signUp(phone, "pw1234");
        BackendState.Account owner = server.state().login(phone, "pw1234");
        MainActivity main = AppDriver.startLoggedIn();
        // The current user follows the owner, so the owner's room openings send it notices.
        server.state().follow(server.state().account(CoreManager.getCore(IAuthCore.class).getCurrentUid()), owner.uid, true);
        // The notice can arrive only after the IM client has logged in.
        AppDriver.await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        // while Main is open the followed user opens a room: the notice stands in the chat with the system account
        AppDriver.post("/room/open", owner, "type", "3");
        ((MainTabLayout) main.findViewById(R.id.main_tab_layout)).selectTab(2);
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("NewMsgFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("NewMsgFragment").getView() != null);
        RecyclerView chats = main.getSupportFragmentManager().findFragmentByTag("NewMsgFragment").getView().findViewById(R.id.recycler_view);
        // The single row is the chat with the system account "1".
        AppDriver.await(() -> chats.getAdapter().getItemCount() == 1);
        while (AppDriver.awaitNextActivity(300) != null) {
            // the permission prompt Main asked for
        }
        // Opens the chat with account "1" by its row text.
        AppDriver.clickRow(chats, "1");
        Activity chat = AppDriver.start(AppDriver.awaitNextActivity(15000));
        // The online placeholder text shows the chat screen has loaded.
        AppDriver.await(() -> AppDriver.visibleTexts(chat).contains(chat.getString(R.string.msg_holder_online)));
        // the user leaves the app; the followed user opens a room
        AppDriver.closeScreens();
        AppDriver.post("/room/open", owner, "type", "3");
        // The shadow counts the notifications posted to the system service; exactly one is
        // expected for the second room opening.
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        AppDriver.await(() -> notifications.size() == 1);

        // Sending the notification's PendingIntent stands for the user's tap.
        notifications.getAllNotifications().get(0).contentIntent.send();
        Intent tapped = AppDriver.awaitNextActivity(15000);
        assertEquals(NimMiddleActivity.class.getName(), tapped.getComponent().getClassName());
        // Starting NimMiddleActivity lets it decide; the room start follows from it.
        AppDriver.start(tapped);
        Intent room = AppDriver.awaitNextActivity(15000);
        assertEquals(RoomMainActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(owner.uid, room.getLongExtra("uid", 0));
    }

    @Test
    public void openRoomNoticeOpensThatRoom() {
        ArrayList<IMMessage> pushed = new ArrayList<>();
        // The second notice, for 100901, is the newest, so its uid is the one expected.
        pushed.add(openRoomNotice(100900));
        pushed.add(openRoomNotice(100901));
        NimMiddleActivity middle = tap(pushed);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(100901, started.getLongExtra("uid", 0));
        assertTrue(middle.isFinishing());
    }

    @Test
    public void otherPushesOpenNothingButStillClose() {
        ArrayList<IMMessage> pushed = new ArrayList<>();
        pushed.add(openRoomNotice(100902));
        // The newest message is plain text, so nothing opens even though an earlier notice exists.
        pushed.add(MessageBuilder.createTextMessage("100903", SessionTypeEnum.P2P, "hello"));
        NimMiddleActivity middle = tap(pushed);

        // getNextStartedActivity removes what it returns, so null means nothing was started by
        // this activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(middle.isFinishing());

        // A notice whose uid is 0 also opens nothing, and the screen still closes.
        NimMiddleActivity noRoom = tap(new ArrayList<>(java.util.Collections.singletonList(openRoomNotice(0))));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(noRoom.isFinishing());
    }
}
