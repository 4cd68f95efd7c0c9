/*
 * Fetches, buys and gives mounts and headwear through the signed LiveApi service, and reports
 * outcomes through LiveData instead of return values. The buy and list requests run on the io
 * scheduler and switch to the main thread before one of the two nested SingleObserver classes
 * writes to LiveData. The give request runs fire-and-forget. The constructor's errorLiveData and
 * resultLiveData are shared with the owning view model and receive list errors and list handler
 * results, while purchase results and errors go to LiveData passed in on each call.
 */
package com.velnonex.live.mall

import androidx.lifecycle.MutableLiveData
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.UriProvider
import com.velnonex.live.data.bean.ApproachBean
import com.velnonex.live.data.bean.BuyApproachBean
import com.velnonex.live.data.bean.member.ValidityInfoBen
import com.velnonex.live.http.ApiException
import com.velnonex.live.network.LiveApi
import com.velnonex.live.network.RetrofitManager
import com.velnonex.live.ui.base.ApiResultHelper
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class ApproachRepository(private val errorLiveData: MutableLiveData<ApiException>, private val resultLiveData: MutableLiveData<Int>) : ApiResultHelper() {
    /**
     * 购买 座驾、头饰
     * @param approachId 座驾、头饰id
     */
    fun buyApproach(approachId: String, result: MutableLiveData<BuyApproachBean>, errorResult: MutableLiveData<ApiException>) {
        // Each request starts from the common default parameters and adds its own keys before the
        // sign header is computed, so the signature is taken over the finished map.
        val params = CommonParams.getDefaultParams()
        params["approachId"] = approachId
        // Purchases always send type "1".
        params["type"] = "1"
        // The sign header is built from the purse path plus the same params map that is sent,
        // which is why every key is set before this line.
        val sign = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL + "/approach/purse", null, params)
        // observeOn(mainThread) is required because the observer writes with value, and LiveData
        // only accepts that on the main thread.
        RetrofitManager.getService(LiveApi::class.java)
                .getPurseInfo(params, sign)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(BuyApproachObserver(result, errorResult, this))
    }

    /**
     * 拉取 座驾、头饰
     * @param pageNum 页码
     * @param approachType 类型
     * @param mallType 列表处理方式：1000、2000 或其他
     */
    fun loadApproachList(pageNum: Int, approachType: Int, mallType: Int, currentList: MutableLiveData<List<MallInfoBean>>) {
        val params = CommonParams.getDefaultParams()
        params["pageNum"] = "" + pageNum
        // Page size is fixed at 100, and approachType is not sent to the server: it only changes
        // how the returned items are converted.
        params["pageSize"] = "100"
        val sign = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL + "/approach/list", null, params)
        // The arguments cross over here. The observer's type receives mallType (the 1000, 2000 or
        // other handling mode), and its mallType receives approachType, which ends up as typeMall
        // and mallType on each converted item.
        RetrofitManager.getService(LiveApi::class.java)
                .getApproachList(params, sign)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ApproachListObserver(mallType, currentList, this, approachType))
    }

    /**
     * 赠送当前座驾/头饰
     */
    fun giveApproach(type: Int, id: Int) {
        val params = CommonParams.getDefaultParams()
        // Type 2 gives through the signed /approach/give path with approachId; any other type
        // calls useHeadwear with headwearId and no sign header.
        if (type == 2) {
            params["approachId"] = id.toString()
            val sign = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL + "/approach/give", null, params)
            // There is no observeOn, and both lambdas are empty, so nothing is ever written to
            // LiveData; the error lambda absorbs failures so they do not reach RxJava's global
            // error handler.
            RetrofitManager.getService(LiveApi::class.java)
                    .useApproach(params, sign)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe({ }, { })
        } else {
            params["headwearId"] = id.toString()
            RetrofitManager.getService(LiveApi::class.java)
                    .useHeadwear(params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe({ }, { })
        }
    }

    /**
     * Turns the purse response into either the returned approach on result or an ApiException on
     * errorResult; it never touches the repository's shared errorLiveData.
     */
    class BuyApproachObserver(private val result: MutableLiveData<BuyApproachBean>,
                              private val errorResult: MutableLiveData<ApiException>,
                              private val repo: ApproachRepository)
        : SingleObserver<ServiceResult<ValidityInfoBen>> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(t: ServiceResult<ValidityInfoBen>) {
            if (t.isSuccess) {
                // A successful response without data posts null to result.
                result.value = t.data?.approach
            } else {
                errorResult.value = repo.createApiException(t.code, t.message)
            }
        }

        override fun onError(e: Throwable) {
            // Network and parsing failures are mapped by the inherited toApiException.
            errorResult.value = repo.toApiException(e)
        }
    }

    /**
     * Sends one page of approaches to the ApiResultHelper handler chosen by type, passing along
     * the current list, the shared resultLiveData and the constant 5.
     */
    class ApproachListObserver(private val type: Int,
                               private val liveData: MutableLiveData<List<MallInfoBean>>,
                               private val repo: ApproachRepository,
                               private val mallType: Int)
        : SingleObserver<ServiceResult<List<ApproachBean>>> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(result: ServiceResult<List<ApproachBean>>) {
            if (result.isSuccess) {
                // approaches is null when the response carries no data, and the handler receives
                // that null unchanged.
                val approaches = result.data?.let { MallInfoBean.convertApproaches(it, mallType) }
                // 1000 selects handleNormal, 2000 selects handleRefresh and any other value
                // selects handleLoadMore; whatever the handler returns replaces liveData's value.
                when (type) {
                    1000 -> {
                        liveData.setValue(repo.handleNormal(approaches, liveData,
                                repo.resultLiveData, 5))
                    }
                    2000 -> {
                        liveData.setValue(repo.handleRefresh(approaches, liveData,
                                repo.resultLiveData, 5))
                    }
                    else -> {
                        liveData.value = repo.handleLoadMore(approaches, liveData, repo.resultLiveData, 5)
                    }
                }
            } else {
                // List errors are tagged with type, the handling mode, unlike purchase errors, and
                // go to the shared errorLiveData.
                repo.errorLiveData.setValue(repo.createApiException(
                        result.code,
                        result.message,
                        type
                ))
            }
        }

        override fun onError(e: Throwable) {
            repo.errorLiveData.value = repo.toApiException(e, type)
        }
    }
}
