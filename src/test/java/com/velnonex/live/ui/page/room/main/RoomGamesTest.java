package com.velnonex.live.ui.page.room.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.vellador.xxm.room.avroom.widget.dialog.PkFingerGuessingGameDialog;
import com.zalbevia.im.custom.bean.FingerGuessingGameAttachment;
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
import java.util.List;
import java.util.Collections;

/** The turntable, ludo and finger guessing, started from the room screen. */
@RunWith(RobolectricTestRunner.class)
public class RoomGamesTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @After
    public void leave() {
        SocketActionManager.get().exitRoom();
        AvRoomDataManager.get().release();
        AppDriver.closeScreens();
    }

    /** A new user, logged in, who opens a room of their own and enters it through the room screen. */
    private static RoomFragment enterOwnRoom() throws Exception {
        long me = AppDriver.signUpAndLogin("5577" + System.nanoTime() % 1000000);
        AppDriver.await(() -> CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null);
        server.state().openRoom(server.state().account(me), new HashMap<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomMainActivity.class).putExtra("uid", me);
        RoomMainActivity activity = (RoomMainActivity) AppDriver.start(intent);
        AppDriver.await(() -> AvRoomDataManager.get().mCurrentRoomInfo != null
                && AvRoomDataManager.get().mCurrentRoomInfo.getUid() == me, 15000);
        Fragment host = activity.getSupportFragmentManager().getFragments().get(0);
        return (RoomFragment) host.getChildFragmentManager().getFragments().get(0);
    }

    private static <T extends Fragment> T awaitShown(RoomFragment room, String tag) {
        AppDriver.await(() -> room.getChildFragmentManager().findFragmentByTag(tag) != null
                && room.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        @SuppressWarnings("unchecked")
        T f = (T) room.getChildFragmentManager().findFragmentByTag(tag);
        return f;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theOwnerStartsATurntableWithAnEntryFeeFromTheGamesPanel() throws Exception {
        RoomFragment room = enterOwnRoom();
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // the organiser needs the entry fee in gold
        server.state().grantGold(me, 1000);
        AppDriver.tap(room.getView().findViewById(R.id.bottom_view_game));
        AppDriver.tap(RoomToolsTest.moreItem(room, room.getString(R.string.room_item_turantable)));

        DialogFragment setting = awaitShown(room, "turntableSetting");
        RecyclerView fees = setting.getView().findViewById(R.id.rv_turntable);
        layout(fees);
        assertEquals(3, fees.getAdapter().getItemCount());
        assertEquals(Collections.emptyList(), AppDriver.untappable(setting.getView()));
        assertEquals(Collections.emptyList(), AppDriver.textsOverTexts(setting.getView()));
        AppDriver.tap(fees.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(setting.getView().findViewById(R.id.tv_turntable_start));
        AppDriver.await(() -> server.state().turntable(me).status == 1);
        assertEquals(500, server.state().turntable(me).goldNum);

        // the turntable opens on the room screen; once two have joined, the organiser starts it from the wheel
        DialogFragment turntable = awaitShown(room, "turntable");
        BackendState.Account[] players = new BackendState.Account[2];
        for (int i = 0; i < 2; i++) {
            players[i] = server.state().signUp("558" + (5 + i) + System.nanoTime() % 1000000, "pw");
            server.state().enterRoom(players[i], server.state().roomOf(me));
            server.state().grantGold(players[i].uid, 500);
            AppDriver.post("/turnplate/join/v2", players[i], "roomUid", "" + me);
        }
        AppDriver.await(() -> "2/9".equals(((android.widget.TextView) turntable.getView().findViewById(R.id.tv_turntable_person_num)).getText().toString()));
        assertEquals(Collections.emptyList(), AppDriver.textsOverTexts(turntable.getView()));
        AppDriver.tap(((ViewGroup) turntable.getView().findViewById(R.id.wsv_turntable)).getChildAt(1));
        // the wheel stops on the winner, who takes the pond, and closes
        AppDriver.await(() -> !turntable.isAdded());
        assertEquals(1000, players[0].goldNum + players[1].goldNum);
        assertTrue(players[0].goldNum == 1000 || players[1].goldNum == 1000);
    }

    @Test
    public void aVisitorJoinsTheOwnersTurntableAndEveryoneSeesItSpinToItsWinner() throws Exception {
        BackendState st = server.state();
        BackendState.Account owner = st.signUp("5583" + System.nanoTime() % 1000000, "pw");
        RoomFragment room = RoomToolsTest.enterRoom(owner);
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        BackendState.Account other = st.signUp("5584" + System.nanoTime() % 1000000, "pw");
        st.enterRoom(other, st.roomOf(owner.uid));
        st.grantGold(me, 500);
        st.grantGold(other.uid, 500);

        // the owner opens a turntable for 100 gold: it opens on the room's screens; another visitor joins
        AppDriver.post("/turnplate/create/v2", owner, "roomUid", "" + owner.uid, "goldNum", "100");
        DialogFragment turntable = awaitShown(room, "turntable");
        AppDriver.post("/turnplate/join/v2", other, "roomUid", "" + owner.uid);
        AppDriver.await(() -> "1/9".equals(((android.widget.TextView) turntable.getView().findViewById(R.id.tv_turntable_person_num)).getText().toString()));

        // the user joins from the wheel, paying the entry
        ViewGroup wheel = turntable.getView().findViewById(R.id.wsv_turntable);
        AppDriver.tap(wheel.getChildAt(1));
        AppDriver.await(() -> room.getActivity().getSupportFragmentManager().findFragmentByTag("chargeEnterRoom") != null
                && room.getActivity().getSupportFragmentManager().findFragmentByTag("chargeEnterRoom").getView() != null);
        AppDriver.clickText(room.getActivity().getSupportFragmentManager().findFragmentByTag("chargeEnterRoom").getView(), "Join");
        AppDriver.await(() -> "2/9".equals(((android.widget.TextView) turntable.getView().findViewById(R.id.tv_turntable_person_num)).getText().toString()));
        assertEquals(400, st.account(me).goldNum);

        // the owner starts it: the wheel stops on the winner, who takes the pond; the user sees the outcome
        AppDriver.post("/turnplate/start/v2", owner, "roomUid", "" + owner.uid);
        AppDriver.await(() -> turntable.getChildFragmentManager().findFragmentByTag("result") != null);
        assertEquals(1000, st.account(me).goldNum + st.account(other.uid).goldNum);
        assertTrue(st.account(me).goldNum == 600 || st.account(other.uid).goldNum == 600);
    }

    @Test
    public void theOwnerCreatesATwoPlayerLudoGameFromTheRoomsLudoEntry() throws Exception {
        RoomFragment room = enterOwnRoom();
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        AppDriver.tap(room.binding.tvInfo2);
        DialogFragment ludo = awaitShown(room, "ludo");
        assertEquals(Collections.emptyList(), AppDriver.untappable(ludo.getView()));
        AppDriver.tap(ludo.getView().findViewById(R.id.iv_two_people));
        // the board's clicks are debounced to one a frame
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(ludo.getView().findViewById(R.id.iv_start));
        AppDriver.await(() -> server.state().ludo(me).status == 1);
        assertEquals(2, server.state().ludo(me).pattern);
        assertEquals(Long.valueOf(me), server.state().ludo(me).seats.get(1));

        // opened again, the board shows the room's game: its sponsor closes it
        AppDriver.tap(ludo.getView().findViewById(R.id.iv_put_away));
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(room.binding.tvInfo2);
        DialogFragment again = awaitShown(room, "ludo");
        AppDriver.tap(again.getView().findViewById(R.id.iv_cancel));
        confirm();
        AppDriver.await(() -> server.state().ludo(me).status == 0);
    }

    @Test
    public void aVisitorTakesASeatAtTheRoomsLudoGameAndLeavesItOnceStarted() throws Exception {
        BackendState st = server.state();
        BackendState.Account owner = st.signUp("5582" + System.nanoTime() % 1000000, "pw");
        RoomFragment room = RoomToolsTest.enterRoom(owner);
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // the owner sets a table for two and sits at it
        AppDriver.post("/room/fly/create", owner, "roomUid", "" + owner.uid, "pattern", "0");
        AppDriver.tap(room.binding.tvInfo2);
        DialogFragment ludo = awaitShown(room, "ludo");
        // the owner's seat is taken; the other one is free
        AppDriver.tap(ludo.getView().findViewById(R.id.iv_personnel5));
        assertEquals(room.getString(R.string.location_already), AppDriver.toastText());
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(ludo.getView().findViewById(R.id.iv_personnel6));
        AppDriver.await(() -> Long.valueOf(me).equals(st.ludo(owner.uid).seats.get(2)));
        // the owner starts the game with two players; the visitor leaves it, which ends it
        AppDriver.post("/room/fly/start", owner, "roomUid", "" + owner.uid);
        assertEquals(2, st.ludo(owner.uid).status);
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(ludo.getView().findViewById(R.id.iv_cancel));
        confirm();
        AppDriver.await(() -> st.ludo(owner.uid).status == 0 && !st.ludo(owner.uid).seats.containsValue(me));
    }

    /** OK on the confirm dialog showing now, once its window's frame has let the answer through. */
    private static void confirm() {
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    @Test
    public void aFingerGuessingGameStakesAGiftAndGoesToTheRoomForAnotherToTakeUp() throws Exception {
        BackendState st = server.state();
        BackendState.Account owner = st.signUp("5578" + System.nanoTime() % 1000000, "pw");
        RoomFragment room = RoomToolsTest.enterRoom(owner);
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        st.grantGold(me, 100);
        st.grantGold(owner.uid, 100);
        BackendState.Room r = st.roomOf(owner.uid);
        st.enterRoom(owner, r);
        // the room screen loads the gift list a moment after it opens
        AppDriver.await(() -> !CoreManager.getCore(com.zalbevia.gift.IGiftCore.class).getGiftInfosByGiftGroup(2).isEmpty());

        AppDriver.tap(room.getView().findViewById(R.id.bottom_view_game));
        AppDriver.tap(RoomToolsTest.moreItem(room, room.getString(R.string.room_game_finger)));
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog start = (AlertDialog) ShadowDialog.getLatestDialog();
        // scissors, staking a rose (10 gold)
        ListView choices = start.getListView();
        AppDriver.tapItem(choices, 1);
        AppDriver.tap(start.getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.await(() -> st.account(me).goldNum == 90);

        // the game reaches the room's chat as a message with its record
        RecyclerView chat = findList(room.binding.messageView);
        AppDriver.await(() -> gameIn(chat, 1) != null && gameIn(chat, 1).getRecordId() != 0);

        // it names its starter: the other members' rows offer to take it up
        assertEquals(me, gameIn(chat, 1).getUid());

        // the owner stakes a rose on scissors and the owner's phone puts the game in the room's chat
        com.google.gson.JsonObject owners = AppDriver.post("/fingerGuessing/start", owner, "roomUid", "" + owner.uid,
                "giftId", "1", "giftNum", "1", "choose", "2").getAsJsonObject("data");
        st.tellRoom(r, owner, 34, 1, new com.google.gson.Gson().fromJson(owners, java.util.Map.class));
        // the visitor's row of it offers PK; the visitor takes it up with rock, which beats scissors
        AppDriver.await(() -> AppDriver.visibleTexts(room.getActivity()).contains(room.getString(R.string.finger_guessing_pk)));
        // (the chat names the room's owner by that role)
        AppDriver.clickRow(chat, room.getString(R.string.room_fetch_gift_tips_33), R.id.btn_pk);
        AppDriver.await(() -> room.getActivity().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PkFingerGuessingGameDialog && ((PkFingerGuessingGameDialog) f).getDialog() != null));
        assertTrue(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()
                .toString().endsWith(room.getString(R.string.finger_guessing_won)));
        assertEquals(90, st.account(owner.uid).goldNum);
        assertEquals(100, st.account(me).goldNum);
        // and the chat shows the outcome: the visitor won two roses against the owner
        AppDriver.await(() -> gameIn(chat, 3) != null);
        assertEquals(owner.nick, gameIn(chat, 3).getOpponentNick());
        assertEquals(2, gameIn(chat, 3).getGiftNum());
        // a game taken up is over
        assertEquals(1406, AppDriver.post("/fingerGuessing/pk", owner, "recordId", owners.get("recordId").getAsString(), "choose", "1").get("code").getAsInt());
    }

    @Test
    public void aFishingWinBannerTappedInItsRoomAsksThenOpensTheGame() throws Exception {
        tapGameWinBannerInItsRoom(82, "5581");
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // the clock runs on (frames wait for it), until the game's page is started
        Intent[] game = {null};
        AppDriver.await(() -> (game[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && game[0].getComponent() != null && FishingWebViewActivity.class.getName().equals(game[0].getComponent().getClassName()));
        assertEquals(server.state().gameToken(server.state().account(me)), game[0].getStringExtra("token"));
    }

    @Test
    public void aFruitMachineWinBannerTappedInItsRoomOpensTheGameWhoseRechargeOpensTheWallet() throws Exception {
        RoomFragment room = tapGameWinBannerInItsRoom(81, "5587");
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        com.velnonex.live.ui.page.room.main.dialog.FruitMachineDialogFragment game = awaitShown(room, "fruitMachine");
        assertTrue(shadowOf(game.webView).getLastLoadedUrl().contains("token=" + server.state().gameToken(server.state().account(me))));
        FishingGameTest.refusesInsecureContent(game.webView);
        ((com.velnonex.live.utils.JsBridge) shadowOf(game.webView).getJavascriptInterface("VelnonexAndroid")).recharge();
        AppDriver.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && com.vellador.xxm.ui.me.wallet.activity.WalletActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // back closes the game, which then hears no more of the app's coin updates
        game.requireDialog().onBackPressed();
        AppDriver.await(() -> !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(game));
    }

    /**
     * A visitor in an owner's room, to whom the game's server tells of a win (first 82 fishing,
     * 81 fruit machine) in that room: its banner tapped asks whether to join, and yes is tapped.
     */
    private static RoomFragment tapGameWinBannerInItsRoom(int first, String phone) throws Exception {
        BackendState.Account owner = server.state().signUp(phone + System.nanoTime() % 1000000, "pw");
        RoomFragment room = RoomToolsTest.enterRoom(owner);
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // the banner's slide in and out waits for the clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        com.zalbevia.im.custom.bean.FruitMachineAndFishingAttachment win = new com.zalbevia.im.custom.bean.FruitMachineAndFishingAttachment(first, first * 10 + 1);
        win.setRoomUid(owner.uid);
        win.setCoin("500");
        com.vellador.xxm.utils.NotificationBannerManager banners = com.vellador.xxm.utils.NotificationBannerManager.getInstance();
        // earlier tests' banners, their slide out paused, would hold the first banner slot (a queued one takes it as one closes)
        while (banners.jewelBoxPopup != null && banners.jewelBoxPopup.isShowing()) banners.jewelBoxPopup.dismiss();
        com.netease.nimlib.sdk.InProcessNim.deliver("1", com.netease.nimlib.sdk.msg.MessageBuilder.createCustomMessage(
                "" + me, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, win));
        AppDriver.await(() -> banners.jewelBoxPopup != null && banners.jewelBoxPopup.isShowing());
        // the user waits as it slides in from the left and comes to rest
        View winBanner = banners.jewelBoxPopup.getContentView().findViewById(R.id.container);
        AppDriver.await(() -> winBanner.getTranslationX() == 0);

        // its tap in the same room asks whether to join; yes opens the game with the user's token
        AppDriver.tap(banners.jewelBoxPopup.getContentView().findViewById(R.id.svga_channel));
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).getWidth() > 0);
        android.widget.TextView ask = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(room.getString(R.string.room_join_game), ask.getText().toString());
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        return room;
    }

    @Test
    public void aPkInviteShownInTheRoomIsAcceptedInTheHallAndItsTimeUpShowsTheResult() throws Exception {
        BackendState st = server.state();
        BackendState.Account other = st.signUp("5579" + System.nanoTime() % 1000000, "pw");
        other.nick = "Rival " + other.uid;
        st.openRoom(other, new HashMap<>());
        RoomFragment room = enterOwnRoom();
        // the banner's slide in and out waits for the clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        AppDriver.post("/room/pk/create", other, "createRoomUid", "" + other.uid, "pkDuration", "5", "giftId", "2");

        // the rival's offer reaches the room as the PK banner, whose tap opens the PK hall
        com.vellador.xxm.utils.NotificationBannerManager banners = com.vellador.xxm.utils.NotificationBannerManager.getInstance();
        AppDriver.await(() -> banners.pkPopup180 != null && banners.pkPopup180.isShowing()
                && banners.pkPopup180.getContentView().findViewById(R.id.container).getWidth() > 0);
        View pkBanner = banners.pkPopup180.getContentView().findViewById(R.id.container);
        AppDriver.await(() -> pkBanner.getTranslationX() == 0);
        AppDriver.tap(banners.pkPopup180.getContentView().findViewById(R.id.container));
        Intent next = AppDriver.awaitNextScreen(15000);
        android.app.Activity hall = AppDriver.start(next);
        // the rival's offer waits in the hall; accepting takes a seat first, then confirms
        String accept = hall.getString(R.string.pk_main_accept);
        AppDriver.await(() -> AppDriver.visibleTexts(hall).contains(accept), 15000);
        assertEquals(Collections.emptyList(), AppDriver.untappable(hall.getWindow().getDecorView()));
        assertEquals(Collections.emptyList(), AppDriver.textsOverTexts(hall.getWindow().getDecorView()));
        clickText(hall.getWindow().getDecorView(), accept);
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).getWidth() > 0);
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        AppDriver.await(() -> AvRoomDataManager.get().isOnMic(me));
        android.app.Dialog[] confirm = {null};
        AppDriver.await(() -> (confirm[0] = ShadowDialog.getLatestDialog()) != null && confirm[0].isShowing()
                && confirm[0].findViewById(android.R.id.message) != null
                && hall.getString(R.string.accept_pk_tips).equals(((android.widget.TextView) confirm[0].findViewById(android.R.id.message)).getText().toString())
                && confirm[0].findViewById(android.R.id.button1).getWidth() > 0);
        AppDriver.tap(confirm[0].findViewById(android.R.id.button1));
        AppDriver.await(() -> ("You accepted the PK of " + other.nick).equals(AppDriver.toastText()));
        AppDriver.await(() -> st.pkOngoing().size() == 1 && st.pkOngoing().get(0).receiverRoomUid == me);
        assertEquals(other.uid, st.pkOngoing().get(0).creatorRoomUid);

        // its time runs out (here, at once): both rooms hear of its end, and the room shows the result
        BackendState.Pk pk = st.pkOngoing().get(0);
        pk.endTime = System.currentTimeMillis();
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof com.velnonex.live.ui.page.room.main.dialog.PkWinResultDialog);
        assertEquals(2, st.pk(pk.id).status);
        assertEquals(View.GONE, room.binding.tvInfo5.getVisibility());
        // (its own timer would close it in the next test)
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void thePkOfTheOwnersRoomShowsItsScoresAndEndedEarlyFromItsPanelShowsTheResult() throws Exception {
        BackendState st = server.state();
        RoomFragment room = enterOwnRoom();
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        BackendState.Account rival = st.signUp("5585" + System.nanoTime() % 1000000, "pw");
        st.openRoom(rival, new HashMap<>());
        BackendState.Account fan = st.signUp("5586" + System.nanoTime() % 1000000, "pw");
        st.enterRoom(fan, st.roomOf(me));
        st.grantGold(fan.uid, 1000);
        // the owner's offer waits on the room's PK bar; from the bar's panel the owner withdraws it
        AppDriver.post("/room/pk/create", st.account(me), "createRoomUid", "" + me, "pkDuration", "5", "giftId", "2");
        AppDriver.await(() -> room.binding.tvInfo5.getVisibility() == View.VISIBLE && room.binding.tvInfo5.getText().length() > 0);
        AppDriver.tap(room.binding.tvInfo5);
        assertEquals(Collections.emptyList(), AppDriver.textsOverTexts(windowText(room.getString(R.string.cancel))));
        AppDriver.tap(windowText(room.getString(R.string.cancel)));
        confirm();
        AppDriver.await(() -> st.currentPk(me) == null && room.binding.tvInfo5.getVisibility() == View.GONE);
        // a new offer of the owner's is taken by the rival's room
        AppDriver.post("/room/pk/create", st.account(me), "createRoomUid", "" + me, "pkDuration", "5", "giftId", "2");
        AppDriver.post("/room/pk/recive", rival, "createRoomUid", "" + me, "reciveRoomUid", "" + rival.uid);

        // the room's PK bar counts down; a visitor's gift scores for the room
        AppDriver.await(() -> room.binding.tvInfo5.getVisibility() == View.VISIBLE && room.binding.tvInfo5.getText().length() > 0);
        AppDriver.post("/gift/send", fan, "giftId", "2", "giftNum", "3", "targetUids", "" + me, "roomUid", "" + me);
        AppDriver.await(() -> "300".equals(room.binding.tvInfo3.getText().toString()));

        // the owner ends it early from the PK panel: the rival's room wins and the result shows
        AppDriver.tap(windowText(room.getString(R.string.pk_end_early)));
        confirm();
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof com.velnonex.live.ui.page.room.main.dialog.PkWinResultDialog);
        assertEquals(View.GONE, room.binding.tvInfo3.getVisibility());
        assertEquals(rival.uid, st.pkResults().get(0).winRoomUid);
        assertEquals(4, st.pkResults().get(0).status);
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void theOwnerPicksAStoreBackgroundThroughMoreAndEdit() throws Exception {
        RoomFragment room = enterOwnRoom();
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        AppDriver.await(() -> CoreManager.getCore(IUserCore.class).getUserInfoByUid(me) != null);
        AppDriver.tap(room.getView().findViewById(R.id.bottom_view_more));
        AppDriver.tap(RoomToolsTest.moreItem(room, room.getString(R.string.room_item_edit)));
        android.app.Activity edit = AppDriver.start(AppDriver.awaitNextScreen(15000));
        assertEquals(Collections.emptyList(), AppDriver.textsOverTexts(edit.getWindow().getDecorView()));
        AppDriver.tap(((com.pelridor.erban.binding.RoomEditBinding) ((com.velnonex.live.ui.base.BaseActivity<?>) edit).getBinding()).clThird);
        android.app.Activity bg = AppDriver.start(AppDriver.awaitNextScreen(15000));
        // the store tab lists the backgrounds on offer
        RecyclerView[] list = {null};
        AppDriver.await(() -> {
            View decor = bg.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            list[0] = findList(bg.getWindow().getDecorView(), com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgAdapter.class);
            return list[0] != null && list[0].getAdapter().getItemCount() == 3;
        }, 15000);
        layout(list[0]);
        assertEquals(Collections.emptyList(), AppDriver.textsOverTexts(bg.getWindow().getDecorView()));
        // a tile tapped offers to use it
        AppDriver.tap(list[0].getChildAt(1).findViewById(R.id.rl_add));
        AppDriver.await(() -> {
            layout(list[0]);
            return list[0].getChildAt(1).findViewById(R.id.ensure).isShown();
        });
        AppDriver.tap(list[0].getChildAt(1).findViewById(R.id.ensure));
        // a store background is set as the room's by its id
        AppDriver.await(() -> "2".equals(server.state().roomOf(me).backPic), 15000);
    }

    /** The view showing this text in the newest window (a popup's, say) that has one, once there is. */
    private static View windowText(String text) {
        View[] found = {null};
        AppDriver.await(() -> {
            List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
            for (int i = windows.size() - 1; i >= 0 && found[0] == null; i--) found[0] = AppDriver.findText(windows.get(i), text);
            return found[0] != null;
        });
        return found[0];
    }

    /** The finger-guessing message of the chat with this second code (1 a game, 3 its winner), or null. */
    private static FingerGuessingGameAttachment gameIn(RecyclerView chat, int second) {
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) chat.getAdapter()).getData()) {
            if (o instanceof ChatRoomMessage && ((ChatRoomMessage) o).getAttachment() instanceof FingerGuessingGameAttachment
                    && ((ChatRoomMessage) o).getAttachment().getSecond() == second) {
                return (FingerGuessingGameAttachment) ((ChatRoomMessage) o).getAttachment();
            }
        }
        return null;
    }

    private static void clickText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            AppDriver.tap(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickText(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    private static RecyclerView findList(View v) {
        return findList(v, RecyclerView.Adapter.class);
    }

    /** The first list in the view tree whose adapter is of the class given. */
    private static RecyclerView findList(View v, Class<?> adapter) {
        if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i), adapter);
                if (r != null) return r;
            }
        }
        return null;
    }
}
