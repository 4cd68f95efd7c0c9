package com.velnonex.live.v2.base.viewmodel

/**
 * The back or close button of a screen or dialog: close() finishes or dismisses it.
 */
interface CloseHandler {

    fun close()

}
