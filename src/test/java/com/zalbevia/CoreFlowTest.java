package com.zalbevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.zalbevia.auth.AccountInfo;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.gift.IGiftCoreClient;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.IPayCoreClient;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.room.IRoomCore;
import com.zalbevia.room.IRoomCoreClient;
import com.zalbevia.room.bean.RoomInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The cores as the app calls them, against the backend stand-in: accounts, a room, a gift and both wallets. */
@RunWith(RobolectricTestRunner.class)
public class CoreFlowTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /** What the cores tell their clients. */
    public static class Client {
        RoomInfo openedRoom;
        List<GiftInfo> gifts;
        WalletInfo wallet;
        /**
         * Stays 0 until a send fails, which is what the wait checks for.
         */
        int sendFailCode;
        boolean loggedOut;
        boolean needLogin;
        /**
         * 0 means no login has been reported yet; it is reset to 0 before waiting for a new one.
         */
        long loggedIn;

        @CoreClient(coreClientClass = IRoomCoreClient.class)
        public void onOpenRoom(RoomInfo roomInfo) {
            openedRoom = roomInfo;
        }

        @CoreClient(coreClientClass = IGiftCoreClient.class)
        public void onRequestGiftList(List<GiftInfo> list) {
            gifts = list;
        }

        @CoreClient(coreClientClass = IGiftCoreClient.class)
        public void onSendGiftFail(int code, String message) {
            sendFailCode = code;
        }

        @CoreClient(coreClientClass = IPayCoreClient.class)
        public void onGetWalletInfo(WalletInfo walletInfo) {
            wallet = walletInfo;
        }

        @CoreClient(coreClientClass = IAuthClient.class)
        public void onLogout() {
            loggedOut = true;
        }

        @CoreClient(coreClientClass = IAuthClient.class)
        public void onNeedLogin() {
            needLogin = true;
        }

        @CoreClient(coreClientClass = IAuthClient.class)
        public void onLogin(AccountInfo accountInfo, int loginType) {
            loggedIn = accountInfo.getUid();
        }
    }

    /**
     * Polls for up to 5000 ms, idling the main looper every 20 ms; the final assert makes a
     * timeout fail the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static long signUp(IAuthCore auth, String phone) throws InterruptedException {
        // Logs out first so the registration starts with no session; the password is "pw" + phone,
        // which the later login reuses.
        auth.logout();
        auth.register(phone, "pw" + phone, "");
        await(auth::isLogin);
        return auth.getCurrentUid();
    }

    private static WalletInfo wallet(Client client, long uid) throws InterruptedException {
        // Cleared so the wait sees the answer to this request, not an earlier one.
        client.wallet = null;
        CoreManager.getCore(IPayCore.class).getWalletInfo(uid);
        await(() -> client.wallet != null);
        return client.wallet;
    }

    @Test
    public void anAutoLoginTheServerDoesNotAnswerKeepsTheAccountForTheNextStart() throws Exception {
        Client client = new Client();
        CoreManager.addClient(client);
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        long uid = signUp(auth, "5551104");
        String url = UriProvider.IM_SERVER_URL;
        // Port 0 takes any free loopback port; closing the socket on leaving the block leaves a
        // URL that nothing listens on.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            UriProvider.IM_SERVER_URL = "http://localhost:" + closed.getLocalPort();
        }
        try {
            auth.autoLogin();
            await(() -> client.needLogin);
        } finally {
            UriProvider.IM_SERVER_URL = url;
        }
        // With the URL back, a second auto-login must log in the same account, so the failed
        // attempt must have kept it.
        client.loggedIn = 0;
        auth.autoLogin();
        await(() -> client.loggedIn == uid);
        CoreManager.removeClient(client);
    }

    @Test
    public void signUpLoginAutoLoginOpenRoomSendGiftAndBothWalletsMove() throws Exception {
        Client client = new Client();
        CoreManager.addClient(client);
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        long receiver = signUp(auth, "5551101");
        // The second sign-up leaves the sender logged in.
        long sender = signUp(auth, "5551102");

        // the account is kept: a fresh start logs in again from it
        auth.autoLogin();
        await(auth::isLogin);
        assertEquals(sender, auth.getCurrentUid());

        CoreManager.getCore(IRoomCore.class).openRoom(sender, 3);
        await(() -> client.openedRoom != null);
        assertEquals(sender, client.openedRoom.getUid());

        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        await(() -> client.gifts != null && !client.gifts.isEmpty());
        // Picks the cheapest gift with a positive price; for prices 0, 20 and 5, it picks 5.
        GiftInfo gift = null;
        for (GiftInfo g : client.gifts) {
            if (g.getGoldPrice() > 0 && (gift == null || g.getGoldPrice() < gift.getGoldPrice())) {
                gift = g;
            }
        }
        assertNotNull(gift);

        // a new account can't pay: the backend's own code for a balance too short
        CoreManager.getCore(IGiftCore.class).sendRoomGift(gift.getGiftId(), receiver, sender, 1, gift.getGoldPrice(), false);
        await(() -> client.sendFailCode != 0);
        assertEquals(2103, client.sendFailCode);

        server.state().grantGold(sender, 1000);
        // 1000 gold is granted first, then the balance is read as the base for the wait.
        double before = wallet(client, sender).getGoldNum();
        CoreManager.getCore(IGiftCore.class).sendRoomGift(gift.getGiftId(), receiver, sender, 2, gift.getGoldPrice(), false);
        double price = gift.getGoldPrice();
        await(() -> {
            try {
                // Each poll asks for the wallet again; with 1000 gold and price 5, the wait ends
                // at 1000 − 2 × 5 = 990.
                return wallet(client, sender).getGoldNum() == before - 2 * price;
            } catch (InterruptedException e) {
                // An interrupted read counts as not yet done, so polling goes on.
                return false;
            }
        });

        auth.logout();
        auth.login("5551101", "pw5551101", "");
        await(() -> auth.getCurrentUid() == receiver);
        // The receiver's diamonds must equal 2 × price, within 0.001.
        assertEquals(2 * price, wallet(client, receiver).getDiamondNum(), 0.001);
        CoreManager.removeClient(client);
    }

    @Test
    public void aBadTicketGets403AndTheAppLogsOut() throws Exception {
        Client client = new Client();
        CoreManager.addClient(client);
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        signUp(auth, "5551103");
        // Reset because signUp logs out first, which can already have set loggedOut.
        client.loggedOut = false;

        Map<String, String> params = CommonParams.getDefaultParams();
        // The default parameters are kept, with only the ticket replaced.
        params.put("ticket", "not-a-ticket");
        int[] code = {0};
        // The callback writes into the array, but the test waits on the logout report instead.
        OkHttpManager.getInstance().getRequest(UriProvider.JAVA_WEB_URL + "/purse/query", params,
                new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
                    @Override
                    public void onError(Exception e) {
                        code[0] = -1;
                    }

                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        code[0] = response.getCode();
                    }
                });
        await(() -> client.loggedOut);
        // After the 403, the auth core must also report that no one is logged in.
        assertFalse(auth.isLogin());
        CoreManager.removeClient(client);
    }
}
