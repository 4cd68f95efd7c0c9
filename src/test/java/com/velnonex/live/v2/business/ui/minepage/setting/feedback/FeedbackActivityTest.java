/*
 * Drives the feedback page from Me. Sending with only the text filled shows the please-enter toast
 * and keeps the page open. Sending with the contact filled too adds one feedback report with the
 * text as description and closes the page.
 */
package com.velnonex.live.v2.business.ui.minepage.setting.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * From Me → feedback: without a contact the page asks for one and stays; with both fields the
 * feedback reaches the backend and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    @Test
    public void feedbackNeedsAContactThenReachesTheBackend() throws Exception {
        Activity feedback = AppDriver.openFromMe(AppDriver.startLoggedIn(), R.id.rv_feedback);
        // Reports are counted first, so exactly one new one can be demanded.
        int before = server.state().reports("feedback").size();
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(feedback.getWindow().getDecorView()));
        // The send control is the toolbar's last child, which both taps below use.
        ViewGroup toolbar = feedback.findViewById(R.id.toolbar);
        ((EditText) feedback.findViewById(R.id.edt_content)).setText("Rooms load slowly at night");
        AppDriver.tap(toolbar.getChildAt(toolbar.getChildCount() - 1));
        // Idles so the toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(feedback.getString(R.string.please_enter_your_information), AppDriver.toastText());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edt_contact)).setText("owl@example.org");
        AppDriver.tap(toolbar.getChildAt(toolbar.getChildCount() - 1));
        // Finishing is awaited, because the page closes only after the backend answers.
        AppDriver.await(feedback::isFinishing);
        List<Map<String, String>> sent = server.state().reports("feedback");
        assertEquals(before + 1, sent.size());
        // The newest report carries the text as its description.
        assertEquals("Rooms load slowly at night", sent.get(sent.size() - 1).get("feedbackDesc"));
        assertTrue(feedback.isFinishing());
    }
}
