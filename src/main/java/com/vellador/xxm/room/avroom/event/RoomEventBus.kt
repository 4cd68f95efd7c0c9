/*
 * Wraps the default greenrobot EventBus. It posts a fresh RoomRefreshEvent or a given IReportEvent
 * subtype, and unregisters a subscriber from that same default bus.
 */
package com.vellador.xxm.room.avroom.event

import org.greenrobot.eventbus.EventBus

object RoomEventBus {
    fun postRefreshEvent() {
        EventBus.getDefault().post(RoomRefreshEvent())
    }

    fun postReportEvent(messageEvent: IReportEvent) {
        EventBus.getDefault().post(messageEvent)
    }

    fun unregister(cls: Any) {
        EventBus.getDefault().unregister(cls)
    }
}
