package com.vellador.xxm.ui.me.bills.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The reward list the invite page opens shows its empty view; a friend enters this user's invite
 * code (as the invite page sends it), and pulling the list to refresh shows the gold earned for that friend.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteRewardListActivityTest {
    /**
     * Set once for the class; its base URL is used both for direct signups and for the app's
     * UriProvider.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static String signUp() throws Exception {
        String phone = "5551" + (System.nanoTime() % 1000000);
        Request request = new Request.Builder().url(server.baseUrl() + "/acc/signup")
                .post(new FormBody.Builder().add("phone", phone).add("password", "pass-123").build()).build();
        new OkHttpClient().newCall(request).execute().close();
        return phone;
    }

    /**
     * Same polling as the other tests, but with an eight-second limit and no final idle.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static long logIn(String phone) throws InterruptedException {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        long before = auth.getCurrentUid();
        auth.login(phone, "pass-123", "");
        // The wait ends once the uid differs from the one before and a ticket is set, so logging
        // in as the account already current would always run out the eight seconds.
        until(() -> auth.getCurrentUid() != before && !auth.getTicket().isEmpty());
        return auth.getCurrentUid();
    }

    private static Map<String, String> ticketParams() {
        // Default params plus the current uid and ticket, read at call time, so the session at
        // that moment decides whose request it is.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        return params;
    }

    private static Activity openList() throws Exception {
        Activity activity = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), InviteRewardListActivity.class));
        // A short sleep then an idle lets the list's first load arrive and bind before callers
        // look.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listShowsItsEmptyViewThenAPullToRefreshShowsTheFriendsReward() throws Exception {
        UriProvider.init(server.baseUrl());
        String inviter = signUp();
        String friend = signUp();
        logIn(inviter);
        Activity list = openList();
        until(() -> AppDriver.visibleTexts(list).contains("No rewards yet"));
        assertTrue(AppDriver.visibleTexts(list).toString(), AppDriver.visibleTexts(list).contains("No rewards yet"));
        AtomicReference<String> code = new AtomicReference<>();
        OkHttpManager.getInstance().getRequest(UriProvider.JAVA_WEB_URL + "/user/invite/getInfo", ticketParams(),
                new OkHttpManager.ResponseCallback<ServiceResult<Map<String, Object>>>() {
                    @Override
                    public void onResponse(ServiceResult<Map<String, Object>> response) {
                        // The inviter's code is stored as a string; onError stores an empty string
                        // so the wait below ends either way.
                        code.set(String.valueOf(response.getData().get("inviteCode")));
                    }

                    @Override
                    public void onError(Exception e) {
                        code.set("");
                    }
                });
        until(() -> code.get() != null);

        logIn(friend);
        Map<String, String> params = ticketParams();
        // As the friend, the inviter's code is sent with the friend's own uid and ticket.
        params.put("inviteCode", code.get());
        AtomicReference<ServiceResult<Boolean>> added = new AtomicReference<>();
        OkHttpManager.getInstance().getRequest(UriProvider.JAVA_WEB_URL + "/user/invite/addInviteCode", params,
                new OkHttpManager.ResponseCallback<ServiceResult<Boolean>>() {
                    @Override
                    public void onResponse(ServiceResult<Boolean> result) {
                        added.set(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        // On error an empty ServiceResult is stored so the wait ends and its
                        // isSuccess decides the assert.
                        added.set(new ServiceResult<>());
                    }
                });
        until(() -> added.get() != null);
        assertTrue(added.get().isSuccess());

        // The refresh must run as the inviter, so the session is switched back before the list
        // reloads.
        logIn(inviter);
        // the user pulls the list down: the refresh layout's listener asks for page 1 again
        ((SmartRefreshLayout) list.findViewById(R.id.srl_base_refresh)).autoRefresh();
        until(() -> AppDriver.visibleTexts(list).stream().anyMatch(t -> t.startsWith("Reward for inviting a friend")));
        List<String> texts = AppDriver.visibleTexts(list);
        // A row starting "Reward for inviting a friend (ID:" and the text "+100 coins" must show,
        // and the empty text must be gone.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Reward for inviting a friend (ID:")));
        assertTrue(texts.toString(), texts.contains("+100 coins"));
        assertFalse(texts.toString(), texts.contains("No rewards yet"));
    }
}
