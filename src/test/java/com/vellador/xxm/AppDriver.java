package com.vellador.xxm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnonex.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Test helper: starts the stand-ins, launches the app from its launcher and follows the screens it opens. */
public final class AppDriver {
    private static BackendServer server;

    private AppDriver() {
    }

    /** Starts the backend stand-in on loopback and points the app's setting at it; call before the app starts. */
    public static BackendServer startStandIns() throws Exception {
        if (server == null) {
            server = new BackendServer().start();
        }
        System.setProperty("velnonex.api.url", server.baseUrl());
        return server;
    }

    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, info.activityInfo.name);
        return start(launch);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper, in real time, until the app starts another activity or the time is up. */
    public static Intent awaitNextActivity(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null || System.currentTimeMillis() > end) {
                return next;
            }
            Thread.sleep(50);
        }
    }

    /** Runs the main looper and its clock until the condition holds; fails after 8 s of real time. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs out whoever is in, signs up a new account through the app's auth core and waits for the login; its uid. */
    public static long signUpAndLogin(String phone) {
        com.zalbevia.auth.IAuthCore auth = com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.auth.IAuthCore.class);
        auth.logout();
        auth.register(phone, "pw" + phone, "");
        await(auth::isLogin);
        return auth.getCurrentUid();
    }

    /** The logged-in user enters a room through the room signalling, as the room screen does. */
    public static void enterRoom(long ownerUid, long roomId) {
        com.zalbevia.room.bean.RoomInfo info = new com.zalbevia.room.bean.RoomInfo();
        info.setRoomId(roomId);
        info.setUid(ownerUid);
        AtomicReference<String> result = new AtomicReference<>();
        com.zalbevia.manager.SocketActionManager.get().enterRoom(info, new com.pelridor.xchat_framework.im.IMProCallBack() {
            @Override
            public void onSuccessPro(com.pelridor.xchat_framework.im.IMReportBean imReportBean) {
                result.set("ok");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                result.set("error " + errorCode + " " + errorMsg);
            }
        });
        await(() -> result.get() != null);
        if (!"ok".equals(result.get())) {
            throw new AssertionError(result.get());
        }
    }

    /** Another user's own client: posts a form to the backend stand-in with that account's ticket; the answer. */
    public static com.google.gson.JsonObject post(String path, com.velnonex.backend.BackendState.Account as, String... kv) {
        try {
            StringBuilder form = new StringBuilder("uid=" + as.uid + "&ticket=" + java.net.URLEncoder.encode(as.ticket, "UTF-8"));
            for (int i = 0; i < kv.length; i += 2) {
                form.append('&').append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            java.net.HttpURLConnection con = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (java.io.OutputStream os = con.getOutputStream()) {
                os.write(form.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            try (java.io.InputStream in = con.getInputStream()) {
                return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
