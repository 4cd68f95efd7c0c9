package com.vellador.xxm.ui.me.wallet.model;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.huawei.hms.iap.Iap;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.live.member.vip.VipAccounts;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * On the Huawei channel the app hands purchases the store holds undelivered to the backend
 * when the user has logged in (Main's replay). The store stand-in holds none unless the test says
 * so; the backend keeps the notice and, unable to verify a receipt here, credits nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiPaymentHelperTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @After
    public void storeEmpty() {
        Iap.clearOwnedPurchases();
    }

    @Test
    public void undeliveredPurchasesGoToTheBackendWhichCreditsNothing() throws Exception {
        long uid = VipAccounts.signUp("5558301");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int before = server.state().reports("storeNotice").size();

        new HuaweiPaymentHelper().startHuaweiPay(activity);
        VipAccounts.await(() -> true);
        assertEquals(before, server.state().reports("storeNotice").size());

        Iap.ownPurchase("{\"productId\":\"1\",\"purchaseToken\":\"t1\"}", "signature-1");
        new HuaweiPaymentHelper().startHuaweiPay(activity);
        VipAccounts.await(() -> server.state().reports("storeNotice").size() > before);
        List<Map<String, String>> notices = server.state().reports("storeNotice");
        Map<String, String> notice = notices.get(notices.size() - 1);
        assertEquals(String.valueOf(uid), notice.get("reporterUid"));
        assertEquals("signature-1", notice.get("sign"));
        assertEquals(0, server.state().account(uid).goldNum);
    }
}
