/*
 * Creates four backend accounts with nicks, logs this user into the IM SDK and adds two of the
 * others as friends. It then builds the uid string from the IM friend core and passes it to
 * UserListPresenter. The view stores the result in a one-slot array that the test polls while
 * idling the main looper. The result must be exactly Amy and Bob, in that order, with their
 * backend nicks.
 */
package com.vellador.xxm.ui.userlist.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.message.model.UserModel;
import com.velnonex.backend.BackendServer;
import com.zalbevia.UriProvider;
import com.zalbevia.im.friend.IIMFriendCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The friends list shows the IM friends with the profiles the backend keeps for them. */
@RunWith(RobolectricTestRunner.class)
public class FriendProfilesTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * Parses the JSON text that AppDriver.post returns.
     */
    private static JsonObject post(String path, String... kv) throws Exception {
        return JsonParser.parseString(AppDriver.post(path, kv)).getAsJsonObject();
    }

    /**
     * Signs up, logs in to get a uid and ticket, and sets the nick with them; the update must
     * answer code 200. Returns the uid as a string.
     */
    private static String account(String phone, String nick) throws Exception {
        post("/acc/signup", "phone", phone, "password", "pw");
        JsonObject token = post("/oauth/token", "phone", phone, "password", "pw").getAsJsonObject("data");
        String uid = token.get("uid").getAsString();
        assertEquals(200, post("/user/update", "uid", uid, "ticket", token.get("ticket").getAsString(), "nick", nick)
                .get("code").getAsInt());
        return uid;
    }

    @Test
    public void imFriendsAreShownWithTheirBackendProfiles() throws Exception {
        UriProvider.init(server.baseUrl());
        String me = account("5559000", "Me");
        String amy = account("5559001", "Amy");
        String bob = account("5559002", "Bob");
        // Signed up but never added as a friend, so this account must not appear.
        account("5559003", "Not a friend");

        // The IM login uses the backend uid as the account, with "t" as the token.
        NIMClient.getService(AuthService.class).login(new LoginInfo(me, "t"));
        for (String friend : new String[]{amy, bob}) {
            NIMClient.getService(FriendService.class).addFriend(new AddFriendData(friend, VerifyType.DIRECT_ADD, ""));
        }
        // Runs what the login and the friend adds posted to the main looper before the friends are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // as the friends page builds it: ",a,b"
        StringBuilder uids = new StringBuilder();
        for (NimUserInfo info : CoreManager.getCore(IIMFriendCore.class).getMyFriends()) {
            // A comma goes before every uid, so the string starts with one, in getMyFriends order.
            uids.append(",").append(info.getAccount());
        }
        // A one-element array, because the anonymous view can only capture effectively final
        // locals.
        final List<UserModel>[] shown = new List[1];
        UserListPresenter presenter = new UserListPresenter();
        presenter.attachMvpView(new UserListView() {
            @Override
            public void getUserInfoList(List<UserModel> users) {
                shown[0] = users;
            }

            @Override
            public void showError(String message) {
                // An error ends the wait with an empty list, so the final comparison fails instead
                // of the wait timing out.
                shown[0] = new ArrayList<>();
            }
        });
        presenter.loadUserList(uids.toString());
        long end = System.currentTimeMillis() + 5000;
        while (shown[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(shown[0]);
        List<String> nicks = new ArrayList<>();
        for (UserModel user : shown[0]) {
            // "uid:nick" entries let one comparison check ids, nicks and order.
            nicks.add(user.getUid() + ":" + user.getNick());
        }
        assertEquals(List.of(amy + ":Amy", bob + ":Bob"), nicks);
    }
}
