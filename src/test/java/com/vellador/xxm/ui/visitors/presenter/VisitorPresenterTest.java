/*
 * Creates two visitors to the current user with direct posts to /visitor/save, logs in through
 * IAuthCore, and praises the first visitor through IPraiseCore. The Praised client shows when the
 * praise callback has fired. VisitorPresenter then loads into the recording View, and the test
 * checks order, follow relation and date. Every wait goes through await, which polls a condition
 * for up to five seconds while idling the main looper.
 */
package com.vellador.xxm.ui.visitors.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.me.visitors.bean.VisitorBean;
import com.vellador.xxm.ui.visitors.view.VisitorView;
import com.velnonex.backend.BackendServer;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.praise.IPraiseClient;
import com.zalbevia.praise.IPraiseCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** The visitor page lists who visited, newest first, under their day, with the follow state praise set. */
@RunWith(RobolectricTestRunner.class)
public class VisitorPresenterTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static JsonObject post(String path, String... kv) throws Exception {
        return JsonParser.parseString(AppDriver.post(path, kv)).getAsJsonObject();
    }

    /**
     * Signs up with password "pw" and returns the token's data object, which carries uid and
     * ticket.
     */
    private static JsonObject account(String phone) throws Exception {
        post("/acc/signup", "phone", phone, "password", "pw");
        return post("/oauth/token", "phone", phone, "password", "pw").getAsJsonObject("data");
    }

    /**
     * Returns quietly on timeout; the assertions after each wait catch a condition that never came
     * true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Once registered with CoreManager, onPraise is reached through its CoreClient annotation. The
     * field is volatile so the polling thread sees the write.
     */
    public static class Praised {
        volatile long uid;

        @CoreClient(coreClientClass = IPraiseClient.class)
        public void onPraise(long uid) {
            this.uid = uid;
        }
    }

    static class View implements VisitorView {
        VisitorBean shown;
        String error;

        @Override
        public void showVisitors(VisitorBean visitorBean) {
            shown = visitorBean;
        }

        @Override
        public void showError(String msg) {
            error = msg;
        }
    }

    @Test
    public void visitorsNewestFirstUnderTodayWithFollowState() throws Exception {
        UriProvider.init(server.baseUrl());
        JsonObject me = account("5558000");
        JsonObject first = account("5558001");
        JsonObject second = account("5558002");
        // The first visitor saves before the second, so the second is the newest visit.
        for (JsonObject visitor : new JsonObject[]{first, second}) {
            assertEquals(200, post("/visitor/save", "uid", visitor.get("uid").getAsString(),
                    "ticket", visitor.get("ticket").getAsString(), "targetUid", me.get("uid").getAsString())
                    .get("code").getAsInt());
        }
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("5558000", "pw", null);
        // Login answers later, so the test waits until the current uid is this account's.
        await(() -> auth.getCurrentUid() == me.get("uid").getAsLong());
        assertEquals(me.get("uid").getAsLong(), auth.getCurrentUid());
        Praised praised = new Praised();
        // Registered before praise is called so the callback can reach it, and removed once the
        // uid has arrived.
        CoreManager.addClient(praised);
        CoreManager.getCore(IPraiseCore.class).praise(first.get("uid").getAsLong());
        await(() -> praised.uid == first.get("uid").getAsLong());
        CoreManager.removeClient(praised);

        VisitorPresenter presenter = new VisitorPresenter();
        View view = new View();
        presenter.attachMvpView(view);
        presenter.loadVisitors(1);
        await(() -> view.shown != null || view.error != null);

        // On an error, its message becomes the failure text.
        assertNotNull(view.error, view.shown);
        List<VisitorBean.DataBean.VisitorListBean> visitors = view.shown.getData().getVisitorList();
        assertEquals(2, visitors.size());
        // Newest first: the second visitor with relation 0, then the first, praised above, with
        // relation 1.
        assertEquals(second.get("uid").getAsLong(), visitors.get(0).getUid());
        assertEquals(0, visitors.get(0).getVisitorRelation());
        assertEquals(first.get("uid").getAsLong(), visitors.get(1).getUid());
        assertEquals(1, visitors.get(1).getVisitorRelation());
        // Today as yyyy-MM-dd in the JVM's default time zone, which both entries' visitorDate2
        // must equal.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(today.equals(visitors.get(0).getVisitorDate2()) && today.equals(visitors.get(1).getVisitorDate2()));
    }
}
