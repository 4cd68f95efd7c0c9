package com.velnonex.live.manager.effect

import android.os.Handler
import android.os.Looper
import com.pelridor.xchat_framework.util.util.LogUtil
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Task executor for room gift effects.
 * If a task is getting executed , the new one will wait
 */

class RoomGiftEffectTask<T> {

    private val executor: TaskExecutor = TaskExecutor()
    private var observer: Observer<T>? = null
    var active: Any? = null

    companion object {

        /**
         * One handler on the main looper, shared by every instance of this class.
         */
        private var mainHandler: InternalHandler = getOrCreateHandler() as InternalHandler

        private fun getOrCreateHandler(): Handler? {
            synchronized(
                RoomGiftEffectTask::class.java
            ) {
                if (mainHandler == null) {
                    mainHandler = InternalHandler(Looper.getMainLooper())
                }
                return mainHandler
            }
        }
    }


    /**
     * Asks executor to start executing a new task.
     *
     * If some task is already being executed, the new task will enqueue.
     */
    fun execute2(task: T) {
        // Tasks run one at a time in arrival order. The next one starts only after taskFinished is
        // called for the active one.
        LogUtil.logDebugChunked("RoomGiftEffectTask", "execute")
        executor.executeTask(task)
    }

    /**
     * Sets the observer notified when a task starts executing.
     *
     * @param needObserveTask True indicate that notify observer the task
     */
    fun observeTask(observer: Observer<T>?, needObserveTask: Boolean) {
        LogUtil.logDebugChunked("RoomGiftEffectTask", "observeTask")
        // Passing false clears the observer even when one is given, so later events are dropped.
        this.observer = if (needObserveTask) {
            observer
        } else {
            null
        }
    }

    /**
     * Stops task executor
     */
    fun release() {
        LogUtil.logDebugChunked("RoomGiftEffectTask", "release")
        // The observer is cleared first, so a dispatch that is already posted finds no observer
        // and delivers nothing.
        observeTask(null, false)
        executor.stopAndClear()
    }

    /**
     * Informs that current task is finished
     */
    fun taskFinished() {
        LogUtil.logDebugChunked("RoomGiftEffectTask", "taskFinished")
        // Call this once for each started task. Otherwise the queued tasks never start.
        executor.finishTask()
    }

    private class InternalHandler constructor(looper: Looper) : Handler(looper)


    private inner class TaskExecutor : Executor {


        private val queue = ArrayDeque<T>()

        /**
         * Plain Runnables are not run; work is scheduled only through executeTask.
         */
        override fun execute(command: Runnable) {}

        @Synchronized
        fun executeTask(task: T?) {
            if (task != null) {
                queue.offer(task)
            }
            LogUtil.logDebugChunked("RoomGiftEffectTask", "executeTask " + queue.size)
            LogUtil.logDebugChunked("RoomGiftEffectTask", "mActive " + active)
            // While a task is active, new tasks only wait in the queue. finishTask starts the next
            // one.
            if (active == null) {
                scheduleNext()
            }
        }

        fun stopAndClear() {
            LogUtil.logDebugChunked("RoomGiftEffectTask", "stopAndClear")
            active = null
            queue.clear()
        }

        fun finishTask() {
            active = null
            executeTask(null)
        }

        private fun scheduleNext() {
            LogUtil.logDebugChunked("RoomGiftEffectTask", "scheduleNext")
            // poll returns null on an empty queue, which leaves the executor idle until the next
            // executeTask.
            active = queue.poll()
            val task = active
            if (task != null) {
                // The observer is notified on the main thread
                mainHandler.post { dispatchEvent(task) }
            }
        }

        private fun dispatchEvent(task: Any) {
            val currentObserver: Observer<T>? = observer
            if (currentObserver != null && active === task) {
                // The task is captured when the runnable is posted and delivered only if still active.
                currentObserver.onEvent(Status.EXECUTE, task as T)
            }
        }


    }

    /**
     * Only EXECUTE is sent, when a task becomes active.
     */
    enum class Status {
        EXECUTE

    }
}
