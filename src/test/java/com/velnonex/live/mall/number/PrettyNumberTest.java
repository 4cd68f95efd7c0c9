package com.velnonex.live.mall.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.data.bean.ContentMessageBean;
import com.velnonex.live.data.bean.mall.ErbanNoClassifyBean;
import com.velnonex.live.data.bean.mall.ErbanNoLevelBean;
import com.velnonex.live.data.bean.mall.ErbanNoLibraryBean;
import com.velnonex.live.data.bean.mall.MallNumberLibBean;
import com.velnonex.live.home.controller.MallViewModel;
import com.velnonex.live.member.vip.VipAccounts;
import com.velnonex.live.room.CarGiftApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pretty-number library, its VIP and gold checks, and a gifted number accepted. */
@RunWith(RobolectricTestRunner.class)
public class PrettyNumberTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /** The first number of the library needing exactly ruleLevel, looking through every class and level tab. */
    private static ErbanNoLibraryBean find(CarGiftApi api, int ruleLevel) throws InterruptedException {
        // Page 1 with no class and no level gives the list of classes. Each class is then loaded
        // for its level tabs, and each level for its numbers.
        MallNumberLibBean lib = VipAccounts.answer(api.loadNumberLibrary(1, null, null)).getData();
        for (ErbanNoClassifyBean classify : lib.getErbanNoClassify()) {
            MallNumberLibBean classPage = VipAccounts.answer(api.loadNumberLibrary(1, classify.getId(), null)).getData();
            for (ErbanNoLevelBean level : classPage.getErbanNoLevel()) {
                assertEquals(classify.getId(), level.getCid());
                MallNumberLibBean page = VipAccounts.answer(api.loadNumberLibrary(1, level.getCid(), level.getId())).getData();
                assertTrue(page.getErbanNoLibrary().size() <= CarGiftApi.PAGE_SIZE);
                for (ErbanNoLibraryBean b : page.getErbanNoLibrary()) {
                    // Level tab ids sit one above ruleLevel, so the tab with id 4 holds only
                    // numbers of ruleLevel 3.
                    assertEquals(level.getId(), b.getRuleLevel() + 1);
                    if (b.getRuleLevel() == ruleLevel) return b;
                }
            }
        }
        // Only the first page of each level is searched, so null means no such number was found
        // there.
        return null;
    }

    @Test
    public void aNumberNeedsItsVipLevelAndTheGold() throws Exception {
        long uid = VipAccounts.signUp("5557301");
        CarGiftApi api = new CarGiftApi();
        assertEquals(3, VipAccounts.answer(api.loadNumberLibrary(1, null, null)).getData().getErbanNoClassify().size());
        ErbanNoLibraryBean gated = find(api, 3);
        ErbanNoLibraryBean open = find(api, 0);
        assertNotNull(gated);
        assertNotNull(open);
        // The new account has no gold yet. Even so, the gated number answers 1333 rather than the
        // 2103 the open number gets, so a missing VIP level is reported before missing gold.
        ContentMessageBean needsVip = VipAccounts.answer(api.buyNumber(gated.getErbanNo() + "", 1, null)).getData();
        assertEquals(1333, needsVip.getCode());
        ContentMessageBean tooShort = VipAccounts.answer(api.buyNumber(open.getErbanNo() + "", 1, null)).getData();
        assertEquals(2103, tooShort.getCode());

        // getGold is a string. Granting exactly that price turns the same request into a success
        // with code 0.
        VipAccounts.grantGold(server, uid, Long.parseLong(open.getGold()));
        ServiceResult<ContentMessageBean> bought = VipAccounts.answer(api.buyNumber(open.getErbanNo() + "", 1, null));
        assertTrue(bought.isSuccess());
        assertEquals(0, bought.getData().getCode());
        assertEquals(open.getErbanNo(), server.state().account(uid).erbanNo);
    }

    @Test
    public void aGiftedNumberBecomesTheFriendsWhenAccepted() throws Exception {
        long friend = VipAccounts.signUp("5557302");
        // The payer signs up last, so the payer is the logged-in account for the purchase below.
        long payer = VipAccounts.signUp("5557303");
        CarGiftApi api = new CarGiftApi();
        ErbanNoLibraryBean open = find(api, 0);
        VipAccounts.grantGold(server, payer, Long.parseLong(open.getGold()));
        // Type 2 with the friend's uid as target records a gift on the backend instead of a number
        // for the payer.
        assertTrue(VipAccounts.answer(api.buyNumber(open.getErbanNo() + "", 2, String.valueOf(friend))).isSuccess());
        // The gift's id is what the friend answers below.
        BackendState.NumberGift gift = server.state().numberGiftsTo(friend).get(0);

        // the friend answers from the main screen's model
        VipAccounts.logIn("5557302", friend);
        MallViewModel main = new MallViewModel();
        // Status 1 accepts the gift record, and the number moves to the friend's account.
        assertTrue(VipAccounts.answer(main.loader.updateRecordStatus(gift.id, 1)).isSuccess());
        assertEquals(open.getErbanNo(), server.state().account(friend).erbanNo);
        // a second answer is refused
        assertEquals(1335, VipAccounts.answer(main.loader.updateRecordStatus(gift.id, 2)).getCode());
    }
}
