/*
 * Posts member-expiry requests tagged with the current user's uid, which is read from the
 * IAuthCore each time a call is made. submitCheckUserMemberTips runs on Dispatchers.IO inside a
 * coroutine. userVipMemberInfo is a plain function that sends from the caller's thread.
 */
package com.velnonex.live.v2.business.repository.networkapi

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.velnonex.live.data.bean.member.UserMemberCheckInfo
import com.velnonex.live.network.base.BaseHttpApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VipExpiredRepository:BaseHttpApi(){

    suspend fun submitCheckUserMemberTips(
        type: String?,
        netCallBack: OkHttpManager.ResponseCallback<ServiceResult<*>>?
    ) {
        withContext(Dispatchers.IO) {

            // A null type is sent as an empty one.
            val map: MutableMap<String, String> = HashMap(15)
            // The uid is fetched again on every call, so each request carries whichever user is
            // logged in at that moment.
            map["uid"] = CoreManager.getCore<IAuthCore>(IAuthCore::class.java).currentUid.toString()
            map["type"] = type.orEmpty()
            sendPost(UriProvider.submitCheckUserMemberTips(), map, netCallBack)
        }
    }


    /**
     * The only parameter sent is the current uid.
     */
    fun userVipMemberInfo(netCallBack: OkHttpManager.ResponseCallback<ServiceResult<UserMemberCheckInfo>>) {
        val map: MutableMap<String, String> = HashMap(14)
        map["uid"] = CoreManager.getCore<IAuthCore>(IAuthCore::class.java).currentUid.toString()
        sendPost(UriProvider.userVipMemberInfo(), map, netCallBack)
    }

}
