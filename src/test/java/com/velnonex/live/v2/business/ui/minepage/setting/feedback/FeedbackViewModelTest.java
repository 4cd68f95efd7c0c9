/*
 * Calls FeedbackViewModel directly with a logged-in account. It waits for getSubmitSuccess to
 * become true, then checks that exactly one new feedback report carries the text and the contact.
 */
package com.velnonex.live.v2.business.ui.minepage.setting.feedback;

import static org.junit.Assert.assertEquals;

import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The feedback reaches the backend with the text as the description and the
 * contact as the contact, and the page is told it may close.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackViewModelTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void feedbackIsSentWithItsTextAndContact() throws Exception {
        AppDriver.logInNewAccount();
        // Reports are counted before the call, so the check can require exactly one new one.
        int before = server.state().reports("feedback").size();
        FeedbackViewModel model = new FeedbackViewModel();
        model.submitFeedback("The gift list is slow", "me@example.org");
        // The success flag is set asynchronously, so it is polled instead of read at once.
        AppDriver.await(() -> Boolean.TRUE.equals(model.getSubmitSuccess().getValue()));
        assertEquals(Boolean.TRUE, model.getSubmitSuccess().getValue());

        List<Map<String, String>> sent = server.state().reports("feedback");
        assertEquals(before + 1, sent.size());
        Map<String, String> last = sent.get(sent.size() - 1);
        assertEquals("The gift list is slow", last.get("feedbackDesc"));
        assertEquals("me@example.org", last.get("contact"));
    }
}
