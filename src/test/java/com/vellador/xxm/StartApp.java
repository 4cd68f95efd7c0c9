package com.vellador.xxm;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not part of the test suite): boots the app from its launcher against the
 * stand-ins and prints each screen the start flow reaches, with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @BeforeClass
    public static void standIns() throws Exception {
        System.out.println("backend stand-in at " + AppDriver.startStandIns().baseUrl());
    }

    @Test
    public void start() throws Exception {
        System.out.println("APPLICATION " + RuntimeEnvironment.getApplication().getClass().getName() + " started");
        Activity activity;
        try {
            activity = AppDriver.launch();
        } catch (ClassNotFoundException e) {
            System.out.println("LAUNCHER " + e.getMessage() + " is not in the build yet (build/source-excludes.txt)");
            return;
        }
        print(activity);
        Intent next;
        while ((next = AppDriver.awaitNextActivity(5000)) != null) {
            if (next.getComponent() == null) {
                // a system screen, such as the permission prompt: it answers nothing here
                System.out.println("SYSTEM " + next.getAction());
                continue;
            }
            activity = AppDriver.start(next);
            print(activity);
        }
    }

    private static void print(Activity activity) {
        System.out.println("SCREEN " + activity.getClass().getName());
        for (String text : AppDriver.visibleTexts(activity)) {
            System.out.println("  " + text);
        }
    }
}
