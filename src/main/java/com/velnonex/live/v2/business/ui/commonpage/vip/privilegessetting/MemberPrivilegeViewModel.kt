/*
 * Holds two member-privilege flags, follow-forbidden and open-invisible, as LiveData booleans and
 * sends changes to them through MemberPrivilegesRepository. loadPrivileges seeds both flags from
 * the cached login user. Each modify call reads its flag, turns it into 1 or 0 and passes a
 * callback. On success the callback writes the server's value back into the flag; on failure it
 * resets the flag and posts a message to toastMessage. The two modify methods share one shape,
 * differing only in the repository call and in whether followPower or cloakingPower is read back.
 */
package com.velnonex.live.v2.business.ui.commonpage.vip.privilegessetting

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.pelridor.erban.R
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager.ResponseCallback
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.user.IUserCore
import com.zalbevia.user.bean.UserInfo
import com.velnonex.live.v2.base.viewmodel.BaseViewModel
import com.velnonex.live.v2.business.repository.networkapi.MemberPrivilegesRepository
import kotlinx.coroutines.launch

class MemberPrivilegeViewModel : BaseViewModel() {

    /**
     * Created lazily, so no repository exists until the first modify call.
     */
    private val memberPrivilegesRepository: MemberPrivilegesRepository by lazy {
        MemberPrivilegesRepository()
    }

    /**
     * True whenever the user's followPower is anything but 1; stays false until loadPrivileges or
     * a response sets it.
     */
    val followForbiddenState: MutableLiveData<Boolean> = MutableLiveData(false)

    val openInvisibleState: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Null is treated like false and gives 0.
     */
    private fun flagToInt(b: Boolean?): Int = if (b == true) 1 else 0

    fun modifyForbiddenFollow() {
        scope.launch {
            // Reads the flag as it stands when the coroutine runs: true sends 1, while false or
            // null sends 0. Every failure path sets the flag with !isForbidden(k1), which gives
            // back that same value (1 → true, 0 → false).
            val k1 = flagToInt(followForbiddenState.value)
            memberPrivilegesRepository.modifyForbiddenFollow(k1, object : ResponseCallback<ServiceResult<UserInfo>>() {
                override fun onError(e: Exception?) {
                    followForbiddenState.value = !isForbidden(k1)
                    // Prefers the exception's own message; a null exception or an empty message
                    // falls back to the generic unknown_error string.
                    if (!e?.message.isNullOrEmpty()) {
                        toastMessage.value = e?.message
                    } else {
                        toastMessage.value = Utils.getApp().getString(R.string.unknown_error)
                    }
                }

                override fun onResponse(response: ServiceResult<UserInfo>?) {
                    val result = if (response !== null) {
                        // On success with data, followPower 1 makes the flag false and any other
                        // value makes it true. The user-info cache is then queried for the
                        // returned uid, and its result decides whether the generic error below
                        // fires.
                        if (response.isSuccess() && response.data != null) {
                            followForbiddenState.value = isForbidden(response.data.followPower)
                            CoreManager.getCore(IUserCore::class.java)
                                    .getCacheUserInfoByUid(response.data.uid, true)
                        } else {
                            followForbiddenState.value = !isForbidden(k1)
                            toastMessage.value = response.message
                            // Unit keeps result non-null, so a server refusal shows only the
                            // server's message and not the generic one as well.
                            Unit
                        }
                    } else {
                        null
                    }
                    // no response, or no cached user info for the returned uid
                    if (result == null) {
                        followForbiddenState.value = !isForbidden(k1)
                        toastMessage.value = Utils.getApp().getString(R.string.unknown_error)
                    }
                }
            })
        }
    }

    fun modifyOpenInvisible() {
        scope.launch {
            // Same flow as modifyForbiddenFollow, except that cloakingPower decides the flag on
            // success.
            val k1 = flagToInt(openInvisibleState.value)
            memberPrivilegesRepository.modifyOpenInvisible(k1, object : ResponseCallback<ServiceResult<UserInfo>>() {
                override fun onError(e: Exception?) {
                    openInvisibleState.value = !isForbidden(k1)
                    if (!e?.message.isNullOrEmpty()) {
                        toastMessage.value = e?.message
                    } else {
                        toastMessage.value = Utils.getApp().getString(R.string.unknown_error)
                    }
                }

                override fun onResponse(response: ServiceResult<UserInfo>?) {
                    val result = if (response !== null) {
                        if (response.isSuccess() && response.data != null) {
                            openInvisibleState.value = isForbidden(response.data.cloakingPower)
                            CoreManager.getCore(IUserCore::class.java)
                                    .getCacheUserInfoByUid(response.data.uid, true)
                        } else {
                            openInvisibleState.value = !isForbidden(k1)
                            toastMessage.value = response.message
                            Unit
                        }
                    } else {
                        null
                    }
                    // no response, or no cached user info for the returned uid
                    if (result == null) {
                        openInvisibleState.value = !isForbidden(k1)
                        toastMessage.value = Utils.getApp().getString(R.string.unknown_error)
                    }
                }
            })
        }
    }

    /**
     * Does nothing when no login user is cached, leaving both flags as they were.
     */
    fun loadPrivileges() {
        val userInfo =
                CoreManager.getCore(IUserCore::class.java).getCacheLoginUserInfo()
        if (userInfo !== null) {
            followForbiddenState.value = isForbidden(userInfo.followPower)
            openInvisibleState.value = isForbidden(userInfo.cloakingPower)
        }
    }

    /**
     * Only 1 counts as not forbidden: 0, 1 and 2 map to true, false and true.
     */
    private fun isForbidden(i: Int): Boolean = i != 1

}
