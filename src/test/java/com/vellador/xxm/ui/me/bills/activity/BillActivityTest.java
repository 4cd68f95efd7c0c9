package com.vellador.xxm.ui.me.bills.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.bean.response.OrderBean;
import com.velnonex.live.v2.business.repository.networkapi.RechargeRepository;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bills.bean.BillItemEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The bills screen (reached from the wallet's bills menu). A recharge order the user made but
 * did not pay shows in the recharge tab as unpaid; the sent tab of a new user says there is nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    /**
     * Polls up to five seconds, idling the main looper every 20 ms; unlike
     * PhoneLoginActivityTest.await it does no final idle, and a timeout just returns, leaving the
     * following assert to fail.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** What the bill rows of every list on screen say happened. */
    private static List<String> rowTypes(View view) {
        List<String> out = new ArrayList<>();
        // A RecyclerView backed by a BaseQuickAdapter contributes its adapter's data, so rows not
        // laid out on screen still count; rows whose mRedBagInfo is null add nothing.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter) {
            for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData()) {
                if (((BillItemEntity) row).mRedBagInfo != null) {
                    out.add(((BillItemEntity) row).mRedBagInfo.getTypeStr());
                }
            }
        } else if (view instanceof ViewGroup) {
            // Any other ViewGroup, including a RecyclerView with another adapter, is searched
            // child by child; a plain view adds nothing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(rowTypes(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void unpaidRechargeShowsInTheRechargeTab() throws Exception {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.logout();
        // A fresh registration makes the bills belong to a new account rather than to whatever
        // session an earlier test left.
        auth.register("15500000072", "secret72", "");
        idleUntil(auth::isLogin);
        assertTrue(auth.isLogin());

        // A one-element array lets the anonymous callback set the flag; onError leaves it false,
        // so the wait runs out and the assert fails.
        boolean[] ordered = {false};
        new RechargeRepository().createOrder("1", "GooglePay", new OkHttpManager.ResponseCallback<ServiceResult<OrderBean>>() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(ServiceResult<OrderBean> response) {
                ordered[0] = response.isSuccess();
            }
        });
        idleUntil(() -> ordered[0]);
        assertTrue(ordered[0]);

        Activity activity = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), BillActivity.class));
        idleUntil(() -> AppDriver.visibleTexts(activity).contains("No records yet"));
        // The first tab of the new user's bills must show the empty text.
        assertTrue(AppDriver.visibleTexts(activity).contains("No records yet"));

        ((ViewPager) activity.findViewById(R.id.vp_bill)).setCurrentItem(2);
        // Page index 2 is the third tab; the unpaid order must show among its rows.
        idleUntil(() -> rowTypes(activity.getWindow().getDecorView()).contains("Recharge not paid"));
        // The collected types are the failure message, so a mismatch shows what the lists held.
        assertTrue(rowTypes(activity.getWindow().getDecorView()).toString(),
                rowTypes(activity.getWindow().getDecorView()).contains("Recharge not paid"));
    }
}
