/*
 * Tests the room gift sheet against the backend. sheetInRoom builds a room whose owner sits on
 * seat 1. It then signs up and logs in a fresh user with optional gold and purse contents, enters
 * the room and shows a GiftDialog on a themed Activity. Each test drives the sheet by taps. A
 * normal send moves gold from the sender and charm to the owner. A noble gift without VIP, a purse
 * gift above its stock and a send with no gold are each stopped with balances unchanged. selected
 * reads the chosen gift through the pager adapter, and pickGift chooses one by its visible name.
 * The @After hook leaves and releases the room between tests.
 */
package com.vellador.xxm.room.giftdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.user.IUserCore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;

/** The room's gift sheet, with its recipient list, counts and the checks before a send. */
@RunWith(RobolectricTestRunner.class)
public class GiftDialogTest {

    /**
     * Started once and shared by all tests in the class.
     */
    private static BackendServer server;
    /**
     * Static counter mixed into phone numbers alongside the nanoTime suffix; it is never reset, so
     * it keeps growing across tests in the run.
     */
    private static int n;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @After
    public void leave() {
        // Leaves the socket room, then releases room data, after every test whatever its result.
        SocketActionManager.get().exitRoom();
        AvRoomDataManager.get().release();
    }

    /** A room whose owner sits on seat 1, with the app's new user (holding gold) inside; the open sheet. */
    private GiftDialog sheetInRoom(BackendState.Account owner, long gold) throws Exception {
        BackendState st = server.state();
        // Nick and avatar are set on the backend account before the room opens; the send test
        // later compares the recipient name shown on the sheet to this nick.
        owner.nick = "Owner " + owner.uid;
        owner.avatar = server.baseUrl() + "/bg/stock1.png";
        BackendState.Room room = st.openRoom(owner, new HashMap<>());
        st.enterRoom(owner, room);
        // ++n is applied before concatenation, so each call gets a new counter value followed by
        // nanoTime mod 100000.
        long me = AppDriver.signUpAndLogin("5557" + (++n) + System.nanoTime() % 100000);
        AppDriver.await(() -> CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null);
        // With 0, no gold is granted at all, which the no-balance test relies on.
        if (gold > 0) {
            st.grantGold(me, gold);
        }
        // JUnit makes a new instance per test, so this is null unless sheetInRoomWithPurse set it;
        // it runs after login and before entering the room.
        if (purseFill != null) {
            purseFill.accept(me);
        }
        assertEquals(200, AppDriver.enterRoom(room.roomId, owner.uid));
        // the room screen loads its owner's profile on entering
        CoreManager.getCore(IUserCore.class).requestUserInfo(owner.uid);
        AppDriver.await(() -> CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(owner.uid) != null);
        // Seats the owner on mic position 1 through the backend, then waits until the app's room
        // data sees it; the avatar list counts on that seat.
        AppDriver.post("/imroom/v1/updateQueue", owner, "roomId", "" + room.roomId, "micPosition", "1", "account", "" + owner.uid);
        AppDriver.await(() -> AvRoomDataManager.get().isOnMic(owner.uid));

        // the room screen runs in the app's theme
        org.robolectric.android.controller.ActivityController<Activity> host = Robolectric.buildActivity(Activity.class);
        host.get().setTheme(R.style.AppTheme);
        Activity room_ = host.setup().get();
        // Addressed to the owner by uid, nick and avatar; the final false is passed as it stands.
        GiftDialog dialog = new GiftDialog(room_, owner.uid, owner.nick, owner.avatar, false);
        dialog.show();
        ViewPager pager = dialog.findViewById(R.id.giftViewPager);
        // Waits until the pager has pages and a gift is selected, so tests can read the price or
        // send at once.
        AppDriver.await(() -> pager.getAdapter().getCount() > 0 && selected(dialog) != null);
        return dialog;
    }

    /** As sheetInRoom, with some of a gift already in the user's purse. */
    private GiftDialog sheetInRoomWithPurse(BackendState.Account owner, int giftId, int count) throws Exception {
        BackendState st = server.state();
        // the purse is filled as the user logs in; the gift list the app loads after login shows it
        purseFill = uid -> {
            st.account(uid).giftPurse.put(giftId, count);
            CoreManager.getCore(com.zalbevia.gift.IGiftCore.class).requestGiftInfos();
            AppDriver.await(() -> !CoreManager.getCore(com.zalbevia.gift.IGiftCore.class).getMysteryGiftInfoData().isEmpty());
        };
        // Passes 0 gold, so the purse is the user's only means of sending.
        return sheetInRoom(owner, 0);
    }

    /**
     * Hook given the new user's uid during sheetInRoom.
     */
    private java.util.function.LongConsumer purseFill;

    private static BackendState.Account newOwner() {
        // Owners take the 5558 prefix and the app's users 5557, so within one counter value the
        // two numbers never match.
        return server.state().signUp("5558" + (++n) + System.nanoTime() % 100000, "pw");
    }

