/*
 * Checks CpViewModel against a backend server started once for the class. Pairs are made on the
 * server by sending gift 7 with exactly the couple price. cpListOf loads one user's pairs through
 * a fresh view model and waits for the live value. removeCp takes a MePageItem whose id carries
 * the pair's id. When a partner dissolves the pair, the result stays null and the list empties.
 * When a third user tries, the result is 0 and the pair remains.
 */
package com.velnonex.live.ui.page.me.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.ui.page.me.MePageItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The couple ring makes two users a CP; both see the pair in their CP list, and either one
 * dissolves it.
 */
@RunWith(RobolectricTestRunner.class)
public class CpViewModelTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static List<CpInfoBean> cpListOf(long uid) {
        CpViewModel vm = new CpViewModel();
        // Page 1 with size 1000 returns all of a user's pairs in one load; the wait is for a
        // non-null value, so an empty list also counts as loaded.
        vm.loadFootprint(String.valueOf(uid), 1, 1000);
        AppDriver.await(() -> vm.getCpListLive().getValue() != null);
        return vm.getCpListLive().getValue();
    }

    @Test
    public void theRingMakesACpAndEitherPartnerDissolvesIt() {
        BackendState.Account giver = server.state().signUp("5569801", "pw");
        long partner = AppDriver.signUpAndLogin("5569802");
        server.state().grantGold(giver.uid, BackendState.COUPLE_GIFT_PRICE);
        server.state().sendGift(giver, 7, 1, Collections.singletonList(partner), 0, false);

        List<CpInfoBean> pairs = cpListOf(partner);
        assertEquals(1, pairs.size());
        // Either side of the pair may hold the giver, since the side is not fixed here.
        assertTrue(pairs.get(0).getUidLeft() == giver.uid || pairs.get(0).getUidRight() == giver.uid);

        CpViewModel vm = new CpViewModel();
        MePageItem pair = new MePageItem();
        pair.setId(pairs.get(0).getCpId());
        // The removal runs as the partner, who is the account logged in by signUpAndLogin above.
        vm.removeCp(pair);
        AppDriver.await(() -> server.state().couplesOf(partner).isEmpty());
        // On a partner's successful dissolve the result stays null, unlike the 0 a third user gets
        // below.
        assertNull(vm.getResultLive().getValue());
        assertTrue(cpListOf(partner).isEmpty());
    }

    @Test
    public void noOneElseCanDissolveThePair() {
        BackendState.Account a = server.state().signUp("5569811", "pw");
        BackendState.Account b = server.state().signUp("5569812", "pw");
        server.state().grantGold(a.uid, BackendState.COUPLE_GIFT_PRICE);
        server.state().sendGift(a, 7, 1, Collections.singletonList(b.uid), 0, false);
        // The pair's id is read from the server; index 0 is the only couple, since one gift was
        // sent.
        long cpId = server.state().couplesOf(a.uid).get(0).id;

        // Logging in a third account makes it the user who attempts the removal.
        AppDriver.signUpAndLogin("5569813");
        CpViewModel vm = new CpViewModel();
        MePageItem pair = new MePageItem();
        // setId takes an int here; a pair id above Integer.MAX_VALUE would wrap when cast.
        pair.setId((int) cpId);
        vm.removeCp(pair);
        AppDriver.await(() -> vm.getResultLive().getValue() != null);
        assertEquals(Integer.valueOf(0), vm.getResultLive().getValue());
        assertEquals(1, server.state().couplesOf(a.uid).size());
    }
}
