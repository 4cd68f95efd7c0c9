/*
 * Checks SupportViewModel's supporter ranking against a backend server started once for the class.
 * gives signs up a fresh giver, grants exactly enough gold for num of the cheapest priced gift,
 * and sends them to the receiver. supportersOf requests one large page and waits for the live
 * list. One test checks that three gifts outrank one gift; the other checks an account with no
 * gifts, an empty list and the result code.
 */
package com.velnonex.live.ui.page.me.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.data.bean.UserInfoBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** A user's supporters are the users who spent gold on their gifts, the biggest spender first. */
@RunWith(RobolectricTestRunner.class)
public class SupportViewModelTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static BackendState.Gift cheapestGift() {
        // Picks the lowest positive gold price; free gifts are skipped because they add no
        // spending. On equal prices the first one found is kept.
        BackendState.Gift cheapest = null;
        for (BackendState.Gift g : server.state().gifts()) {
            if (g.goldPrice > 0 && (cheapest == null || g.goldPrice < cheapest.goldPrice)) {
                cheapest = g;
            }
        }
        return cheapest;
    }

    /** Another user, on their own phone, gives num of the cheapest gift to the receiver. */
    private static long gives(String phone, long receiver, int num) {
        BackendState.Account giver = server.state().signUp(phone, "pw");
        BackendState.Gift gift = cheapestGift();
        // Exactly price times num is granted, so the send can be afforded; for example, a price of
        // 10 and num 3 grants 30 gold.
        server.state().grantGold(giver.uid, gift.goldPrice * num);
        server.state().sendGift(giver, gift.giftId, num, Collections.singletonList(receiver), 0, false);
        return giver.uid;
    }

    private static List<UserInfoBean> supportersOf(long uid, SupportViewModel vm) {
        // A page size of 1000 returns every supporter in a single request.
        vm.requestSupportList(uid, 1000);
        AppDriver.await(() -> vm.getUserList().getValue() != null);
        return vm.getUserList().getValue();
    }

    @Test
    public void theBiggestSpenderComesFirst() {
        long receiver = AppDriver.signUpAndLogin("5569301");
        long small = gives("5569302", receiver, 1);
        // The big giver spends three times what the small one does, so the big giver must come
        // first.
        long big = gives("5569303", receiver, 3);

        List<UserInfoBean> list = supportersOf(receiver, new SupportViewModel());
        assertEquals(2, list.size());
        assertEquals(Long.valueOf(big), list.get(0).getUid());
        assertEquals(Long.valueOf(small), list.get(1).getUid());
    }

    @Test
    public void noGiftsNoSupportersAndTheListEnds() {
        long lonely = AppDriver.signUpAndLogin("5569311");
        SupportViewModel vm = new SupportViewModel();
        assertTrue(supportersOf(lonely, vm).isEmpty());
        // After an empty load the result code reads 300, which this test ties to the list having
        // ended.
        assertEquals(Integer.valueOf(300), vm.getResultLiveData().getValue());
    }
}
