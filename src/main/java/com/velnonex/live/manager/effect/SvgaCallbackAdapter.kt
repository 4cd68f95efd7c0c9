package com.velnonex.live.manager.effect

import com.opensource.svgaplayer.SVGACallback

/**
 * Callback with empty implementations, so subclasses override only what they need.
 */
abstract class SvgaCallbackAdapter: SVGACallback {
    override fun onPause() {

    }

    /**
     * Per-frame progress is ignored unless a subclass overrides this.
     */
    override fun onStep(frame: Int, percentage: Double) {

    }

    override fun onRepeat() {

    }
}
