/*
 * Changes two member privilege settings through the same user-update endpoint, each on the IO
 * dispatcher. Both methods build a map of uid and ticket from the auth core plus one status field.
 * They send it with get rather than a POST, and the callback receives a ServiceResult of UserInfo.
 */
package com.velnonex.live.v2.business.repository.networkapi

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.zalbevia.user.bean.UserInfo
import com.velnonex.live.network.base.BaseHttpApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberPrivilegesRepository : BaseHttpApi() {

    /**
     * 禁止关注
     */
    suspend fun modifyForbiddenFollow(forbiddenFollowStatus: Int, netCallBack: OkHttpManager.ResponseCallback<ServiceResult<UserInfo>>) {
        withContext(Dispatchers.IO) {
            val map: MutableMap<String, String> = HashMap(16)
            map["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
            map["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
            // The Int status is sent as its decimal string, so 1 becomes "1"; no range check is
            // done here.
            map["followPower"] = forbiddenFollowStatus.toString()
            get(UriProvider.updateUserInfo(), map, netCallBack)
        }
    }

    /**
     * 开启隐身
     */
    suspend fun modifyOpenInvisible(openInvisibleStatus: Int, netCallBack: OkHttpManager.ResponseCallback<ServiceResult<UserInfo>>) {

        withContext(Dispatchers.IO) {
            val map: MutableMap<String, String> = HashMap(16)
            map["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
            map["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
            // Only this field name differs from modifyForbiddenFollow, so each request carries
            // just one of the two settings.
            map["cloakingPower"] = openInvisibleStatus.toString()
            get(UriProvider.updateUserInfo(), map, netCallBack)
        }
    }


}
