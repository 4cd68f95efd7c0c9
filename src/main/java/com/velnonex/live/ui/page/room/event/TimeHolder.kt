/*
 * Carries one integer time value as a room event payload.
 */
package com.velnonex.live.ui.page.room.event

class TimeHolder(val time:Int)
