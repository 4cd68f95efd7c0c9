package com.vellador.xxm.ui.launch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first launch fetches the startup pages the operator set up and goes straight on to Main;
 * the next launch shows the cached page with a 2-second countdown, which the user may skip.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityV2Test {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /** Starts the app from its launcher and returns the startup page screen it leads to. */
    private static Activity launchToStartupPage() throws Exception {
        AppDriver.launch();
        Intent next = AppDriver.awaitNextScreen(5000);
        assertEquals(SplashActivityV2.class.getName(), next.getComponent().getClassName());
        return AppDriver.start(next);
    }

    @Test
    public void startupPageIsCachedThenShownWithACountdownOrSkipped() throws Exception {
        server.state().addStartupPage(server.baseUrl() + "/startup/evening.png");

        launchToStartupPage();
        assertEquals(MainActivity.class.getName(), AppDriver.awaitNextScreen(3000).getComponent().getClassName());
        AppDriver.await(() -> SPUtils.getInstance().getString("splash_data", "").contains("evening.png"), 5000);

        Activity page = launchToStartupPage();
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_activity).getVisibility());
        TextView time = page.findViewById(R.id.dtv_time);
        AppDriver.await(() -> time.getText().toString().equals("Skip 2 s"), 3000);
        assertNull(AppDriver.awaitNextScreen(1000));
        Intent next = AppDriver.awaitNextScreen(6000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        page = launchToStartupPage();
        AppDriver.tap(page.findViewById(R.id.dtv_time));
        next = AppDriver.awaitNextScreen(500);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
