package com.vellador.xxm.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.zalbevia.UriProvider;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The reset screen sends phone, new password and SMS code to the reset route
 * through MineRepository; a wrong code is refused with the backend's answer, the right one makes
 * the new password the one that logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineRepositoryPasswordTest {
    private static BackendServer server;
    private static final OkHttpClient http = new OkHttpClient();

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * kv holds alternating names and values, so an odd count throws at kv[i + 1]. The call is
     * synchronous and returns the raw body text.
     */
    private static String post(String path, String... kv) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) body.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + path).post(body.build()).build();
        return http.newCall(request).execute().body().string();
    }

    /**
     * Waits up to five seconds and idles the Robolectric main looper each round so that callbacks
     * posted to it can run. Returns null if nothing arrived in time.
     */
    private static ServiceResult await(AtomicReference<ServiceResult> box) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return box.get();
    }

    private static OkHttpManager.ResponseCallback<ServiceResult> into(AtomicReference<ServiceResult> box) {
        return new OkHttpManager.ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                box.set(response);
            }

            @Override
            public void onError(Exception e) {
                // An error still fills the box, so await ends at once instead of running out its
                // five seconds.
                box.set(new ServiceResult());
            }
        };
    }

    @Test
    public void resetNeedsTheIssuedCodeAndThenTheNewPasswordLogsIn() throws Exception {
        UriProvider.init(server.baseUrl());
        // The suffix is not zero-padded: a remainder of 42 gives "555042", and 123456 gives
        // "5550123456".
        String phone = "5550" + (System.nanoTime() % 1000000);
        post("/acc/signup", "phone", phone, "password", "old-pass1");
        MineRepository repository = new MineRepository();

        AtomicReference<ServiceResult> sent = new AtomicReference<>();
        repository.sendModifyPhoneSmsCode(phone, "3", into(sent));
        assertTrue(await(sent).isSuccess());
        String code = new JSONObject(post("/standin/smsCode", "phone", phone)).getString("data");

        AtomicReference<ServiceResult> wrong = new AtomicReference<>();
        // Any code but the issued one will do: "0000" unless that is the real code, in which case
        // "1111".
        repository.verifyPhoneCode(phone, "new-pass2", code.equals("0000") ? "1111" : "0000", UriProvider.resetPassword(), into(wrong));
        assertFalse(await(wrong).isSuccess());
        // The refused reset must leave the old password working.
        assertEquals(200, new JSONObject(post("/oauth/token", "phone", phone, "password", "old-pass1")).getInt("code"));

        AtomicReference<ServiceResult> right = new AtomicReference<>();
        repository.verifyPhoneCode(phone, "new-pass2", code, UriProvider.resetPassword(), into(right));
        assertTrue(await(right).isSuccess());
        assertEquals(200, new JSONObject(post("/oauth/token", "phone", phone, "password", "new-pass2")).getInt("code"));
        // After the reset, the old password must no longer get code 200.
        assertFalse(200 == new JSONObject(post("/oauth/token", "phone", phone, "password", "old-pass1")).getInt("code"));
    }
}