    @Test
    public void sendsTheChosenCountToTheChosenSeatAndBothBalancesMove() throws Exception {
        BackendState.Account owner = newOwner();
        GiftDialog dialog = sheetInRoom(owner, 1000000);
        // Both checks must return empty lists: no text drawn over other text and no tappable view
        // that cannot be reached.
        assertEquals(Collections.emptyList(), AppDriver.textsOverTexts(dialog.getWindow().getDecorView()));
        assertEquals(Collections.emptyList(), AppDriver.untappable(dialog.getWindow().getDecorView()));
        BackendState.Account me = server.state().account(CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid());
        // the whole-mic row and the owner on seat 1
        RecyclerView avatars = dialog.findViewById(R.id.avatar_list);
        // Opening the single-person picker shows two rows, the whole-mic row at index 0 and the
        // owner at index 1.
        AppDriver.tap(dialog.findViewById(R.id.ll_single_people));
        assertEquals(View.VISIBLE, avatars.getVisibility());
        assertEquals(2, avatars.getAdapter().getItemCount());
        // The list is laid out by hand at 1080 wide so that getChildAt(1) returns a view; without
        // layout the RecyclerView has no children.
        layout(avatars);
        AppDriver.tap(avatars.getChildAt(1).findViewById(R.id.avatar_container));
        assertEquals(owner.nick, ((TextView) dialog.findViewById(R.id.tvSendToDisplayName)).getText().toString());

        // count 10 from the count popup
        AppDriver.tap(dialog.findViewById(R.id.lay_gift_number));
        // The count popup is taken as the latest PopupWindow the app has shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.tap(popup.getContentView().findViewById(R.id.number_10));
        assertEquals("10", ((TextView) dialog.findViewById(R.id.gift_number_text)).getText().toString());

        // The price is read from the selected gift, so the expected change follows whichever gift
        // the sheet opened on; at a price of 20, ten sent move 200 gold and add 200 charm.
        long price = selected(dialog).getGoldPrice();
        long goldBefore = me.goldNum;
        long charmBefore = owner.charmValue;
        AppDriver.tap(dialog.findViewById(R.id.btn_send));
        // Owner charm must rise by count times price; the gold check after it uses the same
        // product.
        AppDriver.await(() -> owner.charmValue == charmBefore + 10 * price);
        assertEquals(goldBefore - 10 * price, me.goldNum);
    }

    /** Taps the gift's cell on the sheet's open tab. */
    private static void pickGift(GiftDialog dialog, int giftId) {
        // The name comes from the app's gift data, and the cell is then found by its visible text.
        String name = CoreManager.getCore(com.zalbevia.gift.IGiftCore.class).findGiftInfoById(giftId).getGiftName();
        // Each attempt lays out the window again before searching, and await repeats until
        // clickText reports that it clicked.
        AppDriver.await(() -> {
            AppDriver.layOut(dialog.getWindow().getDecorView());
            return AppDriver.clickText(dialog.getWindow().getDecorView(), name);
        });
    }

    @Test
    public void nobleGiftsNeedAVipMember() throws Exception {
        BackendState.Account owner = newOwner();
        GiftDialog dialog = sheetInRoom(owner, 100000);
        long me = CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid();
        AppDriver.tap(dialog.findViewById(R.id.rb_gift_noble_tab));
        // Gift 8 is chosen on the noble tab; the new user has no VIP, so the send must be refused.
        pickGift(dialog, 8);
        assertEquals(8, selected(dialog).getGiftId());
        AppDriver.tap(dialog.findViewById(R.id.btn_send));
        AppDriver.await(() -> dialog.getContext().getString(R.string.you_are_not_aristocrat_you_gifts).equals(AppDriver.toastText()));
        // The 100000 gold granted in setup is untouched, and the owner's charm stays at 0.
        assertEquals(100000, server.state().account(me).goldNum);
        assertEquals(0, owner.charmValue);
    }

    @Test
    public void aPurseGiftCannotBeSentBeyondItsStock() throws Exception {
        BackendState.Account owner = newOwner();
        // Three of gift 9 go into the purse; a count of 10 is then chosen, more than the stock.
        GiftDialog dialog = sheetInRoomWithPurse(owner, 9, 3);
        long me = CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid();
        AppDriver.tap(dialog.findViewById(R.id.rb_gift_pack_tab));
        pickGift(dialog, 9);
        AppDriver.tap(dialog.findViewById(R.id.lay_gift_number));
        AppDriver.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.number_10));
        AppDriver.tap(dialog.findViewById(R.id.btn_send));
        AppDriver.await(() -> dialog.getContext().getString(R.string.gift_dialog_not_enough).equals(AppDriver.toastText()));
        // The purse still holds all 3 after the refusal.
        assertEquals(3, (int) server.state().account(me).giftPurse.get(9));
    }

    @Test
    public void aBalanceTooShortOffersTheRechargePage() throws Exception {
        BackendState.Account owner = newOwner();
        // With 0 gold, the send opens a confirm dialog instead of sending.
        GiftDialog dialog = sheetInRoom(owner, 0);
        AppDriver.tap(dialog.findViewById(R.id.btn_send));
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button must lead to the wallet screen, checked by the next activity's class
        // name.
        AppDriver.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = AppDriver.awaitNextActivity(2000);
        assertEquals("com.vellador.xxm.ui.me.wallet.activity.WalletActivity", next.getComponent().getClassName());
        assertEquals(0, owner.charmValue);
    }

    /** The gift the sheet has picked (the first normal gift when it opens). */
    private static com.zalbevia.gift.GiftInfo selected(GiftDialog dialog) {
        ViewPager pager = dialog.findViewById(R.id.giftViewPager);
        return ((com.vellador.xxm.room.gift.adapter.GiftPagerAdapter) pager.getAdapter()).getSelectedGift();
    }

    /**
     * Measures exactly 1080 wide and at most 1920 high, then lays out at the measured height so
     * the RecyclerView creates its child views for taps.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }
}
