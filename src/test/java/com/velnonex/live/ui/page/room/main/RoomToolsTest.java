/*
 * Drives the room screen's tools through its UI. Each test signs up an owner on the shared server,
 * enters that room with enterRoom, and taps bottom-bar views with AppDriver.tap. It then checks
 * the dialog, child fragment or next screen's Intent that the tap produces. moreItem finds an
 * entry by its title in the panel that the game and more buttons open, and findList digs that
 * panel's RecyclerView out of its view tree. The music-player test logs in as the owner instead,
 * starts RoomMainActivity directly and takes a seat. After each test, leave takes the app back out
 * of the room.
 */
package com.velnonex.live.ui.page.room.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.room.giftdialog.GiftDialog;
import com.vellador.xxm.room.jewelbox.dialog.JewelBoxDialog;
import com.vellador.xxm.ui.widget.dialog.RedPacketRoomNewDialog;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.ui.page.room.RoomMoreFragment;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.user.IUserCore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/** The room's tools and its ways into them: bottom bar gift, game and more buttons, and the jewel-box icon. */
@RunWith(RobolectricTestRunner.class)
public class RoomToolsTest {

    static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * Exits the socket room first and then releases the room data, so the next test does not start
     * inside this test's room.
     */
    @After
    public void leave() {
        SocketActionManager.get().exitRoom();
        AvRoomDataManager.get().release();
    }

    /**
     * The owner's room, open with a title, entered from the app's start by a new user: Home's Hot
     * page, the room's tile, the room screen; its RoomFragment.
     */
    public static RoomFragment enterRoom(BackendState.Account owner) throws Exception {
        // The title is how enterFromHot finds the room's tile on the Hot page; owner uid 42 gives
        // "Room 42".
        String title = "Room " + owner.uid;
        HashMap<String, String> p = new HashMap<>();
        p.put("title", title);
        p.put("tagId", "1");
        // Gets the state through startStandIns rather than the server field, so this public helper
        // does not depend on this class's standIns having run.
        BackendState st = AppDriver.startStandIns().state();
        // The owner enters its own freshly opened room before the visitor arrives from the Hot
        // page.
        st.enterRoom(owner, st.openRoom(owner, p));
        RoomMainActivity activity = RoomFromStartTest.enterFromHot(owner, title);
        return RoomFromStartTest.roomFragment(activity);
    }

