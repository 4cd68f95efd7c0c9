package com.velnonex.live.ui.page.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.UserInfoBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * M4: a followed user's profile, opened from the avatar in Me's following list: the chat, unfollow,
 * and the more menu's black list.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Me tab → following → the first row's avatar: that user's profile page. */
    static Activity openFollowedProfile(MainActivity main) throws Exception {
        Activity list = AppDriver.openFromMe(main, R.id.lay_user_attentions);
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        AppDriver.await(() -> {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 1920);
            return recycler.getChildCount() > 0;
        });
        recycler.getChildAt(0).findViewById(R.id.avatar).performClick();
        Intent next = AppDriver.awaitNextActivity(3000);
        assertNotNull("the profile opens", next);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity page = AppDriver.start(next);
        AppDriver.awaitNextActivity(500);
        return page;
    }

    @Test
    public void aFollowedUsersProfileOpensTheChatUnfollowsAndBlocks() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        BackendState.Account ann = server.state().signUp("5569701", "pw");
        ann.nick = "Annika";
        server.state().follow(server.state().account(me), ann.uid, true);

        Activity page = openFollowedProfile(main);
        AppDriver.await(() -> AppDriver.visibleTexts(page).contains("Annika"));
        System.out.println("PROFILE " + AppDriver.visibleTexts(page));

        page.findViewById(R.id.item_message).performClick();
        Intent chat = AppDriver.awaitNextActivity(2000);
        assertNotNull(chat);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(ann.uid), chat.getStringExtra("account"));

        page.findViewById(R.id.item_follow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.await(() -> !server.state().account(me).following.contains(ann.uid));

        ((UserInfoBinding) ((UserInfoActivity) page).getBinding()).starIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        findText(sheet.getWindow().getDecorView(), page.getString(R.string.user_info_more_01)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.await(() -> NIMClient.getService(FriendService.class).isInBlackList(String.valueOf(ann.uid)));
    }
}
