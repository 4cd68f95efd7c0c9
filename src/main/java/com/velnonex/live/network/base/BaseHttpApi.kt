/*
 * Gives API subclasses GET and POST helpers that add the shared default parameters to each request
 * and hand it, with the caller's callback, to the OkHttpManager singleton.
 */
package com.velnonex.live.network.base

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http.params.CommonParams

abstract class BaseHttpApi {
    protected fun get(url: String?, params: MutableMap<String, String>?, callback: OkHttpManager.ResponseCallback<*>?) {
        var params = params
        // Given params get the default ones merged in; without params only the defaults are sent
        params = params?.apply {
            // putAll changes the caller's own map, and a default key replaces any value the caller
            // set under the same name.
            putAll(CommonParams.getDefaultParams())
        } ?: CommonParams.getDefaultParams()
        OkHttpManager.getInstance().getRequest(url, params, callback)
    }

    protected fun sendPost(url: String?, params: MutableMap<String, String>?, callback: OkHttpManager.ResponseCallback<*>?) {
        var params = params
        params = params?.apply {
            putAll(CommonParams.getDefaultParams())
        } ?: CommonParams.getDefaultParams()
        OkHttpManager.getInstance().doPostRequest(url, params, callback)
    }
}
