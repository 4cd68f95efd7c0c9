/*
 * Drives private chats end to end under Robolectric: imLogin switches the logged-in account,
 * openChatWith opens a chat through ChatNavigator and starts the screen it launches, and type
 * fills the input and taps send. Tests switch accounts inside one method and rely on messages and
 * unread counts lasting across those switches. Each test uses its own account numbers, so sessions
 * from other tests do not mix into its assertions.
 */
package com.netease.nim.uikit.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.InProcessNim;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.im.holder.MsgViewHolderContent;
import com.vellador.xxm.utils.ChatNavigator;
import com.zalbevia.im.custom.bean.NoticeAttachment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A private chat opened from the app's chat navigator; one account's message reaches the other. */
@RunWith(RobolectricTestRunner.class)
public class P2PMessageActivityTest {

    /**
     * AppDriver.startStandIns starts the server only on its first call and sets the API URL
     * property every time.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    /**
     * Logging out first lets the same helper switch accounts; idling the main looper afterwards
     * runs what the login posted before the test reads any state.
     */
    private static void imLogin(String account) {
        NIMClient.getService(AuthService.class).logout();
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "token-" + account));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity openChatWith(String account) throws Exception {
        ChatNavigator.startP2PChat(RuntimeEnvironment.getApplication(), account);
        // Waits up to 2000 ms of real time; a null intent means no screen opened and fails the
        // assertion.
        Intent next = AppDriver.awaitNextActivity(2000);
        assertNotNull("the chat screen opens", next);
        return AppDriver.start(next);
    }

    private static void type(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText(text);
        // tap fails unless the send button is shown, has a size, shows something and is reached by
        // a touch, and only then clicks it.
        AppDriver.tap(chat.findViewById(R.id.buttonSendMessage));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageSentByOneAccountShowsInTheOthersChat() throws Exception {
        imLogin("70001");
        Activity chat = openChatWith("70002");
        type(chat, "hello from 70001");
        assertTrue(AppDriver.visibleTexts(chat).contains("hello from 70001"));
        assertEquals("", ((EditText) chat.findViewById(R.id.editTextMessage)).getText().toString());
        chat.finish();

        imLogin("70002");
        // Exactly one unread message waits for 70002 before the chat opens, and opening it brings
        // the count to 0.
        assertEquals(1, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        Activity other = openChatWith("70001");
        assertTrue(AppDriver.visibleTexts(other).contains("hello from 70001"));
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());

        // The reply is in the first account's chat when it opens it again.
        type(other, "hi back");
        // The reply was typed as 70002; logging back in as 70001 and reopening the chat must show
        // it.
        imLogin("70001");
        Activity again = openChatWith("70002");
        assertTrue(AppDriver.visibleTexts(again).contains("hi back"));
    }

    @Test
    public void emptyInputSendsNothing() throws Exception {
        imLogin("70011");
        Activity chat = openChatWith("70012");
        type(chat, "   ");
        // Whitespace-only input must store nothing: the session holds no message among the latest
        // 10 queried.
        assertTrue(NIMClient.getService(MsgService.class)
                .queryMessageListBySessionBlock("70012", SessionTypeEnum.P2P, 10).isEmpty());
    }

    @Test
    public void messageToSomeoneWhoBlockedYouIsRefused() throws Exception {
        imLogin("70022");
        // The block is set while 70022 is logged in, so it is on 70022's list before 70021 sends.
        NIMClient.getService(FriendService.class).addToBlackList("70021");
        imLogin("70021");
        Activity chat = openChatWith("70022");
        type(chat, "are you there?");
        // The refusal shows as the blacklist string in a toast, and afterwards 70022's session
        // with 70021 stays empty.
        assertEquals(chat.getString(R.string.nim_message_in_black_list), ShadowToast.getTextOfLatestToast());
        imLogin("70022");
        assertTrue(NIMClient.getService(MsgService.class)
                .queryMessageListBySessionBlock("70021", SessionTypeEnum.P2P, 10).isEmpty());
    }

    @Test
    public void customMessageIsDrawnByTheRowRegisteredForItsAttachment() throws Exception {
        // registered as the main screen registers it after login
        NimUIKit.registerMsgItemViewHolder(NoticeAttachment.class, MsgViewHolderContent.class);
        // Both messages are delivered before 70032 logs in, so they are already there when the
        // chat opens.
        InProcessNim.deliver("70031", MessageBuilder.createCustomMessage("70032", SessionTypeEnum.P2P,
                new NoticeAttachment(1, 1)));
        InProcessNim.deliver("70031", MessageBuilder.createCustomMessage("70032", SessionTypeEnum.P2P,
                new UnregisteredAttachment()));
        imLogin("70032");
        Activity chat = openChatWith("70031");
        assertTrue(AppDriver.visibleTexts(chat).contains(
                chat.getString(com.pelridor.erban.R.string.msg_holder_content)));
        // The unregistered attachment is still listed, drawn with the unsupported-message text.
        assertTrue(AppDriver.visibleTexts(chat).contains(chat.getString(R.string.nim_message_unsupported)));
    }

    /** An attachment no row is registered for. */
    static class UnregisteredAttachment implements MsgAttachment {
        @Override
        public String toJson(boolean send) {
            // An empty JSON object whatever send is; only the class matters here, since no row is
            // registered for it.
            return "{}";
        }
    }
}