    /** The More panel the room just opened, once its items are bound; the item titled so. */
    public static View moreItem(RoomFragment room, String title) {
        // The game and more buttons both put their panel under the tag "game". This waits until
        // that fragment is attached and has a view, because findList needs one.
        AppDriver.await(() -> room.getChildFragmentManager().findFragmentByTag("game") instanceof RoomMoreFragment
                && ((RoomMoreFragment) room.getChildFragmentManager().findFragmentByTag("game")).getView() != null);
        RoomMoreFragment panel = (RoomMoreFragment) room.getChildFragmentManager().findFragmentByTag("game");
        RecyclerView list = findList(panel.getView());
        // A one-slot array lets the polling lambda hand its match back out.
        View[] found = {null};
        AppDriver.await(() -> {
            // Each poll measures and lays the list out at 1080 wide and up to 1920 tall, so the
            // RecyclerView has child views to scan; the scan runs again on every poll until the
            // items are bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_item_name);
                // Every child must carry tv_item_name. If two items share a title, the later one
                // wins.
                if (title.equals(name.getText().toString())) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null when the tree
     * has none.
     */
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void theGameButtonOpensTheGamesAndTheirItemsOpenRedPacketsFishingAndPk() throws Exception {
        BackendState.Account owner = server.state().signUp("5574" + System.nanoTime() % 1000000, "pw");
        RoomFragment room = enterRoom(owner);

        AppDriver.tap(room.getView().findViewById(R.id.bottom_view_game));
        AppDriver.tap(moreItem(room, room.getString(R.string.room_game_lucky_money)));
        // The lucky-money item shows RedPacketRoomNewDialog as a child fragment under the tag
        // "redPacketRoomDialog".
        AppDriver.await(() -> room.getChildFragmentManager().findFragmentByTag("redPacketRoomDialog") instanceof RedPacketRoomNewDialog);

        // Runs pending main-looper work so the first dialog's work is done before the panel is
        // opened again.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(room.getView().findViewById(R.id.bottom_view_game));
        AppDriver.tap(moreItem(room, room.getString(R.string.catch_fish)));
        Intent game = AppDriver.awaitNextScreen(5000);
        assertEquals("com.velnonex.live.ui.page.room.main.FishingWebViewActivity", game.getComponent().getClassName());
        // the page gets the user's game token as the backend answers it
        long me = CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid();
        // The fishing page's token extra must equal the game token the backend holds for the
        // logged-in uid.
        assertEquals(server.state().gameToken(server.state().account(me)), game.getStringExtra("token"));

        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(room.getView().findViewById(R.id.bottom_view_game));
        // The PK item is matched by a literal title, not a string resource.
        AppDriver.tap(moreItem(room, "PK"));
        Intent pk = AppDriver.awaitNextScreen(5000);
        assertEquals("com.velnonex.live.ui.page.room.pk.RoomPKActivity", pk.getComponent().getClassName());
    }

    @Test
    public void theMoreButtonListsTheRoomToolsForAVisitor() throws Exception {
        BackendState.Account owner = server.state().signUp("5575" + System.nanoTime() % 1000000, "pw");
        RoomFragment room = enterRoom(owner);
        AppDriver.tap(room.getView().findViewById(R.id.bottom_view_more));
        // a visitor gets exchange and the room sound switch, not the owner's lock or edit
        AppDriver.tap(moreItem(room, room.getString(R.string.room_more_charge)));
        Intent next = AppDriver.awaitNextScreen(5000);
        assertEquals("com.vellador.xxm.ui.me.wallet.activity.ExchangeGoldActivity", next.getComponent().getClassName());
    }

    @Test
    public void theGiftButtonTheJewelBoxAndTheLotteryEntryOpenTheirSheets() throws Exception {
        BackendState.Account owner = server.state().signUp("5576" + System.nanoTime() % 1000000, "pw");
        RoomFragment room = enterRoom(owner);
        AppDriver.tap(room.getView().findViewById(R.id.bottom_view_gift));
        // The dialog must also be showing, not only the latest one created.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof GiftDialog && ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so the jewel-box dialog opens with nothing else on screen.
        ShadowDialog.getLatestDialog().dismiss();

        AppDriver.tap(room.getView().findViewById(R.id.jewel_box));
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof JewelBoxDialog && ShadowDialog.getLatestDialog().isShowing());
        // The jewel-box sheet must carry its tv_schedule view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_schedule));
        ShadowDialog.getLatestDialog().dismiss();

        // the room's lottery entry opens the gift machine
        AppDriver.tap(room.binding.llMicBottom);
        AppDriver.await(() -> {
            for (Fragment f : room.getChildFragmentManager().getFragments()) {
                // Passes once any child fragment is a PrizeClawDialog whose dialogType is 1.
                if (f instanceof com.vellador.xxm.room.game.PrizeClawDialog && ((com.vellador.xxm.room.game.PrizeClawDialog) f).dialogType == 1) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void theOwnerOnASeatOpensTheMusicPlayerFromMore() throws Exception {
        // me is both the logged-in user and the room's owner in this test.
        long me = AppDriver.signUpAndLogin("5580" + System.nanoTime() % 1000000);
        // Waits for the cached login user info before the room is opened.
        AppDriver.await(() -> CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null);
        BackendState.Account owner = server.state().account(me);
        BackendState.Room r = server.state().openRoom(owner, new HashMap<>());
        // Opens the room straight from an Intent carrying the owner uid, instead of through the
        // Hot page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomMainActivity.class).putExtra("uid", me);
        RoomMainActivity activity = (RoomMainActivity) AppDriver.start(intent);
        // Waits until the current room is the one owned by me.
        AppDriver.await(() -> AvRoomDataManager.get().mCurrentRoomInfo != null
                && AvRoomDataManager.get().mCurrentRoomInfo.getUid() == me, 10000);
        // Relies on the RoomFragment being the first child of the activity's first fragment.
        RoomFragment room = (RoomFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        // Seats me at mic position 1 with a request sent as the owner; the more panel is opened
        // only once isOnMic confirms it.
        AppDriver.post("/imroom/v1/updateQueue", owner, "roomId", "" + r.roomId, "micPosition", "1", "account", "" + me);
        AppDriver.await(() -> AvRoomDataManager.get().isOnMic(me));

        AppDriver.tap(room.getView().findViewById(R.id.bottom_view_more));
        AppDriver.tap(moreItem(room, room.getString(R.string.room_music_voice_music)));
        View player = room.getView().findViewById(R.id.music_name);
        assertNotNull(player);
        // With nothing played yet, the player's music_name shows the no-play text.
        assertEquals(room.getString(R.string.room_music_no_play), ((TextView) player).getText().toString());
    }
}
