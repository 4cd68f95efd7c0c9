/*
 * Passes the SVGAImageView, url, name and two integer flags unchanged to SvgaUtil.playSvgaDefault;
 * the object holds no state.
 */
package com.velnonex.live.binding

import com.opensource.svgaplayer.SVGAImageView
import com.velnonex.live.utils.SvgaUtil

object SvgaBinder {
    @JvmStatic
    fun loadSvga(
        imageView: SVGAImageView,
        url: String?,
        name: String?,
        isRunBack: Int,
        isFaceBack: Int,
    ) {
        SvgaUtil.playSvgaDefault(imageView, url, name, isRunBack, isFaceBack)
    }
}
