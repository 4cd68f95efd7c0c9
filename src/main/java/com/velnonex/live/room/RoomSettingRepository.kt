/*
 * Performs room setting actions on the room cached in AvRoomDataManager. Each public method reads
 * that room, stops if it is missing, and hands a request to RoomSettingModel or OkHttpManager. It
 * passes a private callback that carries the values needed once the response arrives. On success
 * the callbacks show toasts, replace cached room data, push a RoomEvent onto
 * SocketHandleMsgManager's chat room observable, send a custom chat room message, or raise a
 * system notification. Every onError is empty, so failures stay silent.
 */
package com.velnonex.live.room

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.pelridor.erban.R
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.util.util.FileLogger
import com.pelridor.xchat_framework.util.util.SafeJson
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.zalbevia.bean.ChatRoomMessage
import com.zalbevia.im.custom.bean.IMCustomAttachment
import com.zalbevia.im.room.IIMRoomCore
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.manager.RoomEvent
import com.zalbevia.manager.SocketHandleMsgManager
import com.zalbevia.room.bean.RoomInfo
import com.zalbevia.room.model.RoomSettingModel

/**
 * @description 房间设置的 repository
 */
class RoomSettingRepository {

    /**
     * One model instance serves every request made by this repository.
     */
    private val roomSettingModel = RoomSettingModel()

    val messageLiveData = MutableLiveData<String>()

    /**
     * 清空魅力值
     */
    fun clearRoomCharm() {
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        // With no current room, the user gets a toast and no request is sent.
        if (mCurrentRoomInfo == null) {
            ToastUtils.showShort(R.string.room_info_empty)
            return
        }
        roomSettingModel.clearCharm(mCurrentRoomInfo, ClearCharmCallback(mCurrentRoomInfo))
    }

    /**
     * Keeps the room so the chat room message can be addressed after the asynchronous response.
     */
    private class ClearCharmCallback(private val roomInfo: RoomInfo) :
        OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>>() {

        override fun onResponse(data: ServiceResult<RoomInfo>?) {
            // A null or unsuccessful result shows nothing, like onError.
            if (data != null && data.isSuccess()) {
                ToastUtils.showShort(R.string.room_clear_success_toast)
                // The local event carries charm switch 3, and the chat room message below carries
                // the same value 3 in attachment type 35.
                SocketHandleMsgManager.get().chatRoomEventObservable.onNext(
                    RoomEvent().setEvent(53).setRoomCharmSwitch(3)
                )
                val attachment = IMCustomAttachment(35, 3)
                val message = ChatRoomMessage()
                // room_id is text, so the numeric roomId is turned into a string by concatenation.
                message.room_id = "" + roomInfo.roomId
                message.attachment = attachment
                CoreManager.getCore(IIMRoomCore::class.java).sendMessage(message)
            }
        }

        override fun onError(e: Exception) {}
    }

