package com.vellador.xxm.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.sign.adapter.MengCoinAdapter;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.signin.DaySignDialog;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The day's sign-in dialog, shown by Main's dialog queue on a fresh start, signs the day in
 * with the backend; its link to the task centre (also Me → tasks) shows the day signed and the coins it brought.
 * (Main queues the dialog on login and shows its queue once the home page has loaded five parts.)
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void theDaysSignInShowsInTheTaskCentre() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        BackendState.Account me = server.state().account(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // the home page's cached and network renders open Main's queue: the day's sign-in comes first
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("dialogFragment") instanceof DaySignDialog);
        DaySignDialog sign = (DaySignDialog) main.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        AppDriver.await(() -> sign.getView() != null && sign.getView().findViewById(R.id.btn_sign).getVisibility() == View.VISIBLE);
        // the card lists the week's seven days, today's (the first) marked as the one to sign in
        RecyclerView days = sign.getView().findViewById(R.id.recycler_view);
        AppDriver.await(() -> {
            AppDriver.layOut(days);
            return days.getChildCount() == 7;
        });
        assertEquals(View.VISIBLE, days.getChildAt(0).findViewById(R.id.iv_icon4).getVisibility());
        assertEquals(View.VISIBLE, days.getChildAt(1).findViewById(R.id.iv_icon2).getVisibility());
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(sign.getView()));
        assertEquals(java.util.Collections.emptyList(), AppDriver.textsOverTexts(sign.getView()));
        AppDriver.tap(sign.getView().findViewById(R.id.btn_sign));
        AppDriver.await(() -> me.signDays == 1);
        AppDriver.await(() -> sign.getView().findViewById(R.id.btn_sign).getVisibility() != View.VISIBLE);
        // the result for a user without VIP replaces the VIP result a moment later
        AppDriver.await(() -> sign.getView().findViewById(R.id.vip_result_layout).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, sign.getView().findViewById(R.id.normal_result_layout).getVisibility());
        long coins = me.mcoinNum;
        assertTrue(coins > 0);

        while (AppDriver.awaitNextActivity(300) != null) {
            // the permission prompt Main asked for
        }
        AppDriver.tap(sign.getView().findViewById(R.id.sign_in_task_center));
        Intent next = AppDriver.awaitNextActivity(15000);
        assertEquals(TaskCenterActivity.class.getName(), next.getComponent().getClassName());
        Activity tasks = AppDriver.start(next);
        AppDriver.await(() -> AppDriver.visibleTexts(tasks).contains("Signed in 1 days in a row"));
        assertEquals(String.valueOf(coins), ((TextView) tasks.findViewById(R.id.tv_dian_dian_coin_value)).getText().toString());
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(tasks.getWindow().getDecorView()));
        assertEquals(java.util.Collections.emptyList(), AppDriver.textsOverTexts(tasks.getWindow().getDecorView()));

        // the phone bound at sign-up is a task done: it reads "Claim", and once claimed, "Claimed"
        AppDriver.await(() -> "Claim".equals(taskButton(tasks, "Bind your phone")));
        AppDriver.clickRow(AppDriver.listWith(tasks.getWindow().getDecorView(), MengCoinAdapter.class), "Bind your phone", R.id.tv_task_list_btn);
        AppDriver.await(() -> "Claimed".equals(taskButton(tasks, "Bind your phone")));
    }

    /** The button's text in the task row that shows the task's name. */
    private static String taskButton(Activity tasks, String task) {
        RecyclerView list = AppDriver.listWith(tasks.getWindow().getDecorView(), MengCoinAdapter.class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (AppDriver.findText(list.getChildAt(i), task) != null) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.tv_task_list_btn)).getText().toString();
            }
        }
        return null;
    }
}
