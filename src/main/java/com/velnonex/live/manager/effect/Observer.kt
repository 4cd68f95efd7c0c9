package com.velnonex.live.manager.effect

import java.io.Serializable

/**
 * Observer notified of the status of a task
 * @see [RoomGiftEffectTask.observeTask]
 */
interface Observer<T> : Serializable {
    /**
     * Called on the main thread with the task that has just become active.
     */
    fun onEvent(taskStatus: RoomGiftEffectTask.Status, data: T)
}
