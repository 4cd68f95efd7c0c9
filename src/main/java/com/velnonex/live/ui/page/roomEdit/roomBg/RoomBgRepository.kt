/*
 * Sends room background and room update requests through the LiveApi Retrofit service and writes
 * each reply into a MutableLiveData supplied by the caller. Every method starts from the default
 * common params and adds its own fields. The apply and update calls also compute a sign header
 * over the server path and those params. Each request subscribes on the IO scheduler and is
 * observed on the main thread. A per-call SingleObserver publishes the ServiceResult on success
 * and, except for the apply flow, converts errors with the ApiResultHelper base. Only the apply
 * observer shows toasts.
 */
package com.velnonex.live.ui.page.roomEdit.roomBg

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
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

class RoomBgRepository : ApiResultHelper() {

    /**
     * Requests the gold number for applying a background, signing the default params against the
     * room/bg/applyGoldNum path under IM_SERVER_URL; GoldNumObserver delivers the reply.
     */
    fun loadApplyGoldNum(result: MutableLiveData<ServiceResult<String>>) {
        val param = CommonParams.getDefaultParams()
        val sign = OkHttpManager.getInstance().getSignHeader(
            UriProvider.IM_SERVER_URL + "room/bg/applyGoldNum",
            null,
            param
        )
        val service = RetrofitManager.getService(LiveApi::class.java)
        service.applyBgGold(param, sign)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GoldNumObserver(result))
    }

    fun applyBackground(url: String, result: MutableLiveData<ServiceResult<Any>>) {
        val param = CommonParams.getDefaultParams()
        // picUrl is added before signing, so the sign header covers the URL being applied.
        param["picUrl"] = url
        val sign = OkHttpManager.getInstance().getSignHeader(
            UriProvider.IM_SERVER_URL + "/room/bg/apply",
            null,
            param
        )
        val service = RetrofitManager.getService(LiveApi::class.java)
        service.applyRoomBg(param, sign)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApplyBgObserver(result, this))
    }

    /**
     * Handles the apply reply and is the only observer in this class that shows toasts; hosr is
     * the repository itself when created by applyBackground.
     */
    inner class ApplyBgObserver(
        private val result: MutableLiveData<ServiceResult<Any>>,
        private val hosr : ApiResultHelper
    ) :
        SingleObserver<ServiceResult<Any>> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(t: ServiceResult<Any>) {
            // The result is published before any toast, for success and failure alike; a failure
            // with an empty message falls back to the generic fail string.
            result.value = t
            if (t.isSuccess) {
                ToastUtils.showShort(R.string.room_bg_apply_success)
            } else if (t.code != 2103) {
                // Code 2103 is passed on through result without a toast
                if (TextUtils.isEmpty(t.message)) {
                    ToastUtils.showShort(R.string.room_bg_apply_fail)
                } else {
                    ToastUtils.showShort(t.message)
                }
            }
        }

        override fun onError(ex: Throwable) {
            // The error text comes from toApiException, and the result is set to null instead of a
            // ServiceResult, so observers of applyResult must accept a null value.
            ToastUtils.showShort(hosr.toApiException(ex).errorMessage)
            result.value = null
        }
    }

    /**
     * Unlike ApplyBgObserver, errors are turned into a ServiceResult through the enclosing
     * repository's toServiceResult rather than being shown as a toast.
     */
    inner class GoldNumObserver(private val result: MutableLiveData<ServiceResult<String>>) :
        SingleObserver<ServiceResult<String>> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onSuccess(t: ServiceResult<String>) {
            result.value = t
        }

        override fun onError(e: Throwable) {
            result.value = this@RoomBgRepository.toServiceResult(e)
        }

    }


    /**
     * Fetches the background apply list with only the default params and no sign header, unlike
     * the apply and update calls.
     */
    fun loadMyBgs(roomMyBgsResult: MutableLiveData<ServiceResult<List<ChatSelectBgBean>>>) {
        val param = CommonParams.getDefaultParams()

        val service = RetrofitManager.getService(LiveApi::class.java)
        service.getRoomBgApplyList(param)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MyBgsObserver(roomMyBgsResult, this))
    }

    fun loadRoomBgs(roomId: String?, roomBgsResult: MutableLiveData<ServiceResult<List<ChatSelectBgBean>>>) {
        val param = CommonParams.getDefaultParams()
        // roomId is sent only when it is neither null nor empty; otherwise the request carries
        // just the default params.
        if (!TextUtils.isEmpty(roomId)) {
            param["roomId"] = roomId
        }
        val service = RetrofitManager.getService(LiveApi::class.java)
        service.getRoomBgList(param)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RoomBgsObserver(roomBgsResult, this))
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
        result: MutableLiveData<ServiceResult<RoomInfo>>
    ) {
        val param = CommonParams.getDefaultParams()
        // Each optional field is put into the params only when it is neither null nor empty, so an
        // empty string is treated like an omitted field and is not sent.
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
        // roomId is checked only for null, so an empty roomId is still sent, unlike the other
        // fields.
        if (roomId != null) {
            param["roomId"] = roomId
        }
        // The sign is computed after every field has been added, so it covers the exact param map
        // passed to updateRoom.
        val sign = OkHttpManager.getInstance().getSignHeader(
            UriProvider.IM_SERVER_URL + "/room/update",
            null,
            param
        )

        val service = RetrofitManager.getService(LiveApi::class.java)
        service.updateRoom(param, sign)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RoomUpdateObserver(result, this))
    }

    /**
     * The three nested observers below share one shape: they store the reply as is on success and
     * convert errors through the helper passed in, which every call here sets to the repository.
     */
    class MyBgsObserver(
        private val result: MutableLiveData<ServiceResult<List<ChatSelectBgBean>>>,
        private val helper: ApiResultHelper
    ) :
        SingleObserver<ServiceResult<List<ChatSelectBgBean>>> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onSuccess(t: ServiceResult<List<ChatSelectBgBean>>) {
            result.value = t
        }

        override fun onError(e: Throwable) {
            result.value = helper.toServiceResult(e)
        }
    }

    class RoomBgsObserver(
        private val result: MutableLiveData<ServiceResult<List<ChatSelectBgBean>>>,
        private val helper: ApiResultHelper
    ) :
        SingleObserver<ServiceResult<List<ChatSelectBgBean>>> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onSuccess(t: ServiceResult<List<ChatSelectBgBean>>) {
            result.value = t
        }

        override fun onError(e: Throwable) {
            result.value = helper.toServiceResult(e)
        }
    }

    /**
     * Delivers the updated RoomInfo reply, or the converted error, to the caller's holder.
     */
    class RoomUpdateObserver(
        private val result: MutableLiveData<ServiceResult<RoomInfo>>,
        private val helper: ApiResultHelper
    ) : SingleObserver<ServiceResult<RoomInfo>> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(t: ServiceResult<RoomInfo>) {
            result.value = t
        }

        override fun onError(e: Throwable) {
            result.value = helper.toServiceResult(e)
        }
    }
}
