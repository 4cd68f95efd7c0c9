package com.velnonex.live.member.vip;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.velnonex.backend.BackendServer;
import com.zalbevia.auth.IAuthCore;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Single;

/** Test helper of the VIP and mall tests: accounts made and logged in through the app's auth core. */
public final class VipAccounts {
    public static final String PASSWORD = "pw1234";

    private VipAccounts() {
    }

    /** Signs a new phone up through IAuthCore and waits until the app has logged it in. */
    public static long signUp(String phone) throws InterruptedException {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        long before = auth.isLogin() ? auth.getCurrentUid() : 0;
        auth.register(phone, PASSWORD, "");
        await(() -> auth.isLogin() && auth.getCurrentUid() != before && auth.getTicket() != null);
        return auth.getCurrentUid();
    }

    /** Logs an existing phone in through IAuthCore. */
    public static long logIn(String phone, long uid) throws InterruptedException {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login(phone, PASSWORD, "");
        await(() -> auth.isLogin() && auth.getCurrentUid() == uid);
        return uid;
    }

    /** Gives an account gold through the stand-in's test route. */
    public static void grantGold(BackendServer server, long uid, long gold) throws Exception {
        post(server, "/standin/grantGold", "uid=" + uid + "&goldNum=" + gold);
    }

    /** Opens a room for the logged-in user, as another user's room for the test to find. */
    public static void openRoom(BackendServer server, String title) throws Exception {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        post(server, "/room/open", "uid=" + auth.getCurrentUid() + "&ticket=" + auth.getTicket() + "&title=" + title + "&type=3");
    }

    private static void post(BackendServer server, String path, String form) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = con.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (con.getResponseCode() != 200) {
            throw new IllegalStateException(path + ": " + con.getResponseCode());
        }
        con.getInputStream().close();
    }

    /** The answer of a backend call: the main looper runs until it has come. */
    public static <T> T answer(Single<T> single) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        single.subscribe(value::set, error::set);
        await(() -> value.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return value.get();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
