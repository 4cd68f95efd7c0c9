package com.velnonex.live.ui.page.me

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Sets the decoded animation on the right avatar view and then calls startAnimation(). A failed decode leaves
 * the view unchanged.
 */
class RightSvgaCallback(private val view: SVGAImageView) : SVGAParser.ParseCallback {
    override fun onError() {

    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        view.setImageDrawable(drawable)
        view.startAnimation()
    }
}
