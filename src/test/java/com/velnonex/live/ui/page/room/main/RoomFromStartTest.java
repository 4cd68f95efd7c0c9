/*
 * These tests drive the room screens under Robolectric against a backend server. Each test sets up
 * accounts, rooms and seats directly on BackendState, reaches the room through the app's UI
 * (mostly the Hot page tile, via enterFromHot), and then acts either by taps in the app or by HTTP
 * posts sent as other accounts. Checks look at both sides: the backend's room sets and maps, and
 * the client's AvRoomDataManager. Static helpers walk fragment and view trees and lay windows out
 * at fixed sizes so that lists bind their rows. The @After hook leaves the room so that one test's
 * entry does not carry into the next.
 */
package com.velnonex.live.ui.page.room.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.home.fragment.HomeHotFragment;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.manager.SocketHandleMsgManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The room from the app's start: Home → Hot → a room's tile opens RoomMainActivity, whose
 * RoomFragment enters the room; then what the user does inside it, with the room's owner as a
 * second member on their own client.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomFromStartTest {
    /**
     * Set once before the first test; every helper reads backend state through it.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @After
    public void leave() {
        // Leaving and releasing here resets the shared managers even when a test fails midway or
        // left the room minimised.
        SocketActionManager.get().exitRoom();
        AvRoomDataManager.get().release();
    }

    /**
     * Depth-first search: each fragment is tested before its children, and the first instance of
     * type found is returned. An empty list, or no match anywhere, gives null, which callers use
     * as a condition to wait on.
     */
    static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return f;
            Fragment inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * This is null until RoomMainActivity has attached its RoomFragment at some depth, so callers
     * wait for a non-null result before using it.
     */
    public static RoomFragment roomFragment(FragmentActivity activity) {
        return (RoomFragment) find(activity.getSupportFragmentManager().getFragments(), RoomFragment.class);
    }

    /** A new owner's open room with the given title. */
    static BackendState.Account ownerWithRoom(String title) {
        BackendState st = server.state();
        // The remainder of nanoTime keeps account names distinct across calls; for example, 123456
        // gives "5553123456".
        BackendState.Account owner = st.signUp("5553" + System.nanoTime() % 1000000, "pw");
        owner.nick = "Owner " + title;
        HashMap<String, String> p = new HashMap<>();
        // The same title string is what enterFromHot looks for on the Hot page, so callers pass it
        // to both.
        p.put("title", title);
        p.put("tagId", "1");
        // The owner joins the room on the backend only; anything the owner does later is sent as
        // posts under their account.
        st.enterRoom(owner, st.openRoom(owner, p));
        return owner;
    }

    /** A new account named nick, in the room on the backend. */
    static BackendState.Account fanIn(BackendState.Room r, String nick) {
        // The prefix differs from the owners' prefix, so a fan's account name does not collide
        // with an owner's made in the same microsecond range.
        BackendState.Account fan = server.state().signUp("5556" + System.nanoTime() % 1000000, "pw");
        fan.nick = nick;
        server.state().enterRoom(fan, r);
        return fan;
    }

    /** Lays the activity's window out as a phone screen would, so lists bind their rows. */
    static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The window is forced to 1080 by 20000 with EXACTLY specs. The tall height lets lists
        // bind far more rows than one screen would, and visibleTexts then reads what was bound.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return AppDriver.visibleTexts(activity);
    }

    /** The main screen the last enterFromHot started. */
    static MainActivity main;

    /** The screen goes behind another and comes back, as when a screen opened over it closes. */
    static void backTo(Activity activity) throws Exception {
        // A fresh Instrumentation is used only to dispatch the pause and resume callbacks on the
        // given activity. This lets Main re-read room state, which the mini bar checks depend on.
        android.app.Instrumentation instrumentation = new android.app.Instrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        // its fragments resume after it
        java.lang.reflect.Method postResume = Activity.class.getDeclaredMethod("onPostResume");
        postResume.setAccessible(true);
        postResume.invoke(activity);
    }

    /** Logs a new user in, starts the app and taps the room's tile on Home's Hot page; the room screen, entered. */
    static RoomMainActivity enterFromHot(BackendState.Account owner, String title) throws Exception {
        // startLoggedIn provides the started MainActivity of a newly logged-in user.
        return enterFromHot(AppDriver.startLoggedIn(), owner, title);
    }

    /** Taps the room's tile on Home's Hot page of the started app; the room screen, entered. */
    public static RoomMainActivity enterFromHot(MainActivity main, BackendState.Account owner, String title) throws Exception {
        // Kept so that a test can later call backTo(main) on this same screen.
        RoomFromStartTest.main = main;
        // The Hot fragment can sit inside another fragment's child manager, so the recursive find
        // is used, and the test waits until it exists and has a view.
        AppDriver.await(() -> find(main.getSupportFragmentManager().getFragments(), HomeHotFragment.class) != null);
        HomeHotFragment hot = (HomeHotFragment) find(main.getSupportFragmentManager().getFragments(), HomeHotFragment.class);
        AppDriver.await(() -> hot.getView() != null);
        RecyclerView list = hot.getView().findViewById(R.id.recycler_view);
        View[] tile = {null};
        // the three hottest rooms stand in the header's tiles, the others in the list's rows
        int[][] top = {{R.id.tv_room_title_first, R.id.ll_first}, {R.id.tv_room_title_second, R.id.ll_second}, {R.id.tv_room_title_third, R.id.ll_third}};
        AppDriver.await(() -> {
            // Each poll measures with 0 specs (UNSPECIFIED) and lays out at 1000 by 50000. This
            // gives holders to items that have loaded since the last poll; positions without a
            // holder are skipped.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 50000);
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                TextView name = holder == null ? null : holder.itemView.findViewById(R.id.tv_room_title);
                // Matches overwrite earlier ones, so the last match in adapter order wins. A
                // header title counts only while it is shown, and the tile is then its container
                // instead of the row's rl_room1.
                if (name != null && title.contentEquals(name.getText())) tile[0] = holder.itemView.findViewById(R.id.rl_room1);
                for (int[] t : top) {
                    TextView topName = holder == null ? null : holder.itemView.findViewById(t[0]);
                    if (topName != null && topName.isShown() && title.contentEquals(topName.getText())) tile[0] = holder.itemView.findViewById(t[1]);
                }
            }
            return tile[0] != null;
        });
        // the user scrolls the page to the tile
        list.scrollToPosition(list.getChildAdapterPosition(list.findContainingItemView(tile[0])));
        // Idling the main looper runs the scroll and layout that were just posted, so the tile is
        // in place when it is tapped.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        AppDriver.tap(tile[0]);
        // The test waits up to 3000 ms for the started intent and checks it: the owner's uid extra
        // is what selects the room. The activity is then started by hand.
        Intent next = AppDriver.awaitNextActivity(3000);
        assertEquals(RoomMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(owner.uid, next.getLongExtra("uid", 0));
        RoomMainActivity room = (RoomMainActivity) AppDriver.start(next);
        // The room counts as entered once the manager holds current room info and the RoomFragment
        // is attached.
        AppDriver.await(() -> AvRoomDataManager.get().mCurrentRoomInfo != null && roomFragment(room) != null);
        return room;
    }

    /** What the owner's own client pulls from the room: the text messages' contents. */
    static List<String> ownerSees(BackendState.Account owner) throws Exception {
        long roomId = server.state().roomOf(owner.uid).roomId;
        // The log is read from the start (since "0") with the owner's credentials. Only entries on
        // the text route are kept, so gift messages sent on ROUTE_MESSAGE do not appear.
        JsonArray log = AppDriver.post("/imroom/v1/pull", owner, "roomId", "" + roomId, "since", "0").getAsJsonArray("data");
        List<String> out = new ArrayList<>();
        for (JsonElement e : log) {
            if (SocketHandleMsgManager.ROUTE_TEXT.equals(e.getAsJsonObject().get("route").getAsString())) {
                out.add(e.getAsJsonObject().get("content").getAsString());
            }
        }
        return out;
    }

    @Test
    public void entersFromHomeThenMinimisesAndLeaves() throws Exception {
        BackendState.Account owner = ownerWithRoom("Tea corner");
        RoomMainActivity room = enterFromHot(owner, "Tea corner");
        long me = com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid();
        BackendState.Room r = server.state().roomOf(owner.uid);
        // Entering through the tile must have made the app's user a member on the backend.
        assertTrue(r.members.contains(me));
        assertEquals(owner.uid, AvRoomDataManager.get().mCurrentRoomInfo.getUid());
        RoomFragment fragment = roomFragment(room);
        assertTrue(texts(room).contains("Tea corner"));
        assertEquals(Collections.emptyList(), AppDriver.untappable(room.getWindow().getDecorView()));
        // Seat views carry their number in the id name, so they are resolved by name; mic_nick_1
        // belongs to the first seat.
        assertNotNull(fragment.getBinding().microView.findViewById(room.getResources().getIdentifier("mic_nick_1", "id", room.getPackageName())));

        // the visit leaves a footprint; the top bar's collect icon collects the room and goes
        AppDriver.await(() -> server.state().account(me).visitedRooms.containsKey(owner.uid));
        View collect = fragment.getBinding().micViewModel.closeImage;
        AppDriver.await(() -> collect.getVisibility() == View.VISIBLE);
        AppDriver.tap(collect);
        // The icon must disappear and the backend must list the owner's room among the user's
        // collected rooms before the toast is read.
        AppDriver.await(() -> collect.getVisibility() == View.GONE && server.state().account(me).collectedRooms.contains(owner.uid));
        assertEquals(room.getString(R.string.collect_success), AppDriver.toastText());

        // the header's more button minimises: the screen goes, the room stays entered
        AppDriver.tap(fragment.getBinding().micViewModel.bottomLayout);
        // After minimising, the screen is finishing, yet the room is still entered on both sides:
        // backend membership and current room info remain.
        assertTrue(AvRoomDataManager.get().isMinimize());
        assertTrue(room.isFinishing());
        assertTrue(r.members.contains(me));
        assertNotNull(AvRoomDataManager.get().mCurrentRoomInfo);

        // back on Main, its mini bar shows the room; its close button leaves it, and the bar stays away
        backTo(main);
        View leave = main.findViewById(R.id.iv_room_mini_close);
        // The resume above lets Main show the mini bar for the still-entered room.
        assertTrue(leave.isShown());
        AppDriver.tap(leave);
        AppDriver.await(() -> !r.members.contains(me));
        // A second pause and resume checks that the bar does not return once the room has been
        // left.
        backTo(main);
        assertFalse(leave.isShown());

        // opened again, the close button leaves the room
        RoomMainActivity again = (RoomMainActivity) AppDriver.start(new Intent(room, RoomMainActivity.class).putExtra("uid", owner.uid));
        // Reopening the screen must clear the minimise flag before the close control is tapped.
        AppDriver.await(() -> roomFragment(again) != null && !AvRoomDataManager.get().isMinimize());
        AppDriver.tap(roomFragment(again).getBinding().llGame);
        // Closing finishes the screen, clears the current room info, and removes the user from the
        // backend's members.
        AppDriver.await(() -> again.isFinishing() && AvRoomDataManager.get().mCurrentRoomInfo == null);
        AppDriver.await(() -> !r.members.contains(me));
    }

    @Test
    public void aRoomLeftBeforeItsEntryIsAnsweredStaysLeft() throws Exception {
        BackendState.Account owner = ownerWithRoom("Short visit");
        AppDriver.signUpAndLogin("5554" + System.nanoTime() % 1000000);
        // Only the room id and the owner's uid are filled in for the entry request.
        com.zalbevia.room.bean.RoomInfo info = new com.zalbevia.room.bean.RoomInfo();
        info.setRoomId(server.state().roomOf(owner.uid).roomId);
        info.setUid(owner.uid);
        boolean[] told = {false};
        // The callback marks told on success and on error alike, so any answer at all would fail
        // the test.
        SocketActionManager.get().enterRoom(info, new com.pelridor.xchat_framework.im.IMProCallBack() {
            @Override
            public void onSuccessPro(com.pelridor.xchat_framework.im.IMReportBean imReportBean) {
                told[0] = true;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                told[0] = true;
            }
        });
        // exitRoom follows enterRoom with no wait in between, so the leave is issued before any
        // answer to the entry can be handled.
        SocketActionManager.get().exitRoom();
        // awaitQuiet gives a late answer time to arrive; afterwards the room must still be unset
        // and the callback never called.
        AppDriver.awaitQuiet();
        assertEquals(null, AvRoomDataManager.get().mCurrentRoomInfo);
        assertFalse(told[0]);
    }

    /** The seat at the position as it shows (mic_avatar_1 is position 0): its avatar, or while empty its lock or up image. */
    public static View seat(RoomMainActivity room, int position) {
        // Pending main-thread work runs first, so visibility reflects the latest seat state.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View micro = roomFragment(room).getBinding().microView;
        // The order matters: the first shown view among avatar, lock image and up image is the
        // seat's tap target. For example, position 2 tries mic_avatar_3, then mic_lock_image_3,
        // then mic_up_image_3.
        for (String part : new String[]{"mic_avatar_", "mic_lock_image_", "mic_up_image_"}) {
            View view = micro.findViewById(room.getResources().getIdentifier(part + (position + 1), "id", room.getPackageName()));
            if (view != null && view.isShown()) return view;
        }
        throw new AssertionError("seat " + position + " shows nothing");
    }

    /** Types into the room's input and presses send, as the bottom bar's message button lets the user. */
    static void say(RoomMainActivity room, String text) {
        RoomFragment fragment = roomFragment(room);
        // The message button opens the input bar, which must be visible before text is typed and
        // sent.
        AppDriver.tap(fragment.getBinding().bottomView.findViewById(R.id.bottom_view_msg));
        assertEquals(View.VISIBLE, fragment.getBinding().bottomLayout.getVisibility());
        fragment.getBinding().messageInput.setText(text);
        AppDriver.tap(AppDriver.findText(fragment.getBinding().bottomLayout, room.getString(R.string.nim_message_send)));
    }

    @Test
    public void twoMembersSeeEachOthersSeatsAndChat() throws Exception {
        BackendState st = server.state();
        // The word is registered on the backend before the app fetches its rules, so the later
        // masking check has something to mask.
        st.addSensitiveWord("rudeword");
        BackendState.Account owner = ownerWithRoom("Jazz den");
        RoomMainActivity room = enterFromHot(owner, "Jazz den");
        long me = com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid();
        BackendState.Room r = st.roomOf(owner.uid);

        // the owner takes seat 1 and greets the room from their own client
        AppDriver.post("/imroom/v1/updateQueue", owner, "roomId", "" + r.roomId, "micPosition", "1", "account", "" + owner.uid);
        AppDriver.post("/imroom/v1/send", owner, "roomId", "" + r.roomId, "route", SocketHandleMsgManager.ROUTE_TEXT, "content", "welcome all");
        // Waits up to 10000 ms for both the owner's seat name and the greeting to appear in the
        // laid-out texts.
        AppDriver.await(() -> texts(room).contains("Owner Jazz den") && texts(room).stream().anyMatch(t -> t.contains("welcome all")), 10000);
        // the header, the seats, the room's entries, the chat and the bottom bar show apart
        assertEquals(Collections.emptyList(), AppDriver.textsOverTexts(room.getWindow().getDecorView()));

        // the app's user taps the empty third seat (position 2) and goes up; the owner's room shows them there
        AppDriver.tap(seat(room, 2));
        // r.seats maps position to uid, so position 2 must now hold the user's uid; the client
        // must then report the user on the mic.
        AppDriver.await(() -> Long.valueOf(me).equals(r.seats.get(2)));
        AppDriver.await(() -> AvRoomDataManager.get().isOnMic(me));

        // and answers; the owner's client receives it
        say(room, "hello owner");
        AppDriver.await(() -> {
            try {
                // ownerSees throws checked exceptions, so inside the condition lambda they are
                // rethrown as an AssertionError.
                return ownerSees(owner).contains("hello owner");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // only the owner's line is labelled as theirs
        AppDriver.await(() -> texts(room).stream().anyMatch(t -> t.contains("hello owner")));
        // The label string is room_fetch_gift_tips_33. If the count is not 1, the visible texts
        // are printed as the failure message.
        assertEquals(texts(room).toString(), 1, texts(room).stream().filter(room.getString(R.string.room_fetch_gift_tips_33)::equals).count());

        // the bar's Close closes it
        AppDriver.tap(AppDriver.findText(roomFragment(room).getBinding().bottomLayout, room.getString(R.string.close_text)));
        assertEquals(View.GONE, roomFragment(room).getBinding().bottomLayout.getVisibility());

        // a sensitive word goes out masked once the app has the rules (Main fetches them after login)
        AppDriver.await(() -> com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.user.VersionsCore.class)
                .getSensitiveWordData().contains("rudeword"), 20000);
        say(room, "you rudeword");
        AppDriver.await(() -> {
            try {
                // The exact mask is not pinned: the line must start with "you", lack the word, and
                // contain at least one asterisk.
                return ownerSees(owner).stream().anyMatch(t -> t.startsWith("you") && !t.contains("rudeword") && t.contains("*"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // the user leaves their seat from it; the owner leaves the room, and their seat is free
        AppDriver.tap(seat(room, 2));
        pick(room.getString(R.string.room_down_mic));
        AppDriver.await(() -> !r.seats.containsValue(me) && !AvRoomDataManager.get().isOnMic(me));
        // The owner leaves through their own post; their seat must then clear on the backend and
        // in the client.
        AppDriver.post("/userroom/out", owner);
        AppDriver.await(() -> !r.seats.containsValue(owner.uid) && !AvRoomDataManager.get().isOnMic(owner.uid));
    }

    @Test
    public void giftsFromAnotherMemberShowTheirLinesAndPlayTheirEffectsInTurn() throws Exception {
        BackendState st = server.state();
        BackendState.Account owner = ownerWithRoom("Gift hall");
        BackendState.Room r = st.roomOf(owner.uid);
        BackendState.Account fan = fanIn(r, "Fan Fay");
        RoomMainActivity room = enterFromHot(owner, "Gift hall");
        // Waits until the client's gift core knows gift id 5 before any gift is sent.
        AppDriver.await(() -> com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.gift.IGiftCore.class).findGiftInfoById(5) != null);

        // the fan's client sends the owner a castle and a sports car, two gifts with effects
        for (int giftId : new int[]{5, 4}) {
            com.zalbevia.gift.GiftReceiveInfo info = new com.zalbevia.gift.GiftReceiveInfo();
            info.setUid(fan.uid);
            info.setNick(fan.nick);
            info.setGiftId(giftId);
            info.setGiftNum(1);
            info.setTargetUid(owner.uid);
            // The attachment is built with the app's own class, so toJson yields a payload in the
            // form the client reads.
            com.zalbevia.im.custom.bean.GiftAttachment gift = new com.zalbevia.im.custom.bean.GiftAttachment(3, 1);
            gift.setGiftRecieveInfo(info);
            // Gifts are posted on ROUTE_MESSAGE, not the text route, so they reach the room's chat
            // and effects but not ownerSees.
            AppDriver.post("/imroom/v1/send", fan, "roomId", "" + r.roomId, "route", SocketHandleMsgManager.ROUTE_MESSAGE, "attachment", gift.toJson());
        }
        // the chat shows them; the first effect ends before the second starts
        AppDriver.await(() -> texts(room).contains("Fan Fay"));
        com.opensource.svgaplayer.SVGAImageView effect = roomFragment(room).getBinding().giftView.findViewById(R.id.svga_imageview);
        AppDriver.await(effect::isAnimating);
        // The first effect's drawable is kept so the switch can be seen. A different drawable
        // while the view is animating means the second effect has started, and the first drawable
        // must by then report cleared.
        android.graphics.drawable.Drawable first = effect.getDrawable();
        AppDriver.await(() -> effect.isAnimating() && effect.getDrawable() != first);
        assertTrue(((com.opensource.svgaplayer.SVGADrawable) first).getCleared());
    }

    /** The room chat's gift line from the sender to the recipient: its count image shown (null if none yet). */
    static View giftLine(RoomMainActivity room, String sender, String recipient) {
        // listWith locates the chat's RecyclerView by its RoomMessageAdapter. Only currently
        // laid-out children are searched.
        RecyclerView chat = AppDriver.listWith(roomFragment(room).getView(), com.velnonex.live.ui.widget.msg.RoomMessageAdapter.class);
        for (int i = 0; i < chat.getChildCount(); i++) {
            TextView to = chat.getChildAt(i).findViewById(R.id.tvRecipientName);
            TextView from = chat.getChildAt(i).findViewById(R.id.tv_display_name);
            View count = chat.getChildAt(i).findViewById(R.id.ivGiftNumber);
            // A row matches by recipient and sender name, and only once its count image has a
            // drawable; otherwise null keeps the caller's wait polling.
            if (to != null && recipient.contentEquals(to.getText()) && sender.contentEquals(from.getText())
                    && ((android.widget.ImageView) count).getDrawable() != null) {
                return chat.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void roseToASeatAndToAllSeatsShowsALinePerRecipientWithItsCount() throws Exception {
        BackendState st = server.state();
        BackendState.Account owner = ownerWithRoom("Rose garden");
        BackendState.Room r = st.roomOf(owner.uid);
        BackendState.Account fan = fanIn(r, "Fan Flo");
        // The chained assignment gives both accounts the same backend avatar URL.
        owner.avatar = fan.avatar = server.baseUrl() + "/bg/stock1.png";
        // The owner takes seat 1 and the fan takes seat 2 before the user enters, so the gift
        // sheet has two seated recipients.
        AppDriver.post("/imroom/v1/updateQueue", owner, "roomId", "" + r.roomId, "micPosition", "1", "account", "" + owner.uid);
        AppDriver.post("/imroom/v1/updateQueue", fan, "roomId", "" + r.roomId, "micPosition", "2", "account", "" + fan.uid);
        RoomMainActivity room = enterFromHot(owner, "Rose garden");
        BackendState.Account me = st.account(com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid());
        // The user gets 100000 gold on the backend so that both sends can be paid.
        st.grantGold(me.uid, 100000);
        AppDriver.await(() -> AvRoomDataManager.get().isOnMic(owner.uid) && AvRoomDataManager.get().isOnMic(fan.uid));

        // the bottom bar's gift button; Rose is on the sheet's Gifts tab, 10 of them to the owner's seat
        AppDriver.tap(roomFragment(room).getBinding().bottomView.findViewById(R.id.bottom_view_gift));
        AppDriver.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.vellador.xxm.room.giftdialog.GiftDialog);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Each poll lays the sheet out again until the Rose item is bound and clickText reports
        // that it clicked it.
        AppDriver.await(() -> {
            AppDriver.layOut(sheet.getWindow().getDecorView());
            return AppDriver.clickText(sheet.getWindow().getDecorView(), "Rose");
        });
        AppDriver.tap(sheet.findViewById(R.id.lay_gift_number));
        // The count control opens a popup window; number_10 in it sets the count to ten.
        AppDriver.tap(org.robolectric.Shadows.shadowOf(room.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.number_10));
        // This control switches the send target; here it leads to the avatar list, where the
        // owner's row is chosen.
        AppDriver.tap(sheet.findViewById(R.id.ll_single_people));
        RecyclerView avatars = sheet.findViewById(R.id.avatar_list);
        AppDriver.clickRow(avatars, owner.nick, R.id.avatar_container);
        AppDriver.tap(sheet.findViewById(R.id.btn_send));
        // The send is complete when the owner's charm reaches 100 and the chat shows the user's
        // gift line to the owner with its count image.
        AppDriver.await(() -> owner.charmValue == 100 && giftLine(room, me.nick, owner.nick) != null);

        // all seats: a line for each
        AppDriver.tap(sheet.findViewById(R.id.ll_single_people));
        AppDriver.layOut(avatars);
        // After the target is switched back, the first avatar row's seat_container selects every
        // seat.
        AppDriver.tap(avatars.getChildAt(0).findViewById(R.id.seat_container));
        AppDriver.tap(sheet.findViewById(R.id.btn_send));
        AppDriver.await(() -> fan.charmValue == 100 && giftLine(room, me.nick, fan.nick) != null);
        // The second send reaches the owner as well, so the owner's charm rises from 100 to 200,
        // the same as the fan's 100 from that single send.
        assertEquals(200, owner.charmValue);
    }

    /** Clicks the item of the latest action sheet that reads the given text. */
    public static void pick(String item) {
        // An action sheet must already be showing; the latest dialog is taken as that sheet.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        java.util.ArrayList<View> views = new java.util.ArrayList<>();
        // findViewsWithText matches views whose text contains the item, ignoring case. The first
        // match in tree order is tapped.
        sheet.getWindow().getDecorView().findViewsWithText(views, item, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + item, views.isEmpty());
        AppDriver.tap(views.get(0));
    }

    @Test
    public void aManagerLocksAndForbidsSeatsAndTakesMembersDownAndOut() throws Exception {
        BackendState st = server.state();
        BackendState.Account owner = ownerWithRoom("Quiz hall");
        BackendState.Room r = st.roomOf(owner.uid);
        BackendState.Account singer = st.signUp("5554" + System.nanoTime() % 1000000, "pw");
        st.enterRoom(singer, r);
        // The singer takes seat 0 before the user enters, so that seat shows an avatar.
        AppDriver.post("/imroom/v1/updateQueue", singer, "roomId", "" + r.roomId, "micPosition", "0", "account", "" + singer.uid);
        RoomMainActivity room = enterFromHot(owner, "Quiz hall");
        long me = com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid();

        // the owner names the user a manager; back in the room, the user is one
        AppDriver.post("/imroom/v1/markManager", owner, "roomId", "" + r.roomId, "roomUid", "" + owner.uid, "account", "" + me, "mark", "true");
        // The user minimises and reopens the room. The wait then requires the client to report the
        // user as a room admin and the singer as on the mic.
        AppDriver.tap(roomFragment(room).getBinding().micViewModel.bottomLayout);
        RoomMainActivity again = (RoomMainActivity) AppDriver.start(new Intent(room, RoomMainActivity.class).putExtra("uid", owner.uid));
        AppDriver.await(() -> roomFragment(again) != null && AvRoomDataManager.get().isRoomAdmin() && AvRoomDataManager.get().isOnMic(singer.uid));

        // an empty seat: lock it; the singer can no longer take it
        AppDriver.tap(seat(again, 3));
        pick(again.getString(R.string.lock_mic));
        AppDriver.await(() -> r.lockedPositions.contains(3));
        // Any code other than 200 counts as refused.
        assertFalse(AppDriver.post("/imroom/v1/updateQueue", singer, "roomId", "" + r.roomId, "micPosition", "3", "account", "" + singer.uid)
                .get("code").getAsInt() == 200);
        // and forbid its voice
        AppDriver.tap(seat(again, 3));
        pick(again.getString(R.string.forbid_mic));
        AppDriver.await(() -> r.mutedPositions.contains(3));
        // Exactly one seat is muted, so the forbid acted on seat 3 alone.
        assertEquals(1, r.mutedPositions.size());
        // a seat the owner locks from their client shows locked here
        AppDriver.post("/room/mic/lockpos", owner, "roomUid", "" + owner.uid, "position", "4", "state", "1");
        // The client's queue entry for position 4 must pick up the owner's lock.
        AppDriver.await(() -> AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(4).mRoomMicInfo.isMicLock());

        // the singer's seat: take them down, then, back up, out of the room
        AppDriver.tap(seat(again, 0));
        pick(again.getString(R.string.room_kick_down_mic));
        AppDriver.await(() -> !r.seats.containsValue(singer.uid) && !AvRoomDataManager.get().isOnMic(singer.uid));
        // The singer goes back up through their own post, and the test waits for the client to see
        // it before the kick-out.
        AppDriver.post("/imroom/v1/updateQueue", singer, "roomId", "" + r.roomId, "micPosition", "0", "account", "" + singer.uid);
        AppDriver.await(() -> AvRoomDataManager.get().isOnMic(singer.uid));
        AppDriver.tap(seat(again, 0));
        pick(again.getString(R.string.room_kick_out));
        AppDriver.await(() -> !r.members.contains(singer.uid) && !AvRoomDataManager.get().isOnMic(singer.uid));
    }

    /** The room's owner, a member on seat 0, and the app's user in the room as its manager. */
    static RoomMainActivity managerInRoom(BackendState.Account owner, String title, BackendState.Account singer) throws Exception {
        BackendState.Room r = server.state().roomOf(owner.uid);
        server.state().enterRoom(singer, r);
        AppDriver.post("/imroom/v1/updateQueue", singer, "roomId", "" + r.roomId, "micPosition", "0", "account", "" + singer.uid);
        RoomMainActivity room = enterFromHot(owner, title);
        long me = com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid();
        // The test marks the user as manager only after entering, so reopening below is what
        // brings the new role into the client.
        AppDriver.post("/imroom/v1/markManager", owner, "roomId", "" + r.roomId, "roomUid", "" + owner.uid, "account", "" + me, "mark", "true");
        AppDriver.tap(roomFragment(room).getBinding().micViewModel.bottomLayout);
        RoomMainActivity again = (RoomMainActivity) AppDriver.start(new Intent(room, RoomMainActivity.class).putExtra("uid", owner.uid));
        // This returns the reopened screen; the first room screen is already finishing after the
        // minimise.
        AppDriver.await(() -> roomFragment(again) != null && AvRoomDataManager.get().isRoomAdmin() && AvRoomDataManager.get().isOnMic(singer.uid));
        return again;
    }

    /** The row of a list whose text reads the given title, after laying the list out. */
    static View row(Activity activity, RecyclerView list, String title) {
        View[] found = {null};
        try {
            AppDriver.await(() -> {
                // texts lays out the activity's window. The list may live in another window, such
                // as a dialog, so its own root is laid out as well.
                texts(activity);
                View root = list.getRootView();
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 20000);
                for (int i = 0; i < list.getChildCount(); i++) {
                    java.util.ArrayList<View> views = new java.util.ArrayList<>();
                    list.getChildAt(i).findViewsWithText(views, title, View.FIND_VIEWS_WITH_TEXT);
                    // Later children overwrite earlier ones, so the last matching row wins.
                    if (!views.isEmpty()) found[0] = list.getChildAt(i);
                }
                return found[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no row " + title + " in " + AppDriver.visibleTexts(activity));
        }
        return found[0];
    }

    @Test
    public void aManagerClosesTheChatAndBlocksASeatsVoiceFromSettings() throws Exception {
        BackendState st = server.state();
        BackendState.Account owner = ownerWithRoom("Book club");
        BackendState.Room r = st.roomOf(owner.uid);
        BackendState.Account singer = st.signUp("5554" + System.nanoTime() % 1000000, "pw");
        singer.nick = "Reader Rae";
        RoomMainActivity room = managerInRoom(owner, "Book club", singer);

        // the room's setting button opens the settings; the manager closes the public chat
        AppDriver.tap(roomFragment(room).getBinding().ivGift);
        Intent next = AppDriver.awaitNextActivity(3000);
        assertEquals(com.velnonex.live.ui.page.room.RoomSettingActivity.class.getName(), next.getComponent().getClassName());
        Activity settings = AppDriver.start(next);
        RecyclerView list = findList(settings.getWindow().getDecorView());
        com.kyleduo.switchbutton.SwitchButton chat = row(settings, list, settings.getString(R.string.room_item_chat)).findViewById(R.id.switch_button);
        // The switch starts checked. One tap must set publicChatSwitch to 1 on both the backend
        // and the client's room info.
        assertTrue(chat.isChecked());
        AppDriver.tap(chat);
        AppDriver.await(() -> r.publicChatSwitch == 1 && AvRoomDataManager.get().mCurrentRoomInfo.getPublicChatSwitch() == 1);

        // back in the room, nothing typed goes out
        say(room, "is anyone here");
        // With the chat closed, sending only shows the room_ban_screen toast, and the owner's log
        // never gets the line.
        assertEquals(room.getString(R.string.room_ban_screen), AppDriver.toastText());
        assertFalse(ownerSees(owner).contains("is anyone here"));

        // the ban-mic list shows who sits where; blocking the singer's seat takes their voice
        AppDriver.tap(row(settings, list, settings.getString(R.string.room_setting_ban_mic_list)).findViewById(R.id.image_view));
        next = AppDriver.awaitNextActivity(3000);
        assertEquals(com.velnonex.live.ui.page.room.banmiclist.BanMicListActivity.class.getName(), next.getComponent().getClassName());
        Activity banList = AppDriver.start(next);
        RecyclerView seats = findList(banList.getWindow().getDecorView());
        // dt_opration in the singer's row is the ban control; the backend must then list the
        // singer's uid as voice-blocked.
        AppDriver.tap(row(banList, seats, "Reader Rae").findViewById(R.id.dt_opration));
        AppDriver.await(() -> r.blockedVoice.contains(singer.uid));
    }

    /**
     * Depth-first search that includes the view itself; it returns the first RecyclerView found,
     * or null when the tree has none.
     */
    static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theOwnerRunsTheirRoomFromHomesMinePage() throws Exception {
        BackendState st = server.state();
        BackendState.Account other = ownerWithRoom("Night owls");
        MainActivity main = AppDriver.startLoggedIn();
        long me = com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid();
        HashMap<String, String> p = new HashMap<>();
        p.put("title", "My place");
        p.put("avatar", "http://127.0.0.1/cover.png");
        // The app's user gets a room directly on the backend, so Mine's card has one to open.
        BackendState.Room r = st.openRoom(st.account(me), p);
        BackendState.Account guest = st.signUp("5555" + System.nanoTime() % 1000000, "pw");
        guest.nick = "Guest Gil";
        st.enterRoom(guest, r);
        // A single collect by the guest; the info sheet below must show "1".
        st.collectRoom(guest, me, true);

        // Home's Mine page: the own room's card opens it
        AppDriver.await(() -> find(main.getSupportFragmentManager().getFragments(), com.velnonex.live.ui.page.home.minerecord.MineRecordFragment.class) != null);
        com.velnonex.live.ui.page.home.minerecord.MineRecordFragment mine = (com.velnonex.live.ui.page.home.minerecord.MineRecordFragment)
                find(main.getSupportFragmentManager().getFragments(), com.velnonex.live.ui.page.home.minerecord.MineRecordFragment.class);
        // contentLayout on Mine's page is the room card; its intent must carry the user's own uid.
        AppDriver.tap(mine.getBinding().contentLayout);
        Intent next = AppDriver.awaitNextActivity(3000);
        assertEquals(me, next.getLongExtra("uid", 0));
        RoomMainActivity room = (RoomMainActivity) AppDriver.start(next);
        // Waits until the client knows the user as owner; an owner's screen hides the collect
        // icon.
        AppDriver.await(() -> roomFragment(room) != null && AvRoomDataManager.get().isRoomOwner());
        RoomFragment fragment = roomFragment(room);
        assertEquals(View.GONE, fragment.getBinding().micViewModel.closeImage.getVisibility());

        // an empty seat: the owner brings the guest onto it from the room's members
        AppDriver.tap(seat(room, 1));
        pick(room.getString(R.string.embrace_up_mic));
        android.app.Dialog invite = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(invite instanceof com.vellador.xxm.room.widget.dialog.RoomInviteDialog);
        RecyclerView members = findList(invite.getWindow().getDecorView());
        // The invite dialog fills its members asynchronously; tapping only after rows exist avoids
        // clicking an empty list.
        AppDriver.await(() -> members.getAdapter().getItemCount() > 0);
        AppDriver.clickRow(members, "Guest Gil");
        // Picking the guest seats them at position 1, the empty seat that was tapped.
        AppDriver.await(() -> AvRoomDataManager.get().getMicPosition(guest.uid) == 1);

        // the online count lists the members
        AppDriver.tap(fragment.getBinding().contentLayout);
        AppDriver.await(() -> find(fragment.getChildFragmentManager().getFragments(), com.vellador.xxm.room.widget.dialog.OnlineUserDialog.class) != null);
        androidx.fragment.app.DialogFragment online = (androidx.fragment.app.DialogFragment) find(fragment.getChildFragmentManager().getFragments(), com.vellador.xxm.room.widget.dialog.OnlineUserDialog.class);
        // Each poll lays the dialog window out at 1080 by 5000 and looks for the guest's name; the
        // dialog is then dismissed so the next taps reach the room.
        AppDriver.await(() -> {
            View root = online.getDialog().getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 5000);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            root.findViewsWithText(found, "Guest Gil", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        online.dismiss();

        // the guest's seat: the owner makes them a manager
        AppDriver.tap(seat(room, 1));
        pick(room.getString(R.string.room_manage_member));
        AppDriver.await(() -> fragment.getChildFragmentManager().findFragmentByTag("manage") != null
                && fragment.getChildFragmentManager().findFragmentByTag("manage").getView() != null);
        androidx.fragment.app.Fragment manage = fragment.getChildFragmentManager().findFragmentByTag("manage");
        android.view.ViewGroup choices = manage.getView().findViewById(R.id.rv_select_button);
        // The choices are measured 320 wide and at most 400 tall, then laid out at their measured
        // height, so the first child exists to be tapped.
        choices.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        choices.layout(0, 0, 320, choices.getMeasuredHeight());
        // The wait on r.managers after tv_ok shows that the first choice is the one that makes a
        // member a manager.
        AppDriver.tap(choices.getChildAt(0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        AppDriver.tap(manage.getView().findViewById(R.id.tv_ok));
        AppDriver.await(() -> r.managers.contains(guest.uid));

        // the rank icon opens the room's ranking
        AppDriver.tap(fragment.getBinding().roomLayout);
        next = AppDriver.awaitNextActivity(3000);
        assertEquals(com.vellador.xxm.room.avroom.activity.RoomRankNewActivity.class.getName(), next.getComponent().getClassName());

        // the title opens the info sheet: its share opens the share sheet, its edit the room's profile
        AppDriver.tap(fragment.getBinding().micViewModel.topLayout);
        android.app.Dialog info = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(info instanceof com.vellador.xxm.room.widget.dialog.RoomInfoDialog);
        // The guest's single collect shows as "1" in the sheet.
        assertEquals("1", ((TextView) info.findViewById(R.id.tv_follow)).getText().toString());
        AppDriver.tap(info.findViewById(R.id.ll_share));
        AppDriver.await(() -> fragment.getChildFragmentManager().findFragmentByTag("share") != null);
        // the sheet has loaded its rows (the Facebook row asks the config) before the user closes it
        AppDriver.awaitQuiet();
        ((androidx.fragment.app.DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("share")).dismiss();
        AppDriver.tap(fragment.getBinding().micViewModel.topLayout);
        AppDriver.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_edit));
        next = AppDriver.awaitNextActivity(3000);
        assertEquals(com.velnonex.live.ui.page.roomEdit.RoomEditActivity.class.getName(), next.getComponent().getClassName());
        com.velnonex.live.ui.page.roomEdit.RoomEditActivity edit = (com.velnonex.live.ui.page.roomEdit.RoomEditActivity) AppDriver.start(next);
        AppDriver.await(() -> edit.getBinding().etContent != null);
        // Tapping tvTitle saves the new text. The backend title must change and the edit screen
        // must finish.
        edit.getBinding().etContent.setText("Our place");
        AppDriver.tap(edit.getBinding().tvTitle);
        AppDriver.await(() -> "Our place".equals(r.title) && edit.isFinishing());
        // The resume lets the room screen re-read its info, so the new title replaces the old one.
        backTo(room);
        AppDriver.await(() -> texts(room).contains("Our place"));
        assertFalse(texts(room).toString(), texts(room).contains("My place"));

        // the hot rooms panel: another room is switched to
        AppDriver.tap(fragment.getBinding().getRoot().findViewById(R.id.rl_more_room));
        // Unlike the dialogs above, the hot rooms panel is tagged in the parent fragment manager,
        // not the fragment's own child manager.
        AppDriver.await(() -> fragment.getParentFragmentManager().findFragmentByTag("roomhot") != null
                && fragment.getParentFragmentManager().findFragmentByTag("roomhot").getView() != null);
        androidx.fragment.app.DialogFragment hotPanel = (androidx.fragment.app.DialogFragment) fragment.getParentFragmentManager().findFragmentByTag("roomhot");
        RecyclerView hotRooms = findList(hotPanel.getView());
        AppDriver.tap(row(room, hotRooms, "Night owls").findViewById(R.id.cl_container));
        next = AppDriver.awaitNextActivity(3000);
        assertEquals(other.uid, next.getLongExtra("uid", 0));
        // the room screen is single-task: the open one takes the new room
        java.lang.reflect.Method onNewIntent = RoomMainActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        // onNewIntent is protected, so reflection delivers the intent to the open screen instead
        // of starting a second one.
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(room, next);
        AppDriver.await(() -> AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().mCurrentRoomInfo.getUid() == other.uid);
        // Switching must move the user's membership from their own room to the other owner's room.
        AppDriver.await(() -> st.roomOf(other.uid).members.contains(me) && !r.members.contains(me));
    }

    @Test
    public void theOnlineListPulledDownAfterAFullPageOfVipsNoLongerListsWhoLeft() throws Exception {
        BackendState st = server.state();
        BackendState.Account owner = ownerWithRoom("Vip lounge");
        BackendState.Room r = st.roomOf(owner.uid);
        // a full first page of VIP members (25 a page), and a guest
        for (int i = 0; i < 25; i++) {
            BackendState.Account vip = fanIn(r, "Vip " + i);
            // Level 1 with an expiry 86_400_000 ms ahead (24 × 60 × 60 × 1000, one day) makes each
            // of the 25 fans a current VIP.
            vip.memberLevel = 1;
            vip.memberExpire = System.currentTimeMillis() + 86_400_000L;
        }
        BackendState.Account guest = fanIn(r, "Guest Gus");
        RoomMainActivity room = enterFromHot(owner, "Vip lounge");
        RoomFragment fragment = roomFragment(room);
        AppDriver.tap(fragment.getBinding().contentLayout);
        AppDriver.await(() -> find(fragment.getChildFragmentManager().getFragments(), com.vellador.xxm.room.widget.dialog.OnlineUserDialog.class) != null);
        androidx.fragment.app.DialogFragment online = (androidx.fragment.app.DialogFragment) find(fragment.getChildFragmentManager().getFragments(), com.vellador.xxm.room.widget.dialog.OnlineUserDialog.class);
        AppDriver.await(() -> online.getView() != null && online.getView().findViewById(R.id.refresh_layout) != null);
        View refresh = online.getView().findViewById(R.id.refresh_layout);
        View root = online.getDialog().getWindow().getDecorView();
        // Each check lays the dialog out first, so rows bound after paging can be found.
        java.util.function.Predicate<String> shows = text -> {
            AppDriver.layOut(root);
            return AppDriver.findText(root, text) != null;
        };
        // Each pull waits for the previous load to settle, so two pull-ups reach the page that
        // holds the guest.
        AppDriver.awaitQuiet();
        // the VIPs fill the first page; pulling up at the end pages on to the other users online
        AppDriver.pullUp(refresh);
        AppDriver.awaitQuiet();
        AppDriver.pullUp(refresh);
        AppDriver.await(() -> shows.test("Guest Gus"));

        // the guest leaves; pulled down, the list starts over and, paged on again, no longer lists them
        AppDriver.post("/userroom/out", guest);
        // Pulling down starts the list over after the guest has left.
        AppDriver.pullDown(refresh);
        AppDriver.awaitQuiet();
        AppDriver.pullUp(refresh);
        AppDriver.awaitQuiet();
        AppDriver.pullUp(refresh);
        // Seeing the owner's row shows the later page has loaded, so the guest's absence is
        // checked after that page and not before it.
        AppDriver.await(() -> shows.test(owner.nick));
        assertFalse(shows.test("Guest Gus"));
    }

    /**
     * Recursive text form of a view tree: class name, "(hidden)" unless VISIBLE, size, quoted text
     * for TextViews, and children in braces, each followed by a comma. For example:
     * FrameLayout[1080x20000]{TextView[100x40]'Hi',}.
     */
    static String dump(View v) {
        StringBuilder b = new StringBuilder(v.getClass().getSimpleName() + (v.getVisibility() == View.VISIBLE ? "" : "(hidden)") + "[" + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof TextView) b.append("'").append(((TextView) v).getText()).append("'");
        if (v instanceof android.view.ViewGroup) {
            b.append("{");
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(dump(((android.view.ViewGroup) v).getChildAt(i))).append(",");
            b.append("}");
        }
        return b.toString();
    }
}
