package com.vellador.xxm.scratch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;

import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgExploreTest {
    @BeforeClass
    public static void s() throws Exception { AppDriver.startStandIns(); }

    @Test
    public void explore() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        System.out.println("MAIN " + AppDriver.visibleTexts(main));
        main.onTabClick(2);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("NewMsgFragment");
        System.out.println("MSG " + f + " " + AppDriver.visibleTexts(main));
        main.onTabClick(3);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("MeFragment");
        for (int id : new int[]{com.pelridor.erban.R.id.lay_user_attentions, com.pelridor.erban.R.id.lay_user_fans, com.pelridor.erban.R.id.lay_user_visitors, com.pelridor.erban.R.id.rl_user_info}) {
            View v = me.getView().findViewById(id);
            System.out.println("ME view " + id + " " + v);
            if (v == null) continue;
            v.performClick();
            Intent next = AppDriver.awaitNextActivity(2000);
            System.out.println("NEXT " + next);
            if (next != null && next.getComponent() != null) {
                try {
                    Activity a = AppDriver.start(next);
                    AppDriver.awaitNextActivity(1500);
                    System.out.println("SCREEN " + a.getClass().getSimpleName() + " " + AppDriver.visibleTexts(a));
                } catch (Throwable t) { t.printStackTrace(System.out); }
            }
        }
    }
}
