/*
 * Drives the two medal presenters against the backend started once for the class. It signs up and
 * logs in a fresh account, attaches one recording view to both presenters, and polls the main
 * looper until that view receives a result or an error. The list must load first, because the slot
 * saved afterwards is built from the first listed medal's id. The wearer's own medals are reloaded
 * last to show that the refused save left no adornment behind.
 */
package com.vellador.xxm.ui.medal.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.ui.me.medal.model.MyMedalBean;
import com.vellador.xxm.ui.medal.view.MedalView;
import com.vellador.xxm.ui.medal.view.MyMedalView;
import com.velnonex.backend.BackendServer;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The medal list loads with each medal's gears, and a medal not yet activated
 * cannot be worn in an adornment slot (the save is refused with the backend's reason).
 */
@RunWith(RobolectricTestRunner.class)
public class MedalPresentersTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * Idles the main looper and sleeps 20 ms between checks until done holds or about 8 seconds
     * pass. Idling is what lets callbacks posted to the main thread reach the view. On timeout it
     * returns quietly, so the caller's next assertion is what reports the failure.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void logIn() throws Exception {
        // The phone is "5553" followed by up to six digits taken from nanoTime, so repeated runs
        // against the same backend rarely reuse a number.
        String phone = "5553" + (System.nanoTime() % 1000000);
        Request request = new Request.Builder().url(server.baseUrl() + "/acc/signup")
                .post(new FormBody.Builder().add("phone", phone).add("password", "pass-123").build()).build();
        // The signup response is closed without being read; the login wait below is what shows the
        // account works.
        new OkHttpClient().newCall(request).execute().close();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // The uid from before login lets the wait tell the new session from any earlier one. The
        // wait also needs a non-empty ticket, not just a changed uid.
        long before = auth.getCurrentUid();
        auth.login(phone, "pass-123", "");
        until(() -> auth.getCurrentUid() != before && !auth.getTicket().isEmpty());
    }

    /**
     * One object implements both view interfaces, so both presenters report into the same fields.
     * All three error callbacks write the same error field, so it must be read right after the
     * call being checked.
     */
    static class Screen implements MedalView, MyMedalView {
        MedalBean medals;
        MyMedalBean mine;
        ServiceResult saved;
        String error;

        @Override public void showError(String message) { error = message; }
        @Override public void showMedal(MedalBean medalBean) { medals = medalBean; }
        @Override public void showLoadError(String message) { error = message; }
        @Override public void showMyMedal(MyMedalBean medalBean) { mine = medalBean; }
        @Override public void showSaveError(String message) { error = message; }
        @Override public void showSaveResult(ServiceResult result) { saved = result; }
    }

    @Test
    public void medalsLoadWithGearsAndAnUnactivatedMedalCannotBeWorn() throws Exception {
        // Points the URL provider at the backend before any presenter builds a request.
        UriProvider.init(server.baseUrl());
        logIn();
        Screen screen = new Screen();
        MedalPresenter medals = new MedalPresenter();
        medals.attachMvpView(screen);
        medals.loadMedal();
        // Either outcome ends the wait. When medals is null, the assertion below uses the error
        // text as its failure message.
        until(() -> screen.medals != null || screen.error != null);
        assertNotNull(screen.error, screen.medals);
        assertFalse(screen.medals.getAchievementMedal().isEmpty());
        MedalBean.AchievementMedalBean first = screen.medals.getAchievementMedal().get(0);
        assertFalse(first.getGearsParams().isEmpty());
        assertEquals(0, first.getActivationState());

        MyMedalPresenter mine = new MyMedalPresenter();
        mine.attachMvpView(screen);
        // The slot string joins "1_" with the medal id; a medal id of 7 would give "1_7".
        mine.saveMyMedal("1_" + first.getMedalId());
        until(() -> screen.saved != null || screen.error != null);
        // The refusal's reason arrives through one of the error callbacks into the shared error
        // field.
        assertEquals("activate the medal first", screen.error);

        mine.loadMyMedal();
        until(() -> screen.mine != null);
        assertTrue(screen.mine.getUserAdornMedal().isEmpty());
    }
}
