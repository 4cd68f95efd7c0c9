/*
 * Covers Main's Messages tab, a bare copy of it in a plain host, and its friends sub-list.
 * Messages are injected into an in-process IM service through say, and the main looper is idled
 * after each delivery so the listeners run. Rows are read by laying the RecyclerView out at a
 * fixed size and taking text from bound child views. imLogin moves the IM session to another
 * account to check that side. The tab's badge is the second child of the third entry in the tab
 * layout, next to the button that openTab taps.
 */
package com.vellador.xxm.ui.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.InProcessNim;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.room.giftdialog.GiftDialog;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.utils.ChatNavigator;
import com.velnonex.live.ui.page.room.main.RoomMainActivity;
import com.zalbevia.auth.IAuthCore;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Messages tab lists the conversations the IM stand-in keeps for the signed-in account,
 * newest first with the unread count, and a tap on one opens that private chat; the tab's badge
 * follows the unread count. Below them, the friends list.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMsgFragmentTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static void imLogin(String account) {
        // Logging out first makes the new login replace whatever IM session is active. The token
        // is "token-" plus the account, for example "token-71001".
        NIMClient.getService(AuthService.class).logout();
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "token-" + account));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void say(String from, String to, String text) throws InterruptedException {
        Thread.sleep(5); // messages are ordered by their send time
        // Delivers from the sender to the P2P session named by to.
        InProcessNim.deliver(from, MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds the tab with commitNow to a plain FragmentActivity, without Main around it, so the
     * fragment's view exists as soon as the call returns. The measure and layout that follow bind
     * rows for getChildAt.
     */
    private static RecyclerView openBare(FragmentActivity host) {
        NewMsgFragment tab = new NewMsgFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "NewMsgFragment").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // row indexes bound children, not adapter positions. The two agree only while the list is
        // unscrolled and laid out from the top.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Main's Messages tab, opened by its tab as the user does. */
    private static RecyclerView openTab(MainActivity main) {
        // The tab layout's third child is the Messages tab. Its first child is the button tapped
        // here; its second child is the badge that badge reads.
        AppDriver.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(2)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        // Looks the fragment up by the tag "NewMsgFragment", the same tag openBare uses.
        NewMsgFragment tab = (NewMsgFragment) main.getSupportFragmentManager().findFragmentByTag("NewMsgFragment");
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static TextView badge(MainActivity main) {
        return (TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(2)).getChildAt(1);
    }

    @Test
    public void friendsAreTheAccountsFollowingEachOtherAndATapOpensTheChat() throws Exception {
        // Random phone suffixes keep these accounts apart from those made by other tests in the
        // shared backend.
        BackendState.Account ann = server.state().signUp("5571" + System.nanoTime() % 1000000, "pw");
        BackendState.Account bob = server.state().signUp("5572" + System.nanoTime() % 1000000, "pw");
        AppDriver.post("/user/update", ann, "nick", "Ann");
        AppDriver.post("/user/update", bob, "nick", "Bob");
        // Ann sits in her own room
        AppDriver.post("/room/open", ann, "title", "Ann's room", "type", "3");
        AppDriver.post("/userroom/in", ann, "roomUid", String.valueOf(ann.uid));
        MainActivity main = AppDriver.startLoggedIn();
        BackendState.Account me = server.state().account(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Ann and the user like each other, while Bob only likes the user. Only Ann should count
        // as a friend, which is why the wait below expects exactly 1 row.
        AppDriver.post("/fans/like", me, "likedUid", String.valueOf(ann.uid), "type", "1");
        AppDriver.post("/fans/like", ann, "likedUid", String.valueOf(me.uid), "type", "1");
        AppDriver.post("/fans/like", bob, "likedUid", String.valueOf(me.uid), "type", "1");

        openTab(main);
        NewMsgFragment tab = (NewMsgFragment) main.getSupportFragmentManager().findFragmentByTag("NewMsgFragment");
        // The friends list is a child fragment in fl_friends, so the test waits for it before
        // reading its recycler.
        AppDriver.await(() -> tab.getChildFragmentManager().findFragmentById(R.id.fl_friends) != null);
        RecyclerView friends = tab.getChildFragmentManager().findFragmentById(R.id.fl_friends).getView().findViewById(R.id.recycler_view);
        AppDriver.await(() -> friends.getAdapter().getItemCount() == 1);
        AppDriver.clickRow(friends, "Ann");
        Intent next = AppDriver.awaitNextActivity(2000);
        assertEquals(P2PMessageActivity.class.getName(), next.getComponent().getClassName());
        // The chat intent carries the friend's uid as the string extra "account".
        assertEquals(String.valueOf(ann.uid), next.getStringExtra("account"));
        // her row offers her room, and its tap opens it
        AppDriver.clickRow(friends, "In a room", R.id.find_him_layout);
        next = AppDriver.awaitNextScreen(5000);
        assertEquals(RoomMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void conversationsShowNewestFirstAndATapOpensTheChat() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        String me = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Four messages make three conversations: one from "1", one from 71001, and two from
        // 71002.
        say("1", me, "system news");
        say("71001", me, "first hello");
        say("71002", me, "second hello");
        say("71002", me, "are you there?");
        // the tab's badge counts what is unread, the system account's messages aside
        AppDriver.await(() -> "3".equals(badge(main).getText().toString()));
        RecyclerView list = openTab(main);

        // 71002 comes first because its last message is the newest, with 2 unread. 71001 follows
        // with 1 unread.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("71002", text(list, 0, R.id.tv_nick));
        assertEquals("are you there?", text(list, 0, R.id.tv_content));
        assertEquals("2", text(list, 0, R.id.tv_unread));
        assertEquals("71001", text(list, 1, R.id.tv_nick));
        assertEquals("1", text(list, 1, R.id.tv_unread));

        // Opening 71001's chat reads its one message, so the badge later drops from 3 to 2.
        AppDriver.tap(list.getChildAt(1));
        Intent next = AppDriver.awaitNextActivity(2000);
        assertNotNull("the private chat opens", next);
        assertEquals(P2PMessageActivity.class.getName(), next.getComponent().getClassName());
        // awaitNextActivity only returns the intent; starting it gives a chat screen whose texts
        // and views can be inspected.
        Activity chat = AppDriver.start(next);
        assertTrue(AppDriver.visibleTexts(chat).contains("first hello"));
        AppDriver.await(() -> "2".equals(badge(main).getText().toString()));

        // the reply reaches the other account
        ((EditText) chat.findViewById(com.netease.nim.uikit.R.id.editTextMessage)).setText("hello back");
        AppDriver.tap(chat.findViewById(com.netease.nim.uikit.R.id.buttonSendMessage));
        shadowOf(Looper.getMainLooper()).idle();
        // Switches the IM session to 71001 and reads up to 10 messages of its P2P session with the
        // user. The last one must be the reply.
        imLogin("71001");
        List<IMMessage> got = NIMClient.getService(MsgService.class).queryMessageListBySessionBlock(me, SessionTypeEnum.P2P, 10);
        assertEquals("hello back", got.get(got.size() - 1).getContent());
    }

    @Test
    public void aGiftFromTheChatShowsAtOnceWithTheReceiversNameAndInTheirChat() throws Exception {
        String evePhone = "5573" + System.nanoTime() % 1000000;
        BackendState.Account eve = server.state().signUp(evePhone, "pw");
        AppDriver.post("/user/update", eve, "nick", "Eve");
        MainActivity main = AppDriver.startLoggedIn();
        String me = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // The 1000 gold granted here pays for the gift sent below.
        server.state().grantGold(Long.parseLong(me), 1000);
        say(String.valueOf(eve.uid), me, "hi there");
        RecyclerView list = openTab(main);
        AppDriver.clickRow(list, "hi there");
        Activity chat = AppDriver.start(AppDriver.awaitNextScreen(5000));

        // the chat's gift button opens the sheet; a Rose goes to Eve
        AppDriver.clickText(chat.getWindow().getDecorView(), chat.getString(R.string.gift_action));
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof GiftDialog);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's gifts may appear after it shows, so each poll lays the sheet out again and
        // retries clicking "Rose" until a click lands.
        AppDriver.await(() -> {
            AppDriver.layOut(sheet.getWindow().getDecorView());
            return AppDriver.clickText(sheet.getWindow().getDecorView(), "Rose");
        });
        AppDriver.tap(sheet.findViewById(R.id.btn_send));
        // Matched as a substring of the texts gathered from the chat's laid-out lists; it names
        // the receiver and the gift.
        String line = " sent Eve Rose ";
        AppDriver.await(() -> AppDriver.layOutLists(chat).stream().anyMatch(t -> t.contains(line)));
        // Eve's charm value is 10 after the one Rose.
        assertEquals(10, eve.charmValue);

        // Eve, logged in on the app, finds it in her chat
        AppDriver.login(evePhone, "pw");
        AppDriver.await(() -> !NIMClient.getService(MsgService.class).queryMessageListBySessionBlock(me, SessionTypeEnum.P2P, 10).isEmpty());
        ChatNavigator.startP2PChat(main, me);
        Activity hers = AppDriver.start(AppDriver.awaitNextScreen(5000));
        assertTrue(AppDriver.layOutLists(hers).stream().anyMatch(t -> t.contains(line)));
    }

    @Test
    public void aMessageArrivingWhileTheTabIsOpenComesToTheTop() throws Exception {
        // The first message goes out before 71013 logs in and before the tab exists, so the tab's
        // first load shows it. The second arrives while the tab is on screen.
        say("71011", "71013", "old news");
        imLogin("71013");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = openBare(host);
        assertEquals(1, list.getAdapter().getItemCount());

        say("71012", "71013", "fresh news");
        // A new layout pass binds the arrived row, so row 0 can be read as the newest
        // conversation.
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("71012", text(list, 0, R.id.tv_nick));
        assertEquals("fresh news", text(list, 0, R.id.tv_content));
    }
}
