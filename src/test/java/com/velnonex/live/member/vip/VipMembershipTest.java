package com.velnonex.live.member.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.live.data.bean.member.MemberBean;
import com.velnonex.live.data.bean.member.ValidityInfoBen;
import com.velnonex.live.room.DataHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying, renewing and giving a VIP level; the level and the gold are the backend's. */
@RunWith(RobolectricTestRunner.class)
public class VipMembershipTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void buyingNeedsTheGoldAndOnlyTheActiveLevelRenews() throws Exception {
        long uid = VipAccounts.signUp("5557101");
        DataHolder holder = new DataHolder();

        // Before any purchase the member page reports level 0 and no get record. Its userMember id
        // is the one bought below.
        ServiceResult<MemberBean> page = VipAccounts.answer(holder.getMemberInfo("2"));
        assertTrue(page.isSuccess());
        assertEquals(0, page.getData().getUserLevel());
        assertNull(page.getData().getMemberGetRecord());
        String memberId = String.valueOf(page.getData().getUserMember().getId());

        // a new account has no gold: the code's recharge path (2103)
        assertEquals(2103, VipAccounts.answer(holder.buyMember(memberId, "1", null)).getCode());

        // With 4000 gold, the request refused above with 2103 now succeeds.
        VipAccounts.grantGold(server, uid, 4000);
        ServiceResult<ValidityInfoBen> bought = VipAccounts.answer(holder.buyMember(memberId, "1", null));
        assertTrue(bought.getMessage(), bought.isSuccess());
        // Buying this id gives level 2, and a later member-page load reports it as the user's
        // level.
        assertEquals(2, bought.getData().getMemberLevel());
        assertEquals(2, VipAccounts.answer(holder.getMemberInfo("3")).getData().getUserLevel());

        // renewing a level the user does not hold is the 1340 tip; the gold is spent
        assertEquals(1340, VipAccounts.answer(holder.buyMember("3", "2", null)).getCode());
        // Type 2 on the id just bought is not refused with 1340. It stops at 2103, since the first
        // purchase left too little gold.
        assertEquals(2103, VipAccounts.answer(holder.buyMember(memberId, "2", null)).getCode());
    }

    @Test
    public void aGivenLevelIsTheFriendsAndThePayersGold() throws Exception {
        long friend = VipAccounts.signUp("5557102");
        // Signed up last, the payer is the logged-in account for every DataHolder call below.
        long payer = VipAccounts.signUp("5557103");
        DataHolder holder = new DataHolder();

        // checkSend accepts the friend as a target before any gold is involved.
        assertTrue(VipAccounts.answer(holder.checkSend("1", String.valueOf(friend))).isSuccess());
        assertEquals(2103, VipAccounts.answer(holder.buyMember("1", "4", String.valueOf(friend))).getCode());

        VipAccounts.grantGold(server, payer, 1000);
        // The same give request that met 2103 now succeeds and reports level 1.
        ServiceResult<ValidityInfoBen> given = VipAccounts.answer(holder.buyMember("1", "4", String.valueOf(friend)));
        assertTrue(given.getMessage(), given.isSuccess());
        assertEquals(1, given.getData().getMemberLevel());
        // the payer stays without a level, and the friend now holds level 1
        assertEquals(0, VipAccounts.answer(holder.getMemberInfo("1")).getData().getUserLevel());
        assertEquals(1, server.state().memberLevelNow(server.state().account(friend)));
        assertFalse(server.state().memberLevelNow(server.state().account(payer)) > 0);
    }
}
