/*
 * Backs the enter-room dialog with two requests. One reports the room entry to the server; the
 * other fetches the entry info and publishes it through enterRoomData. After a successful fetch it
 * also clears the current user's show-enter flag in the local user store, and fetch errors are
 * passed to toastMessage.
 */
package com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.activity

import androidx.lifecycle.MutableLiveData
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.auth.IAuthCore
import com.zalbevia.user.IUserDbCore
import com.zalbevia.user.bean.UserEnterRoomBean
import com.velnonex.live.v2.base.viewmodel.BaseViewModel
import com.velnonex.live.v2.business.repository.networkapi.ActivityRepository
import kotlinx.coroutines.launch

class ActivityViewModel : BaseViewModel() {

    private val activityRepository by lazy { ActivityRepository() }

    val userDbCore = CoreManager.getCore(IUserDbCore::class.java)

    val enterRoomData = MutableLiveData<UserEnterRoomBean>()

    /**
     * Passes null as the callback, so the result of this request is not seen here.
     */
    fun hitEnterRoom() {
        scope.launch {
            activityRepository.hitEnterRoom(null)
        }
    }

    fun showEnterRoomInfo() {
        scope.launch {
            activityRepository.showEnterRoomInfo(object : OkHttpManager.ResponseCallback<ServiceResult<UserEnterRoomBean>>(){
                override fun onError(e: Exception?) {
                    toastMessage.value = e?.message
                }

                override fun onResponse(response: ServiceResult<UserEnterRoomBean>?) {
                    response?.let {
                        // Only a successful result that carries data updates enterRoomData and the
                        // stored user; a failed or empty response is dropped without a message.
                        if (it.isSuccess() && it.data!=null) {
                            enterRoomData.value = it.data
                            // Re-reads the current uid's stored detail info, sets its show-enter
                            // flag to false and saves it back. The flag is left untouched when no
                            // record is found.
                            CoreManager.getCore(IAuthCore::class.java).currentUid.let { it1 ->
                                userDbCore?.queryDetailUserInfo(it1).also { info ->
                                    info?.setNeedShowEnter(false)
                                    userDbCore?.saveDetailUserInfo(info)
                                }
                            }
                        }
                    }

                }
            })
        }
    }

}
