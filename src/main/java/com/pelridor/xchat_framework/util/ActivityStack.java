/*
 * Tracks open activities in one process-wide stack so callers can finish a given activity or every
 * activity except those of one class; push registers an activity and both finish methods drop it
 * from the stack as they finish it.
 */
package com.pelridor.xchat_framework.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {

    private Stack<Activity> activities;

    private static volatile ActivityStack activityStack;

    /**
     * Double-checked locking: the volatile field makes the unlocked check see a fully built
     * instance, and the lock makes sure only one is created.
     */
    public static ActivityStack getInstance() {
        if (activityStack == null) {
            synchronized (ActivityStack.class) {
                if (activityStack == null) {
                    activityStack = new ActivityStack();
                }
            }
        }

        return activityStack;
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }

        // Appends at the top; pushing the same activity twice stores it twice.
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (activities != null && activities.contains(activity)) {
                activities.remove(activity);
            }

            // Runs whenever activity is not null, even if it was never pushed.
            activity.finish();
        }
    }

    public void finishOthers(Class<?> clazz) {
        if (activities != null) {
            try {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing from the stack inside the loop would throw; the runtime class must
                // equal clazz exactly, so subclasses are finished too.
                Iterator<Activity> it = activities.iterator();
                while (it.hasNext()) {
                    Activity activity = it.next();
                    if (!activity.getClass().equals(clazz)) {
                        activity.finish();
                        it.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
