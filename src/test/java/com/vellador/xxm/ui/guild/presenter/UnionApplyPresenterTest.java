package com.vellador.xxm.ui.guild.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.guild.member.view.GuildApplyView;
import com.vellador.xxm.ui.me.guild.bean.AnchorApplyBean;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.velnonex.backend.BackendServer;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * An anchor finds a guild by its ID, applies to it, and a second application
 * while already in a guild is refused with the backend's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionApplyPresenterTest {
    /**
     * Started once for the class; every request helper and the UriProvider setup build their URLs
     * from its base URL.
     */
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * Reads kv as alternating name and value pairs, so it needs an even count; for example ("uid",
     * "7", "unionName", "X") gives two form fields. Returns the raw response body text for the
     * caller to parse.
     */
    private static String post(String path, String... kv) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) body.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + path).post(body.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /**
     * Polls done and idles the main looper between checks, so that callbacks posted to it can run.
     * After about 8 seconds it returns without failing, and the caller's assertions then report
     * the problem.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static long logIn() throws Exception {
        // The number is "5552" plus nanoTime modulo one million; for example, a nanoTime ending in
        // 456789 gives "5552456789". This keeps each call's account apart in practice.
        String phone = "5552" + (System.nanoTime() % 1000000);
        post("/acc/signup", "phone", phone, "password", "pass-123");
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // The uid from before the login lets the wait tell when the new session has replaced the
        // old one. The wait also requires a non-empty ticket before the method returns.
        long before = auth.getCurrentUid();
        auth.login(phone, "pass-123", "");
        until(() -> auth.getCurrentUid() != before && !auth.getTicket().isEmpty());
        return auth.getCurrentUid();
    }

    /**
     * Each callback stores its argument, so a null field means that callback has not fired yet;
     * the waits below test these fields.
     */
    static class Screen implements GuildApplyView {
        AnchorApplyBean list;
        BaseBean applied;
        String error;

        @Override public void showAnchorApply(AnchorApplyBean bean) { list = bean; }
        @Override public void showErrorMessage(String e) { error = e; }
        @Override public void showSuccessMessage(String info) { }
        @Override public void showBaseResult(BaseBean bean) { applied = bean; }
    }

    @Test
    public void anchorFindsTheGuildByIdAppliesOnceAndIsRefusedTheSecondTime() throws Exception {
        UriProvider.init(server.baseUrl());
        long president = logIn();
        JSONObject guild = new JSONObject(post("/standin/createUnion", "uid", String.valueOf(president), "unionName", "Night Owls")).getJSONObject("data");
        String guildNo = String.valueOf(guild.getLong("unionErbanNo"));

        // This second login switches the current user to a new account, which is the one that
        // searches and applies.
        logIn();
        UnionApplyPresenter presenter = new UnionApplyPresenter();
        Screen screen = new Screen();
        presenter.attachMvpView(screen);

        presenter.selectValidUnion(1, guildNo);
        // The wait also ends on an error, so a failed search stops early instead of running out
        // the 8 seconds.
        until(() -> screen.list != null || screen.error != null);
        assertEquals(1, screen.list.getData().size());
        AnchorApplyBean.DataBean found = screen.list.getData().get(0);
        assertEquals("Night Owls", found.getUnionName());

        // The application uses the found entry's id, not the guild number used for the search.
        presenter.applyUnion(found.getId(), "", "Ann", "5550001", "", "I sing at night");
        until(() -> screen.applied != null || screen.error != null);
        assertNull(screen.error);
        assertEquals(200, screen.applied.getCode());

        // Only the error is awaited here because applied is already non-null from the first
        // application, so waiting on it would return at once.
        presenter.applyUnion(found.getId(), "", "Ann", "5550001", "", "again");
        until(() -> screen.error != null);
        assertEquals("already in a guild", screen.error);
    }
}
