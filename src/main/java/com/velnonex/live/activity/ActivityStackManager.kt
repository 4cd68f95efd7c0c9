/*
 * Tracks activities as weak references in push order, so the most recent one can be found without
 * keeping destroyed activities in memory. getTopActivity and removeActivity both drop entries
 * whose activity was collected. removeActivity also drops every entry that matches the given
 * activity.
 */
package com.velnonex.live.activity

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.Stack

object ActivityStackManager {

    private val activityStack: Stack<WeakReference<Activity>> = Stack()
    private val TAG = "ActivityStackManager"
    private var activityCount = 0


    private fun pruneDeadReferences() {
        val iterator = activityStack.iterator()
        while (iterator.hasNext()) {
            val ref = iterator.next()
            if (ref.get() == null) {
                iterator.remove()
            }
        }
    }

    fun pushActivity(activity: Activity) {
        activityCount++
        activityStack.add(WeakReference(activity))

    }

    fun getTopActivity(): Activity? {
        pruneDeadReferences()
        return if (activityStack.isNotEmpty()) {
            activityStack.lastElement().get()
        } else
            null
    }

    fun hasActivities(): Boolean {
        // Reads the push/remove counter, not the stack, so this can report activities while
        // getTopActivity returns null.
        return activityCount > 0
    }


    fun removeActivity(activity: Activity) {
        activityCount--
        var iterator = activityStack.iterator()
        while (iterator.hasNext()) {
            var ref = iterator.next()
            var act = ref.get()
            if (act == null) {
                iterator.remove()
                continue
            }
            if (act == activity) {
                iterator.remove()
            }
        }
    }


}
