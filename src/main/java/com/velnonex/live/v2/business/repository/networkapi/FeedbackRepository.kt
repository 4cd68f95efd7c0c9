/*
 * Sends user feedback text and contact details as a POST request, on the IO dispatcher.
 * submitFeedback reads uid and ticket from the auth core each time it is called and adds both
 * caller strings. It then passes the map with the callback to sendPost, and the outcome reaches
 * the caller only through that callback.
 */
package com.velnonex.live.v2.business.repository.networkapi

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.velnonex.live.network.base.BaseHttpApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackRepository : BaseHttpApi() {

    /**
     * 提交反馈
     */
    suspend fun submitFeedback(contentString: String,
                               contactString: String,
                               netCallBack: OkHttpManager.ResponseCallback<ServiceResult<*>>) {
        withContext(Dispatchers.IO) {
            val map: MutableMap<String, String> = HashMap(20)
            map["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
            map["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
            // Content and contact are sent exactly as given, with no blank or length check in this
            // method.
            map["feedbackDesc"] = contentString
            map["contact"] = contactString
            sendPost(UriProvider.commitFeedback(), map, netCallBack)

        }
    }
}
