/*
 * Checks that sharing an activity reaches an IM friend as a share message. Two accounts sign up
 * with rooms, and the second logs into IM and adds the first as a direct friend. The friend list
 * is started through FriendListActivity.start from a bare host activity, and must show exactly one
 * row, whose text starts with "User". Tapping the row closes the list. The test then logs into IM
 * as the friend and reads the sender's P2P session, where the message's attachment must carry the
 * title, id and number given to start.
 */
package com.velnonex.live.ui.page.home.find.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.velnonex.live.room.RoomActivityAndFootprintRulesTest;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.im.custom.bean.ShareActivityAttachment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * An activity's share opens the friend list; the IM friend shows with the profile the server
 * has for it, and tapping the friend sends the activity to that friend as a share message.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendListActivityTest {

    /**
     * No server field is kept, because this test reads results through the IM client instead.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    /**
     * Polls for at most 5000 ms, running main-looper work and sleeping 20 ms each round; on
     * timeout it returns quietly and leaves the failure to the caller's assert.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void imLogin(String account) {
        // Logging out first lets the same client switch between the two accounts within one test.
        NIMClient.getService(AuthService.class).logout();
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "token-" + account));
        // Runs the login's queued main-thread callbacks before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharingToAFriendSendsTheActivity() throws Exception {
        UriProvider.init(System.getProperty("velnonex.api.url"));
        IAuthCore auth = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551401", "Friend room", "1");
        String friend = String.valueOf(auth.getCurrentUid());
        // The second sign-up leaves the sharer logged in, so the list is loaded for it.
        auth = RoomActivityAndFootprintRulesTest.signUpWithRoom("5551402", "Sharer room", "1");
        String me = String.valueOf(auth.getCurrentUid());
        imLogin(me);
        // A direct add without verification makes the friend appear at once.
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(friend, VerifyType.DIRECT_ADD, ""));
        shadowOf(Looper.getMainLooper()).idle();

        // as the activity's details page shares it
        Activity details = Robolectric.buildActivity(Activity.class).setup().get();
        // The title, 1234 and 77 passed here come back later as the attachment's title, number and
        // id.
        FriendListActivity.start(details, "http://img/cover.png", "Quiz night", 1900000000000L, 1234, 77);
        Intent next = AppDriver.awaitNextActivity(2000);
        assertNotNull(next);
        Activity list = AppDriver.start(next);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        // Exactly one row, since the sharer has only the one friend.
        assertEquals(1, rows.getAdapter().getItemCount());
        // A manual measure and a 1000×1000 layout make the RecyclerView bind its rows, so their
        // texts can be read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        List<String> texts = AppDriver.visibleTexts(list);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("User")));

        AppDriver.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // Waits for the tap to send and close the list.
        idleUntil(list::isFinishing);
        assertTrue(list.isFinishing());

        imLogin(friend);
        List<IMMessage> got = NIMClient.getService(MsgService.class)
                .queryMessageListBySessionBlock(me, SessionTypeEnum.P2P, 10);
        assertEquals(1, got.size());
        ShareActivityAttachment share = (ShareActivityAttachment) got.get(0).getAttachment();
        assertEquals("Quiz night", share.getTitle());
        assertEquals(77, share.getId());
        assertEquals(1234, share.getErbanNo());
    }
}
