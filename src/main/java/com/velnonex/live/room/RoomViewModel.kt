/*
 * Builds room create and update requests from form fields and publishes the results through
 * LiveData. openRoom and updateRoomInfo both start from the default params and add only the fields
 * that are non-empty. openRoom goes through ActivityApi with a signed header and delivers its
 * result on the main thread; updateRoomInfo posts through OkHttpManager. Both set their LiveData
 * to null on error, so observers must read null as failure. loadTabList publishes the tag list
 * only for a successful result.
 */
package com.velnonex.live.room

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.vellador.xxm.api.ActivityApi
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.http.params.CommonParams
import com.zalbevia.UriProvider
import com.zalbevia.home.TabInfo
import com.zalbevia.room.bean.ChatSelectBgBean
import com.zalbevia.room.bean.RoomInfo
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * @description 房间
 */
open class RoomViewModel {

    /**
     * Holds the server result of openRoom, or null after a failed request.
     */
    val openRoomLiveData = MutableLiveData<ServiceResult<RoomInfo>>()

    val updateRoomLiveData = MutableLiveData<ServiceResult<RoomInfo>>()

    val tabListLiveData = MutableLiveData<List<TabInfo>>()

    private val chatBgListLiveData = MutableLiveData<List<ChatSelectBgBean>>()

    /**
     * 开启房间
     */
    fun openRoom(
        avatar: String?,
        title: String?,
        roomDesc: String?,
        playInfo: String?,
        backPic: String?,
        tagId: String?,
        roomTag: String?
    ) {
        val params = CommonParams.getDefaultParams()
        // Null or empty values are left out rather than sent empty; isEmpty also covers null, so
        // the `!!` below cannot throw.
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar!!)
        }
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title!!)
        }
        if (!TextUtils.isEmpty(roomDesc)) {
            params.put("roomDesc", roomDesc!!)
        }
        if (!TextUtils.isEmpty(playInfo)) {
            params.put("playInfo", playInfo!!)
        }
        if (!TextUtils.isEmpty(backPic)) {
            params.put("backPic", backPic!!)
        }
        if (!TextUtils.isEmpty(tagId)) {
            params.put("tagId", tagId!!)
        }
        if (!TextUtils.isEmpty(roomTag)) {
            params.put("roomTag", roomTag!!)
        }

        // Computed after all puts, so the header is built from the finished params.
        val signHeader = OkHttpManager.getInstance().getSignHeader(
            UriProvider.IM_SERVER_URL + "/room/open",
            null,
            params
        )
        ActivityApi.getInstance().service
            .openRoom(params, signHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<RoomInfo>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(roomInfoServiceResult: ServiceResult<RoomInfo>) {
                    openRoomLiveData.value = roomInfoServiceResult
                }

                override fun onError(e: Throwable) {
                    // Null distinguishes a failed request from a server result, which is posted
                    // even when unsuccessful.
                    openRoomLiveData.value = null
                }
            })
    }

    /**
     * 加载标签列表
     */
    fun loadTabList() {
        val params = CommonParams.getDefaultParams()
        ActivityApi.getInstance().service
            .getRoomTags(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<List<TabInfo>>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(listServiceResult: ServiceResult<List<TabInfo>>) {
                    // An unsuccessful result, like onError, leaves the previous tab list in place.
                    if (listServiceResult.isSuccess) {
                        tabListLiveData.value = listServiceResult.data
                    }
                }

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * 更新房间信息
     */
    fun updateRoomInfo(
        avatar: String?,
        title: String?,
        roomNotice: String?,
        playInfo: String?,
        backPic: String?,
        tagId: String?,
        roomTag: String?,
        roomId: Long?
    ) {
        val params = CommonParams.getDefaultParams()

        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar!!)
        }
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title!!)
        }
        if (!TextUtils.isEmpty(roomNotice)) {
            params.put("roomNotice", roomNotice!!)
        }
        if (!TextUtils.isEmpty(playInfo)) {
            params.put("playInfo", playInfo!!)
        }
        if (!TextUtils.isEmpty(backPic)) {
            params.put("backPic", backPic!!)
        }
        if (!TextUtils.isEmpty(tagId)) {
            params.put("tagId", tagId!!)
        }
        if (!TextUtils.isEmpty(roomTag)) {
            params.put("roomTag", roomTag!!)
        }
        // roomId is sent only when given, converted to its decimal string.
        if (roomId != null) {
            params.put("roomId", roomId.toString())
        }

        // Unlike openRoom, no sign header is built and the request goes through OkHttpManager's
        // callback.
        OkHttpManager.getInstance().doPostRequest(
            UriProvider.updateRoomInfo(),
            params,
            object : OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>>() {
                override fun onError(e: Exception?) {
                    updateRoomLiveData.value = null
                }

                override fun onResponse(response: ServiceResult<RoomInfo>?) {
                    // The response is posted unchanged, so an unsuccessful or null result also
                    // reaches observers.
                    updateRoomLiveData.value = response
                }
            })
    }
}
