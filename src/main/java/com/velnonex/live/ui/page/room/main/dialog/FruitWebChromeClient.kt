/*
 * Forwards WebView progress and title callbacks unchanged to the base WebChromeClient, adding no
 * behavior; the fruit machine dialog installs it.
 */
package com.velnonex.live.ui.page.room.main.dialog

import android.webkit.WebChromeClient
import android.webkit.WebView

class FruitWebChromeClient : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
    }
}
