/*
 * Drives profile pages through the UI against a backend server started once for the class, and
 * exposes helpers that ReportActivityTest reuses. findText and rowWith locate views by text or by
 * id. openFollowedProfile walks from Me through the following list to the first row's avatar and
 * starts the profile. layOut forces a full measure and layout so that visible texts can be read
 * without a frame. The first test seeds a follow on the server, then checks the chat, unfollow
 * with confirmation, and the black list from the more sheet. The second test seeds a CP through
 * the couple gift, then checks the pair list, the supporters and dissolving the pair.
 */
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
import com.pelridor.erban.binding.FragmentMyCpDialogV2Binding;
import com.pelridor.erban.binding.UserInfoBinding;
import com.velnonex.live.ui.page.me.cp.CpDialogFragment;
import com.velnonex.live.ui.page.me.cp.CpListActivity;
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
 * A followed user's profile, opened from the avatar in Me's following list: the chat, unfollow,
 * and the more menu's black list.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * Depth-first search comparing the whole text of each TextView, including subclasses such as
     * Button, for an exact match; returns the first hit in child order, or null. text must not be
     * null, because equals is called on it.
     */
    public static View findText(View view, String text) {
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
    public static Activity openFollowedProfile(MainActivity main) throws Exception {
        Activity list = AppDriver.openFromMe(main, R.id.lay_user_attentions);
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // A RecyclerView attaches its rows only during layout, so each poll measures and lays the
        // list out at 1080 by 1920 until at least one row exists.
        AppDriver.await(() -> {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 1920);
            return recycler.getChildCount() > 0;
        });
        // The first row is used, so the followed user has to be the first entry in the list.
        AppDriver.tap(recycler.getChildAt(0).findViewById(R.id.avatar));
        Intent next = AppDriver.awaitNextActivity(3000);
        assertNotNull("the profile opens", next);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity page = AppDriver.start(next);
        // The result of this short wait is ignored; any activity the page starts here is not
        // checked.
        AppDriver.awaitNextActivity(500);
        return page;
    }

    @Test
    public void aFollowedUsersProfileOpensTheChatUnfollowsAndBlocks() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        BackendState.Account ann = server.state().signUp("5569701", "pw");
        ann.nick = "Annika";
        // The follow is written straight into the server state, so the following list shows Ann's
        // row without any UI step.
        server.state().follow(server.state().account(me), ann.uid, true);

        Activity page = openFollowedProfile(main);
        AppDriver.await(() -> AppDriver.visibleTexts(page).contains("Annika"));
        // Across the whole window, no text may overlap another and no view may be impossible to
        // tap.
        assertEquals(java.util.Collections.emptyList(), AppDriver.textsOverTexts(page.getWindow().getDecorView()));
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(page.getWindow().getDecorView()));

        AppDriver.tap(page.findViewById(R.id.item_message));
        Intent chat = AppDriver.awaitNextActivity(2000);
        assertNotNull(chat);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the peer's uid as a string in the "account" extra.
        assertEquals(String.valueOf(ann.uid), chat.getStringExtra("account"));

        AppDriver.tap(page.findViewById(R.id.item_follow));
        // Idling the main looper lets the confirmation dialog posted by the tap appear before
        // getLatestDialog reads it. Without this, the latest dialog could be an older one or null.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Polls the server until Ann's uid has left this user's following set.
        AppDriver.await(() -> !server.state().account(me).following.contains(ann.uid));

        // The star icon opens the more sheet; its entries are matched by their localized strings.
        AppDriver.tap(((UserInfoBinding) ((UserInfoActivity) page).getBinding()).starIcon);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppDriver.tap(findText(sheet.getWindow().getDecorView(), page.getString(R.string.user_info_more_01)));
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The block is confirmed through the messaging SDK's black list, not through the test
        // backend.
        AppDriver.await(() -> NIMClient.getService(FriendService.class).isInBlackList(String.valueOf(ann.uid)));
    }

    /** Lays the whole screen out, as a frame would, and returns its visible texts. */
    public static java.util.List<String> layOut(Activity activity) {
        // Exact 1080 by 1920 measure specs give the decor view a fixed full-screen size, so
        // visibility checks see a laid-out tree.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return AppDriver.visibleTexts(activity);
    }

    /** Lays the profile's item list out and returns the row holding the view with that id. */
    static View rowWith(RecyclerView list, int id) {
        // The 6000-pixel height lays out more rows than one screen would hold; only attached
        // children are searched, so a row past that height is not found. The first visible view
        // with the id is returned, and invisible or gone matches are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(id);
            if (found != null && found.getVisibility() == View.VISIBLE) {
                return found;
            }
        }
        return null;
    }

    /** One's own profile (Me tab → profile) shows the CP a ring made, lists the pairs, its detail dissolves it; the supporters open. */
    @Test
    public void ownProfileShowsTheCpToDissolveAndTheSupporters() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        BackendState.Account giver = server.state().signUp("5569711", "pw");
        giver.nick = "Ringbearer";
        // The giver is granted exactly the couple price, then sends one of gift 7 to this user;
        // the assertion after it shows this makes one couple.
        server.state().grantGold(giver.uid, BackendState.COUPLE_GIFT_PRICE);
        server.state().sendGift(giver, 7, 1, java.util.Collections.singletonList(me), 0, false);
        assertEquals(1, server.state().couplesOf(me).size());

        Activity page = AppDriver.openFromMe(main, R.id.rl_user_info);
        assertEquals(UserInfoActivity.class, page.getClass());
        RecyclerView items = ((UserInfoBinding) ((UserInfoActivity) page).getBinding()).photoList;
        // Waits until both the CP heart and an arrow are laid out, since the profile's items load
        // after the page opens.
        AppDriver.await(() -> rowWith(items, R.id.ivCpLove) != null && rowWith(items, R.id.iv_arrow) != null);
        assertEquals(java.util.Collections.emptyList(), AppDriver.textsOverTexts(page.getWindow().getDecorView()));
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(page.getWindow().getDecorView()));

        // the CP card's arrow lists the pairs
        AppDriver.tap(((View) rowWith(items, R.id.ivCpLove).getParent()).findViewById(R.id.iv_arrow));
        Activity pairs = AppDriver.start(AppDriver.awaitNextActivity(2000));
        assertEquals(CpListActivity.class, pairs.getClass());
        // layOut runs on every poll so that rows loaded later are measured before their texts are
        // read.
        AppDriver.await(() -> layOut(pairs).contains("Ringbearer"));

        // supporters: the title's arrow opens the ranking of who spent on me
        View title = findText(items, page.getString(R.string.userinfo_suppport));
        AppDriver.tap(((View) title.getParent()).findViewById(R.id.iv_arrow));
        Intent next = AppDriver.awaitNextActivity(2000);
        assertNotNull(next);
        Activity support = AppDriver.start(next);
        AppDriver.await(() -> layOut(support).contains("Ringbearer"));

        // CP: the card opens the pair's detail, whose dissolve asks first and then ends the pair
        AppDriver.tap(rowWith(items, R.id.ivCpLove));
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the pair's detail is a dialog fragment registered under the tag
        // "cpdialog".
        CpDialogFragment detail = (CpDialogFragment) ((UserInfoActivity) page).getSupportFragmentManager().findFragmentByTag("cpdialog");
        assertNotNull(detail);
        AppDriver.tap(((FragmentMyCpDialogV2Binding) detail.getBinding()).tvTip);
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the dissolve, then polls the server until this user has no couples.
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AppDriver.await(() -> server.state().couplesOf(me).isEmpty());
    }
}
