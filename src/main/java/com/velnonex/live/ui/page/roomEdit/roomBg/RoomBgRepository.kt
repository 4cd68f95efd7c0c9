package com.velnonex.live.ui.page.roomEdit.roomBg

import android.text.TextUtils
import androidx.lifecycle.v
import com.blankj.utilcode.util.ToastUtils
import com.pelridor.erban.R
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.UriProvider
import com.zalbevia.room.bean.ChatSelectBgBean
import com.zalbevia.room.bean.RoomInfo
import com.velnonex.live.network.LiveApi
import com.velnonex.live.network.RetrofitManager
import com.velnonex.live.ui.base.ApiResultHelper
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Every call hands its outcome to the holder passed in, and the response is handled on the Android
 * main thread, so the observers below can show toasts.
 */
class RoomBgRepository : ApiResultHelper() {

    fun loadApplyGoldNum(result: v<ServiceResult<String>>) {
        val param = CommonParams.getDefaultParams()
        // param is passed to getSignHeader, so every field must be in it before this call.
        val sign = OkHttpManager.getInstance().getSignHeader(
            UriProvider.IM_SERVER_URL + "room/bg/applyGoldNum",
            null,
            param
        )
        val service = RetrofitManager.getService(LiveApi::class.java)
        service.applyBgGold(param, sign)
            .p(io.reactivex.d0.a.b())
            .j(AndroidSchedulers.mainThread())
            .a(GoldNumObserver(result))
    }

    fun applyBackground(url: String, result: v<ServiceResult<Any>>) {
        val param = CommonParams.getDefaultParams()
        param["picUrl"] = url
        // picUrl is already in param when param is passed to getSignHeader. Add any new field
        // above this call.
        val sign = OkHttpManager.getInstance().getSignHeader(
            UriProvider.IM_SERVER_URL + "/room/bg/apply",
            null,
            param
        )
        val service = RetrofitManager.getService(LiveApi::class.java)
        service.applyRoomBg(param, sign)
            .p(io.reactivex.d0.a.b())
            .j(AndroidSchedulers.mainThread())
            .a(ApplyBgObserver(result, this))
    }

    inner class ApplyBgObserver(
        private val result: v<ServiceResult<Any>>,
        private val hosr : ApiResultHelper
    ) :
        SingleObserver<ServiceResult<Any>> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(t: ServiceResult<Any>) {
            // The response is handed on before any toast, for both success and failure codes.
            result.n(t)
            if (t.isSuccess) {
                ToastUtils.w(R.string.room_bg_apply_success)
            } else if (t.code != 2103) {
                // Code 2103 is passed on through result without a toast
                if (TextUtils.isEmpty(t.message)) {
                    ToastUtils.w(R.string.room_bg_apply_fail)
                } else {
                    ToastUtils.y(t.message)
                }
            }
        }

        override fun onError(ex: Throwable) {
            // A network or parse error delivers null rather than a ServiceResult, so observers of
            // this result must handle null.
            ToastUtils.y(hosr.toApiException(ex).errorMessage)
            result.n(null)
        }
    }

    class GoldNumObserver(private val result: v<ServiceResult<String>>) :
        SingleObserver<ServiceResult<String>> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onSuccess(t: ServiceResult<String>) {
            result.n(t)
        }

        override fun onError(e: Throwable) {

        }

    }


    fun loadMyBgs(roomMyBgsResult: v<ServiceResult<List<ChatSelectBgBean>>>) {
        val param = CommonParams.getDefaultParams()

        val service = RetrofitManager.getService(LiveApi::class.java)
        // This request has no sign header, unlike the apply and update calls.
        service.getRoomBgApplyList(param)
            .p(io.reactivex.d0.a.b())
            .j(AndroidSchedulers.mainThread())
            .a(MyBgsObserver(roomMyBgsResult, this))
    }

    fun loadRoomBgs(roomId: String?, roomBgsResult: v<ServiceResult<List<ChatSelectBgBean>>>) {
        val param = CommonParams.getDefaultParams()
        // roomId is left out when it is null or empty.
        if (!TextUtils.isEmpty(roomId)) {
            param["roomId"] = roomId
        }
        val service = RetrofitManager.getService(LiveApi::class.java)
        service.getRoomBgList(param)
            .p(io.reactivex.d0.a.b())
            .j(AndroidSchedulers.mainThread())
            .a(RoomBgsObserver(roomBgsResult, this))
    }

    // Only the fields that are set are sent with the update
    fun updateRoom(
        avatar: String? = null,
        title: String? = null,
        roomNotice: String? = null,
        playInfo: String? = null,
        backPic: String? = null,
        tagId: String? = null,
        roomTag: String? = null,
        roomId: String?,
        result: v<ServiceResult<RoomInfo>>
    ) {
        // Example: updateRoom(backPic = "a.png", roomId = "12", result = r) sends the default
        // params plus backPic and roomId only.
        val param = CommonParams.getDefaultParams()
        if (!TextUtils.isEmpty(avatar)) {
            param["avatar"] = avatar
        }
        if (!TextUtils.isEmpty(title)) {
            param["title"] = title
        }
        if (!TextUtils.isEmpty(roomNotice)) {
            param["roomNotice"] = roomNotice
        }
        if (!TextUtils.isEmpty(playInfo)) {
            param["playInfo"] = playInfo
        }
        if (!TextUtils.isEmpty(backPic)) {
            param["backPic"] = backPic
        }
        if (!TextUtils.isEmpty(tagId)) {
            param["tagId"] = tagId
        }
        if (!TextUtils.isEmpty(roomTag)) {
            param["roomTag"] = roomTag
        }
        // roomId is checked only for null, so an empty roomId is still sent. The other fields drop
        // empty strings.
        if (roomId != null) {
            param["roomId"] = roomId
        }
        val sign = OkHttpManager.getInstance().getSignHeader(
            UriProvider.IM_SERVER_URL + "/room/update",
            null,
            param
        )

        val service = RetrofitManager.getService(LiveApi::class.java)
        service.updateRoom(param, sign)
            .p(io.reactivex.d0.a.b())
            .j(AndroidSchedulers.mainThread())
            .a(RoomUpdateObserver(result, this))
    }

    class MyBgsObserver(
        private val result: v<ServiceResult<List<ChatSelectBgBean>>>,
        private val helper: ApiResultHelper
    ) :
        SingleObserver<ServiceResult<List<ChatSelectBgBean>>> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onSuccess(t: ServiceResult<List<ChatSelectBgBean>>) {
            result.n(t)
        }

        override fun onError(e: Throwable) {
            // Errors are turned into a ServiceResult, so observers get a value here instead of
            // null.
            result.n(helper.toServiceResult(e))
        }
    }

    class RoomBgsObserver(
        private val result: v<ServiceResult<List<ChatSelectBgBean>>>,
        private val helper: ApiResultHelper
    ) :
        SingleObserver<ServiceResult<List<ChatSelectBgBean>>> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onSuccess(t: ServiceResult<List<ChatSelectBgBean>>) {
            result.n(t)
        }

        override fun onError(e: Throwable) {
            result.n(helper.toServiceResult(e))
        }
    }

    class RoomUpdateObserver(
        private val result: v<ServiceResult<RoomInfo>>,
        private val helper: ApiResultHelper
    ) : SingleObserver<ServiceResult<RoomInfo>> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(t: ServiceResult<RoomInfo>) {
            result.n(t)
        }

        override fun onError(e: Throwable) {
            result.n(helper.toServiceResult(e))
        }
    }
}
