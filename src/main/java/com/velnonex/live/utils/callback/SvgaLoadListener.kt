/*
 * Receives load start, failure, cancel and completion events; pause and finish default to no-ops.
 */
package com.velnonex.live.utils.callback

interface SvgaLoadListener {
    fun onLoadStart()

    fun onLoadFailed()

    fun onLoadCancelled()

    fun onLoadComplete()

    fun onAnimationPause() {}

    fun onAnimationFinished() {}

}
