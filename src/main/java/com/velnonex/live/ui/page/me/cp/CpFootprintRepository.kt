/*
 * Requests pages of CP pairs and CP removal over Retrofit, then turns the responses into LiveData
 * updates. loadFootprintList sends a 25-item page request and hands the reply to
 * FootprintCallback. FootprintCallback maps the items to CpInfoBean, merges them into the given
 * list through the ApiResultHelper method chosen by mode, and turns failures into ApiException
 * values in errorLive. removeCp sends the cpId; on success RemoveCpCallback posts RoomEmptyEvent,
 * otherwise it writes a code into the caller's result LiveData. Both requests run on the IO
 * scheduler with callbacks on the main thread.
 */
package com.velnonex.live.ui.page.me.cp

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.vellador.xxm.room.avroom.event.RoomEmptyEvent
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.LogUtil
import com.zalbevia.UriProvider
import com.velnonex.live.data.bean.CPInfoBeanReq
import com.velnonex.live.http.ApiException
import com.velnonex.live.network.LiveApi
import com.velnonex.live.network.RetrofitManager
import com.velnonex.live.ui.base.ApiResultHelper
import com.velnonex.live.ui.page.me.MePageItem
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * errorLive receives failures from list loads, and resultLive is passed into the refresh,
 * load-more and normal merge helpers. removeCp reports through its own LiveData argument instead.
 */
class CpFootprintRepository(
    private val errorLive: MutableLiveData<ApiException>,
    private val resultLive: MutableLiveData<Int>
) : ApiResultHelper() {

    fun loadFootprintList(uid: String, pageNum: Int, mode: Int, currentList: MutableLiveData<List<CpInfoBean>>) {
        val params = CommonParams.getDefaultParams()
        params.put("footprintType", "2")
        // pageNum is sent as given, with no range check.
        params.put("pageNum", "$pageNum")
        params.put("pageSize", "25")
        params.put("uid", uid)
        OkHttpManager.getInstance()
            .getSignHeader("${UriProvider.IM_SERVER_URL}/footprintRoom/getList", null, params)

        RetrofitManager.getService(LiveApi::class.java)
            .findAllCouples(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FootprintCallback(mode, currentList, this))
    }

    /**
     * mode picks the merge path and is also passed into any ApiException, so observers can tell
     * which kind of load failed.
     */
    class FootprintCallback(
        private val mode: Int,
        private val currentList: MutableLiveData<List<CpInfoBean>>,
        private val repo: CpFootprintRepository
    ) : SingleObserver<ServiceResult<List<CPInfoBeanReq>>> {
        override fun onSubscribe(d: Disposable) {}

        override fun onSuccess(result: ServiceResult<List<CPInfoBeanReq>>) {
            if (result.isSuccess) {
                // A null data list maps to null before it reaches the merge helper.
                val list = CpInfoBean.fromRequestList(result.data)
                // Mode 1000 means refresh and 2000 means load more; any other value takes the
                // normal path.
                when (mode) {
                    1000 -> currentList.setValue(repo.handleRefresh(list, currentList, repo.resultLive))
                    2000 -> currentList.setValue(
                        repo.handleLoadMore(
                            list,
                            currentList,
                            repo.resultLive
                        )
                    )
                    else -> currentList.setValue(repo.handleNormal(list, currentList, repo.resultLive))
                }
            } else {
                // A response marked unsuccessful leaves currentList as it was.
                repo.errorLive.value = repo.createApiException(result.code, result.message, mode)
            }
        }

        override fun onError(e: Throwable) {
            LogUtil.logDebugChunked("TAG onError", ": $e")
            // Network or parse errors are logged and converted with the same mode, also leaving
            // currentList untouched.
            repo.errorLive.value = repo.toApiException(e, mode)
        }
    }

    fun removeCp(cpInfo: MePageItem, cpRemoveResult: MutableLiveData<Int>) {
        val params = CommonParams.getDefaultParams()
        // The request identifies the pair only by the item's id.
        params.put("cpId", cpInfo.id.toString())
        RetrofitManager.getService(LiveApi::class.java)
            .liftCouple(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RemoveCpCallback(cpRemoveResult, cpInfo))
    }

    class RemoveCpCallback(
        private val resultLive: MutableLiveData<Int>,
        private val cpInfo: MePageItem
    ) : SingleObserver<ServiceResult<Any>> {
        override fun onSubscribe(d: Disposable) {}

        override fun onSuccess(t: ServiceResult<Any>) {
            // Success writes nothing to resultLive; the change is announced only through the
            // posted event.
            if (t.isSuccess) {
                EventBus.getDefault().post(RoomEmptyEvent())
            } else if (!TextUtils.isEmpty(t.message)) {
                // Code 1364 with a message gives 2 for levels above 2 and 1 otherwise, so level 3
                // gives 2 and level 2 gives 1. The message check runs first, so code 1364 with an
                // empty message gives 0.
                if (1364 == t.code) {
                    resultLive.value = if (cpInfo.level > 2) 2 else 1
                } else {
                    resultLive.value = 0
                }
            } else {
                resultLive.value = 0
            }
        }

        override fun onError(e: Throwable) {
            // Any transport error reports 0, the same as an unrecognized failure.
            resultLive.value = 0
        }
    }
}
