/*
 * Calls AccountCancellationViewModel directly, with no screen, for a newly logged-in account. It
 * waits on either the cancel result or a toast, then confirms that the token endpoint refuses the
 * old login.
 */
package com.vellador.xxm.ui.me.setting.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.vellador.xxm.AppDriver;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Once the account is cancelled the page is told to close, and the phone and
 * password no longer log in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCancellationViewModelTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    @Test
    public void aCancelledAccountNoLongerLogsIn() throws Exception {
        String phone = AppDriver.logInNewAccount();

        AccountCancellationViewModel model = new AccountCancellationViewModel();
        model.cancelAccount("I do not use it any more");
        // Waits on either outcome, so a refusal ends the wait at once and its toast can be
        // reported.
        AppDriver.await(() -> Boolean.TRUE.equals(model.getCancelResult().getValue()) || model.getToastMessage().getValue() != null);
        // The toast text serves as the failure message when the result is not TRUE.
        assertEquals(model.getToastMessage().getValue(), Boolean.TRUE, model.getCancelResult().getValue());

        // Any response code other than 200 counts as a refused login for the phone and "pass-123".
        assertNotEquals(200, new JSONObject(AppDriver.post("/oauth/token", "phone", phone, "password", "pass-123")).getInt("code"));
    }
}
