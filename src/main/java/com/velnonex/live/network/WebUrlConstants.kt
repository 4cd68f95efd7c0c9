/*
 * Holds web page URLs; pkAresUrl can be read anywhere but assigned only inside this object.
 */
package com.velnonex.live.network

object WebUrlConstants {
    var pkAresUrl: String = "https://s7.webhost.example//project/pkAres/index.html"
        private set

    private val PLACEHOLDER_URL = ""

    private val FALLBACK_URL = ""

    val fallbackUrl: String
        get() {
            return FALLBACK_URL
        }
}
