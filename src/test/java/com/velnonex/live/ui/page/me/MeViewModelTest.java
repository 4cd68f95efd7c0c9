/*
 * Checks the profile page's view model against a backend server started once for the class. The
 * follow helper calls the repository and waits until it yields either a result or an error. The
 * relation helper primes the relation flag with the opposite of the expected value, so its wait
 * can end only after checkRelation writes the answer. The tests confirm following and visitor
 * records by reading the server's state directly.
 */
package com.velnonex.live.ui.page.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The profile page's follow and unfollow reach the backend, and the page's relation check
 * reads them back; a look at the profile counts as a visit.
 */
@RunWith(RobolectricTestRunner.class)
public class MeViewModelTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * Type 1 follows and type 2 unfollows, as the assertions after each call show. The result or
     * the error is stored, so the wait also ends on failure; the outcome is checked through server
     * state.
     */
    private static void follow(MeViewModel vm, long uid, int type) {
        AtomicReference<Object> done = new AtomicReference<>();
        vm.getCpRepo().followUser(uid, type).subscribe((r, e) -> done.set(r != null ? r : e));
        AppDriver.await(() -> done.get() != null);
    }

    /**
     * Priming the flag with !expected matters: a leftover value equal to expected would otherwise
     * end the wait before checkRelation answers. For example, expected false sets the flag to true
     * and then waits for false. The final value is returned for the caller to assert.
     */
    private static boolean relation(MeViewModel vm, long uid, boolean expected) {
        vm.getRelationFlag().setValue(!expected);
        vm.checkRelation(uid);
        AppDriver.await(() -> vm.getRelationFlag().getValue() == expected);
        return vm.getRelationFlag().getValue();
    }

    @Test
    public void followAndUnfollowFromTheProfile() {
        BackendState.Account star = server.state().signUp("5569901", "pw");
        long me = AppDriver.signUpAndLogin("5569902");
        MeViewModel vm = new MeViewModel();

        follow(vm, star.uid, 1);
        assertTrue(server.state().account(me).following.contains(star.uid));
        assertTrue(relation(vm, star.uid, true));

        follow(vm, star.uid, 2);
        assertFalse(server.state().account(me).following.contains(star.uid));
        assertFalse(relation(vm, star.uid, false));
    }

    @Test
    public void openingAProfileCountsAsAVisit() {
        BackendState.Account star = server.state().signUp("5569911", "pw");
        long me = AppDriver.signUpAndLogin("5569912");
        // The page load's result is not read; the visit is seen only on the server, and a size of
        // 1 shows that one look adds exactly one visitor entry.
        new MeViewModel().getCpRepo().loadPage(star.uid);
        AppDriver.await(() -> server.state().account(star.uid).visitors.containsKey(me));
        assertEquals(1, server.state().account(star.uid).visitors.size());
    }
}
