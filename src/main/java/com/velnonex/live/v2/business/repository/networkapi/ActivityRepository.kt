/*
 * Sends the signed-in user's uid to two room-entry endpoints, switching to the IO dispatcher so
 * the map building and the sendPost call run on an IO thread. Each suspend method builds a new
 * string map, fills uid from the auth core at call time, and hands it with the caller's callback
 * to sendPost. Results reach the caller only through that callback, never as a return value.
 */
package com.velnonex.live.v2.business.repository.networkapi

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.zalbevia.user.bean.UserEnterRoomBean
import com.velnonex.live.data.bean.member.UserMemberCheckInfo
import com.velnonex.live.network.base.BaseHttpApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityRepository : BaseHttpApi() {

    /**
     * The callback is nullable here, unlike in showEnterRoomInfo, and is passed on to sendPost
     * unchanged.
     */
    suspend fun hitEnterRoom(netCallBack: OkHttpManager.ResponseCallback<ServiceResult<UserMemberCheckInfo>>?) {

        withContext(Dispatchers.IO) {
            val map: MutableMap<String, String> = HashMap(14)
            map["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
            sendPost(UriProvider.hitEnterRoom(), map, netCallBack)
        }
    }

    /**
     * 显示欢迎进入房间
     */
    suspend fun showEnterRoomInfo(netCallBack: OkHttpManager.ResponseCallback<ServiceResult<UserEnterRoomBean>>) {

        withContext(Dispatchers.IO) {
            val map: MutableMap<String, String> = HashMap(14)
            map["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
            sendPost(UriProvider.showEnterRoomInfo(), map, netCallBack)
        }
    }


}
