/*
 * Drives SignTaskPresenter for a freshly logged-in account, with Screen as a view that only
 * records what it is handed. Loading gives seven sign missions, zero coins, and the phone task (id
 * 4) ready to claim. Claiming task 5 yields a message. Claiming task 4 pays 20 coins and refreshes
 * the list, and claiming it again yields only the message.
 */
package com.vellador.xxm.ui.sign.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.vellador.xxm.AppDriver;
import com.zalbevia.mengcoin.MengCoinBean;
import com.zalbevia.mengcoin.MengCoinTaskBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A task's coins are claimed only once the task is done, and only once; the
 * claim adds them to the coins the task centre shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SignTaskPresenterTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    static class Screen implements SignTaskView {
        MengCoinTaskBean tasks;
        String tip;
        String message;

        /**
         * Null data is stored as "claimed", so any showTip call leaves tip non-null and can be
         * told apart from no call.
         */
        @Override public void showTip(String data) { tip = data == null ? "claimed" : data; }
        @Override public void updateSignDays(int days) { }
        @Override public void showTask(MengCoinTaskBean bean) { tasks = bean; }
        @Override public void showMessage(String errorStr) { message = errorStr; }
    }

    /**
     * Only entries with itemType 0 count. If no entry matches, the test fails.
     */
    private static int status(MengCoinTaskBean tasks, int missionId) {
        for (MengCoinBean m : tasks.getMissions()) {
            if (m.getMissionId() == missionId && m.getItemType() == 0) return m.getMissionStatus();
        }
        throw new AssertionError("no task " + missionId);
    }

    @Test
    public void aTaskPaysOnlyWhenDoneAndOnlyOnce() throws Exception {
        AppDriver.logInNewAccount();
        Screen screen = new Screen();
        SignTaskPresenter presenter = new SignTaskPresenter();
        presenter.attachMvpView(screen);

        presenter.loadTasks();
        AppDriver.await(() -> screen.tasks != null || screen.message != null);
        // On a load error, the message becomes this assertion's failure text.
        assertNotNull(screen.message, screen.tasks);
        assertEquals(7, screen.tasks.getSignMissions().size());
        assertEquals(0, screen.tasks.getMcoinNum());
        assertEquals(2, status(screen.tasks, 4));   // signed up with a phone: bound, not claimed
        assertEquals(0, status(screen.tasks, 5));   // no introduction written yet

        presenter.receiveMengCoinByMissionId(5);
        AppDriver.await(() -> screen.message != null);
        assertEquals("this task has no reward to claim", screen.message);

        // Cleared so the await below waits for the list sent after the claim.
        screen.tasks = null;
        presenter.receiveMengCoinByMissionId(4);
        AppDriver.await(() -> screen.tasks != null);
        assertEquals("claimed", screen.tip);
        // The claim takes coins from 0 to 20 and moves task 4's status from 2 to 3.
        assertEquals(20, screen.tasks.getMcoinNum());
        assertEquals(3, status(screen.tasks, 4));

        // Both are cleared so that only what the repeated claim produces is seen.
        screen.message = null;
        screen.tip = null;
        presenter.receiveMengCoinByMissionId(4);
        AppDriver.await(() -> screen.message != null);
        assertEquals("this task has no reward to claim", screen.message);
        assertNull(screen.tip);
    }
}
