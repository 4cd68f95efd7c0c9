/*
 * Forwards screen-on broadcasts to onRoomChanged and screen-off broadcasts to onRoomClosed of an
 * optional RoomMoreCallback. Other actions are ignored, and nothing is forwarded until setListener
 * supplies a listener.
 */
package com.velnonex.live.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velnonex.live.ui.page.room.RoomMoreCallback

class ScreenStatusReceiver : BroadcastReceiver() {
    private var roomPageListener: RoomMoreCallback? = null
    private var screenOnAction: String = Intent.ACTION_SCREEN_ON
    private var screenOffAction: String = Intent.ACTION_SCREEN_OFF

    fun setListener(listener: RoomMoreCallback?) {
        roomPageListener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The intent is asserted non-null with !!, so a null intent throws.
        if (screenOnAction == intent!!.action) {
            roomPageListener?.onRoomChanged()
        } else if (screenOffAction == intent.action) {
            roomPageListener?.onRoomClosed()
        }
    }
}
