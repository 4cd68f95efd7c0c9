package com.vellador.xxm.ui.me.wallet.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.huawei.hms.iap.Iap;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.zalbevia.auth.IAuthCore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * From the start: the app opens with no account, and when the user logs in, Main replays the
 * store's undelivered purchase to the backend, which credits nothing for it; the Play store is
 * not on this machine and answers that billing is unavailable.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiRestoreOnLoginTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @After
    public void storeEmpty() {
        AppDriver.closeScreens();
        Iap.clearOwnedPurchases();
    }

    @Test
    public void loggingInReplaysAnUndeliveredPurchase() throws Exception {
        String phone = "5553" + System.nanoTime() % 1000000;
        AppDriver.post("/acc/signup", "phone", phone, "password", "pw-restore");
        CoreManager.getCore(IAuthCore.class).logout();
        AppDriver.withoutStore();
        MainActivity main = AppDriver.startMain();
        assertNotNull(main);
        int before = server.state().reports("storeNotice").size();

        Iap.ownPurchase("{\"productId\":\"1\",\"purchaseToken\":\"restore-1\"}", "signature-restore");
        long uid = AppDriver.login(phone, "pw-restore");
        AppDriver.await(() -> server.state().reports("storeNotice").size() > before);
        List<Map<String, String>> notices = server.state().reports("storeNotice");
        Map<String, String> notice = notices.get(notices.size() - 1);
        assertEquals(String.valueOf(uid), notice.get("reporterUid"));
        assertEquals("signature-restore", notice.get("sign"));
        assertEquals(0, server.state().account(uid).goldNum);
    }
}
