/*
 * Wraps a single RoomEvent in a holder with one read-only property.
 */
package com.velnonex.live.ui.widget.micro

import com.zalbevia.manager.RoomEvent

class RoomEventHolder(val roomEvent: RoomEvent)
