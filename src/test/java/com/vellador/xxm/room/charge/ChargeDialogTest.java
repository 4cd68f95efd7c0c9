package com.vellador.xxm.room.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.live.member.vip.VipAccounts;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * W5: the quick recharge sheet a game opens. It shows the backend's gold (and says it is not
 * enough at none) over the store's products; a tap on one goes straight to the store, which here
 * answers that nothing was paid: the app reports the failure and the gold stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeDialogTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSheetShowsTheGoldAndAProductGoesStraightToTheStore() throws Exception {
        AppDriver.withoutStore();
        long uid = VipAccounts.signUp("5558501");
        FragmentActivity game = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChargeDialog sheet = new ChargeDialog();
        sheet.show(game.getSupportFragmentManager(), null);
        VipAccounts.await(() -> sheet.getView() != null);
        View root = sheet.getView();
        TextView gold = root.findViewById(R.id.tv_gold_dialog);
        VipAccounts.await(() -> "0".equals(gold.getText().toString()));
        assertEquals("Not enough coins", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView products = firstList(root);
        assertNotNull(products);
        VipAccounts.await(() -> products.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int before = server.state().reports("googlePayError").size();
        products.getChildAt(0).performClick();
        VipAccounts.await(() -> server.state().reports("googlePayError").size() > before);
        assertEquals(0, server.state().account(uid).goldNum);
    }
}
