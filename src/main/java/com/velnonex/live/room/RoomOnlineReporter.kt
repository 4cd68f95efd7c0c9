/*
 * Reports the user's presence and room entry to the server. startOnlineReport fetches the user
 * status once on the io scheduler. ReportObserver stores that subscription in the shared
 * disposable field in onSubscribe and disposes it when a result or error arrives, so a new start
 * is skipped only while a request is still pending. reportOnlineStatus and enterRoom send one-shot
 * Retrofit requests and ignore both their results and their failures.
 */
package com.velnonex.live.room

import android.util.Log
import com.vellador.xxm.api.ActivityApi
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.util.util.LanguageUtils
import com.zalbevia.UriProvider
import com.velnonex.live.network.LiveApi
import com.velnonex.live.network.RetrofitManager
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * @description 房间/在线状态化服的工具
 */
object RoomOnlineReporter {

    /**
     * Shared by startOnlineReport and ReportObserver; null before the first start and disposed
     * after each response.
     */
    private var disposable: Disposable? = null

    /**
     * 上报在线状态
     */
    fun startOnlineReport() {
        // 已开始上报在线状态，就不重复开启
        if (disposable != null && !disposable!!.isDisposed) {
            // A disposed subscription falls through this guard, so a new request can start once
            // the previous one has finished.
            return
        }
        val language = LanguageUtils.getCurrentLanguage()
        ActivityApi.getInstance()
            .getUserStatus(language)
            .subscribeOn(Schedulers.io())
            .subscribe(ReportObserver())
    }

    /**
     * 上报在线状态的观察者
     */
    private class ReportObserver : SingleObserver<ServiceResult<Any>> {

        override fun onSubscribe(d: Disposable) {
           // Set synchronously during subscribe, so a second call made while the request is
           // running sees a live subscription.
           disposable = d
        }

        override fun onSuccess(t: ServiceResult<Any>) {
            // The result is ignored; the `!!` relies on onSubscribe having run first, as the
            // SingleObserver contract requires.
            disposable!!.dispose()
        }

        override fun onError(e: Throwable) {
            disposable!!.dispose()
        }
    }

    /**
     * 上报在线状态
     */
    fun reportOnlineStatus() {
        Log.e("reportOnLineStatus===", "reportOnLineStatus")
        val params = CommonParams.getDefaultParams()
        RetrofitManager.getService(LiveApi::class.java)
            .saveOnlineStatus(params)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
    }

    /**
     * 上报进入房间
     */
    fun enterRoom(roomUid: String) {
        val params = CommonParams.getDefaultParams()
        params["roomUid"] = roomUid
        // Runs after roomUid is put into params, so the map given to getSignHeader already holds
        // roomUid.
        val signHeader = OkHttpManager.getInstance().getSignHeader(
            UriProvider.userRoomIn(),
            null,
            params
        )
        RetrofitManager.getService(LiveApi::class.java)
            .enterRoom(params, signHeader)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
    }
}
