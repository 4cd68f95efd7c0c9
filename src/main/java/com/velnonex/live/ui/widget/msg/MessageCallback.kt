/*
 * A single-method callback with no arguments, used to signal an update.
 */
package com.velnonex.live.ui.widget.msg

interface MessageCallback {
    fun onUpdate()
}
