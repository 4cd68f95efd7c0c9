package com.velnonex.live.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.live.member.vip.VipAccounts;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Cars and headwear through the mall's model. The list and the prices are the backend's; a
 * purchase needs the gold (2103, the recharge path) and, for a VIP-only item, a VIP level (1333);
 * a bought car can be put in use. The gold is what the backend computes.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproachViewModelTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static MallInfoBean item(List<MallInfoBean> list, int id) {
        for (MallInfoBean bean : list) {
            if (bean.getId() == id) {
                return bean;
            }
        }
        throw new AssertionError("no item " + id);
    }

    @Test
    public void aCarNeedsTheGoldAndAVipItemAVipLevel() throws Exception {
        long uid = VipAccounts.signUp("5558401");
        ApproachViewModel model = new ApproachViewModel();
        model.loadApproaches(1, 1000, 2);
        VipAccounts.await(() -> model.getApproachList().getValue() != null);
        List<MallInfoBean> items = model.getApproachList().getValue();

        model.getSelectedApproach().setValue(item(items, 1));
        model.buySelectedApproach();
        VipAccounts.await(() -> model.getErrorLiveData2().getValue() != null);
        assertEquals(2103, model.getErrorLiveData2().getValue().getErrorCode());
        assertNull(model.getBuyResult().getValue());

        VipAccounts.grantGold(server, uid, 1500);
        model.buySelectedApproach();
        VipAccounts.await(() -> model.getBuyResult().getValue() != null);
        assertEquals(1, model.getBuyResult().getValue().getApproachId());
        assertEquals(500, server.state().account(uid).goldNum);

        // the wings are for VIPs only; the gold is not touched
        model.getErrorLiveData2().setValue(null);
        VipAccounts.grantGold(server, uid, 3000);
        model.getSelectedApproach().setValue(item(items, 4));
        model.buySelectedApproach();
        VipAccounts.await(() -> model.getErrorLiveData2().getValue() != null);
        assertEquals(1333, model.getErrorLiveData2().getValue().getErrorCode());
        assertEquals(3500, server.state().account(uid).goldNum);

        // the bought car goes into use
        model.getCurrentApproach().setValue(item(items, 1));
        model.giveCurrentApproach(2);
        VipAccounts.await(() -> server.state().account(uid).carInUse == 1);
    }
}