    /**
     * 更新红包开关
     */
    fun updateRedEnvelopeSwitch(isOpen: Boolean) {
        val params = CommonParams.getDefaultParams()
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        if (mCurrentRoomInfo == null) {
            ToastUtils.showShort(R.string.room_info_empty)
            return
        }
        // For example, isOpen = true sends type "1" and false sends "2".
        params["type"] = if (isOpen) "1" else "2"
        params["uid"] = "" + currentUid
        params["roomId"] = "" + mCurrentRoomInfo.roomId
        params["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        val callback = RedEnvelopeSwitchCallback(isOpen)
        // Posted directly rather than through RoomSettingModel, so the response is read as raw
        // SafeJson instead of a ServiceResult.
        val url = UriProvider.JAVA_WEB_URL + "/redenvelope/uptRedenvelopeSwitch"
        OkHttpManager.getInstance().doPostRequest(url, params, callback)
    }

    private class RedEnvelopeSwitchCallback(private val isOpen: Boolean) :
        OkHttpManager.ResponseCallback<SafeJson>() {

        override fun onResponse(json: SafeJson?) {
            if (json != null) {
                // Only code 200 counts as success; any other code, or a missing one read as -1,
                // shows the server's message text.
                if (json.getIntOrMinusOne("code") == 200) {
                    if (isOpen) {
                        ToastUtils.showShort(R.string.room_start_success_toast)
                    } else {
                        ToastUtils.showShort(R.string.room_close_success_toast)
                    }
                } else {
                    ToastUtils.showShort(json.getStringOrEmpty("message"))
                }
            }
        }

        override fun onError(e: Exception) {}
    }

    /**
     * 刷新魅力
     */
    fun refreshCharm(isOpen: Boolean) {
        val mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        if (mCurrentRoomInfo == null) {
            ToastUtils.showShort(R.string.room_info_empty)
            return
        }
        roomSettingModel.refreshCharm(mCurrentRoomInfo, RefreshCharmCallback(isOpen))
    }

    private class RefreshCharmCallback(private val isOpen: Boolean) :
        OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>>() {

        override fun onResponse(data: ServiceResult<RoomInfo>?) {
            // When isOpen is true the response produces no toast; only a refresh with isOpen false
            // reports success or the server message.
            if (!isOpen) {
                if (data != null && data.isSuccess()) {
                    ToastUtils.showShort(R.string.room_refresh_success_toast)
                } else if (data != null) {
                    ToastUtils.showShort(data.message)
                }
            }
        }

        override fun onError(e: Exception) {}
    }

    /**
     * 更新魅力开关
     */
    fun updateCharm(charmSwitch: Int) {
        val mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        if (mCurrentRoomInfo == null) {
            // Unlike the other methods, a missing room returns here without a toast.
            return
        }
        roomSettingModel.updateCharm(
            charmSwitch,
            mCurrentRoomInfo,
            UpdateCharmCallback(charmSwitch, mCurrentRoomInfo)
        )
    }

    private class UpdateCharmCallback(private val charmSwitch: Int, private val roomInfo: RoomInfo) :
        OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>>() {

        override fun onResponse(data: ServiceResult<RoomInfo>?) {
            if (data != null && data.isSuccess()) {
                FileLogger.debug("charmOpen", "" + charmSwitch)
                // Any switch above 1 counts as on. For example, charmSwitch 2 gives
                // setHasCharm(true) and the start toast, while 1 gives false and the close toast.
                AvRoomDataManager.get().setHasCharm(charmSwitch > 1)
                SocketHandleMsgManager.get().chatRoomEventObservable.onNext(
                    RoomEvent().setEvent(53)
                        .setRoomCharmSwitch(charmSwitch)
                )
                if (charmSwitch == 1) {
                    ToastUtils.showShort(R.string.room_close_success_toast)
                } else {
                    ToastUtils.showShort(R.string.room_start_success_toast)
                }
                // The attachment carries the raw charmSwitch, so this message and the one in
                // ClearCharmCallback differ only in that value.
                val attachment = IMCustomAttachment(35, charmSwitch)
                val message = ChatRoomMessage()
                message.room_id = "" + roomInfo.roomId
                message.attachment = attachment
                CoreManager.getCore(IIMRoomCore::class.java).sendMessage(message)
            }
        }

        override fun onError(e: Exception) {}
    }

    /**
     * 更新房间
     */
    fun updateRoomByAdmin(
        isAdmin: Boolean,
        firstValue: String?,
        secondValue: String?,
        thirdValue: String?,
    ) {
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        if (mCurrentRoomInfo == null) {
            return
        }
        // Arguments are positional: the current room's uid first, thirdValue fourth, firstValue
        // eighth and secondValue ninth, with nulls between.
        roomSettingModel.updateByAdmin(
            mCurrentRoomInfo.uid,
            null,
            null,
            thirdValue,
            null,
            null,
            null,
            firstValue,
            secondValue,
            UpdateRoomByAdminCallback(
                isAdmin,
                currentUid,
                secondValue,
                firstValue,
            )
        )
    }

    /**
     * Keeps the caller's uid and the two values that pick the notification code and toast once the
     * response arrives.
     */
    private class UpdateRoomByAdminCallback(
        private val isAdmin: Boolean,
        private val uid: Long,
        private val secondValue: String?,
        private val firstValue: String?,
    ) :
        OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>>() {

        override fun onResponse(data: ServiceResult<RoomInfo>?) {
            if (data != null && data.isSuccess()) {
                // The cached room is replaced with the returned room before any notification or
                // toast.
                AvRoomDataManager.get().mCurrentRoomInfo = data.data
                if (isAdmin) {
                    // Admin path: secondValue "1" gives code 157 and the close toast; any other
                    // value, including null, gives 158 and the start toast. A non-numeric value
                    // makes toInt throw.
                    SocketHandleMsgManager.get().systemNotificationBySdk(
                        uid,
                        if (secondValue?.toInt() == 1) 157 else 158,
                        -1
                    )

                    if (secondValue?.toInt() == 1) {
                        ToastUtils.showShort(R.string.room_close_success_toast)
                    } else {
                        ToastUtils.showShort(R.string.room_start_success_toast)
                    }
                } else if (firstValue != null) {
                    // Non-admin path uses firstValue: "1" gives 155 and the close toast, other
                    // numbers give 156; a null firstValue only updates the cache.
                    SocketHandleMsgManager.get().systemNotificationBySdk(
                        uid,
                        if (firstValue.toInt() == 1) 155 else 156,
                        -1
                    )
                    if (firstValue.toInt() == 1) {
                        ToastUtils.showShort(R.string.room_close_success_toast)
                    } else {
                        ToastUtils.showShort(R.string.room_start_success_toast)
                    }
                }
            }
        }

        override fun onError(e: Exception) {}
    }

    /**
     * 更新房间
     */
    fun updateRoomInfo(
        isAdmin: Boolean,
        firstValue: String?,
        secondValue: String?,
        thirdValue: String?,) {
        // Unlike updateRoomByAdmin, this path neither checks for a current room nor passes a room
        // uid.
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        roomSettingModel.updateRoomInfo(
            null,
            null,
            thirdValue,
            null,
            null,
            null,
            firstValue,
            secondValue,
            UpdateRoomInfoCallback(
                isAdmin, currentUid, secondValue, firstValue, thirdValue
            )
        )
    }

    private class UpdateRoomInfoCallback(
        private val isAdmin: Boolean,
        private val uid: Long,
        private val secondValue: String?,
        private val firstValue: String?,
        private val thirdValue: String?,
    ) :
        OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>>() {

        /**
         * Same branches as UpdateRoomByAdminCallback, plus a general success toast when neither
         * earlier branch applies.
         */
        override fun onResponse(data: ServiceResult<RoomInfo>?) {
            if (data != null && data.isSuccess()) {
                AvRoomDataManager.get().mCurrentRoomInfo = data.data
                if (isAdmin) {
                    SocketHandleMsgManager.get().systemNotificationBySdk(uid, if (secondValue?.toInt() == 1) 157 else 158, -1)

                    if (secondValue?.toInt() == 1) {
                        ToastUtils.showShort(R.string.room_close_success_toast)
                    } else {
                        ToastUtils.showShort(R.string.room_start_success_toast)
                    }
                } else if (firstValue != null) {
                    SocketHandleMsgManager.get().systemNotificationBySdk(uid, if (firstValue.toInt() == 1) 155 else 156, -1)
                    if (firstValue.toInt() == 1) {
                        ToastUtils.showShort(R.string.room_close_success_toast)
                    } else {
                        ToastUtils.showShort(R.string.room_start_success_toast)
                    }
                } else if (thirdValue == "" || thirdValue != null) {
                    ToastUtils.showShort(R.string.room_uptate_success)
                }
            }
        }

        override fun onError(e: Exception) {}
    }
}
