/*
 * Calls the receiver's onReceive directly with the application context, then reads the next
 * activity Robolectric recorded as started. It expects SplashActivity with FLAG_ACTIVITY_NEW_TASK,
 * which Android needs to start an activity from a non-activity context.
 */
package com.vellador.xxm.reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on the "in a room" notification brings the app back through its launcher, in its own task. */
@RunWith(RobolectricTestRunner.class)
public class NotificationClickReceiverTest {

    @Test
    public void tapOnRoomNotificationReopensTheApp() {
        Application app = RuntimeEnvironment.getApplication();

        new NotificationClickReceiver().onReceive(app, new Intent(app, NotificationClickReceiver.class));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.vellador.xxm.ui.launch.activity.SplashActivity", started.getComponent().getClassName());
        // Masks out just this flag, so other flags may be set alongside it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
