/*
 * Wraps a single string value as a room event payload.
 */
package com.velnonex.live.ui.page.room.event

class TextHolder(
    val value:String
)
