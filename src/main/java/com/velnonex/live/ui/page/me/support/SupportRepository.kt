/*
 * Fetches the supporters of one user and publishes them to the caller's LiveData. The request runs
 * on the io scheduler and is observed on the main thread, so the callbacks can set LiveData values
 * directly. On success the data is converted to UserInfoBean and merged by the ApiResultHelper
 * handler chosen by type, which also reports through resultLiveData. Both failure kinds go to
 * errorLiveData.
 */
package com.velnonex.live.ui.page.me.support

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.http.params.CommonParams
import com.zalbevia.user.bean.UserInfo
import com.velnonex.live.data.bean.UserInfoBean
import com.velnonex.live.http.ApiException
import com.velnonex.live.network.LiveApi
import com.velnonex.live.network.RetrofitManager
import com.velnonex.live.ui.base.ApiResultHelper
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class SupportRepository constructor(
        private val errorLiveData: MutableLiveData<ApiException>,
        private val resultLiveData: MutableLiveData<Int>
) : ApiResultHelper() {
    fun loadList(userId: Long, type: Int, currentList: MutableLiveData<List<UserInfoBean>>) {
        val params = CommonParams.getDefaultParams()
        // The target user is sent as queryUid alongside the default common parameters.
        params["queryUid"] = userId.toString()
        RetrofitManager.getService(LiveApi::class.java)
                .getSupporters(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ServiceResult<List<UserInfo>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(result: ServiceResult<List<UserInfo>>) {
                        if (result.isSuccess()) {
                            // A null data payload stays null and is passed to the chosen handler
                            // as such.
                            val newList = result.data?.let { UserInfoBean.toBeanList(it) }
                            // 1000 refreshes, 2000 appends as load-more, and any other value takes
                            // the normal path.
                            when (type) {
                                1000 -> currentList.setValue(handleRefresh(newList, currentList, resultLiveData))
                                2000 -> currentList.setValue(handleLoadMore(newList, currentList, resultLiveData))
                                else -> currentList.setValue(handleNormal(newList, currentList, resultLiveData))
                            }
                        } else {
                            // A failed server result and a transport error are both tagged with
                            // 1000.
                            errorLiveData.value = createApiException(result.code, result.message, 1000)
                        }
                    }

                    override fun onError(e: Throwable) {
                        errorLiveData.value = toApiException(e, 1000)
                    }
                })
    }
}
