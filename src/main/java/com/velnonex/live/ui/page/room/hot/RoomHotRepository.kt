/*
 * Requests one page of hot-recommended rooms on an IO thread and delivers the result on the main
 * thread into LiveData owned by the view model. RoomHotCallback merges the two room lists in the
 * response and picks an ApiResultHelper handler by request type. It writes banners only for type
 * 1000. Failures of either kind become an ApiException carrying the same request type, so the
 * fragment can react per type.
 */
package com.velnonex.live.ui.page.room.hot

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.home.BannerInfo
import com.zalbevia.home.HomeInfo
import com.zalbevia.home.HomeRoom
import com.velnonex.live.http.ApiException
import com.velnonex.live.network.LiveApi
import com.velnonex.live.network.RetrofitManager
import com.velnonex.live.ui.base.ApiResultHelper
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RoomHotRepository(val errorLiveData: MutableLiveData<ApiException>,
                        private val resultLiveData: MutableLiveData<Int>):ApiResultHelper() {

    fun loadRooms(pageNum : Int, requestType: Int, hotLst: MutableLiveData<List<HomeRoom>>, banners: MutableLiveData<List<BannerInfo>>) {
        val params = CommonParams.getDefaultParams()
        params["pageNum"] = "" + pageNum
        // Each page holds 25 rooms, and both values are sent as strings.
        params["pageSize"] = "25"
        RetrofitManager.getService(LiveApi::class.java).getHotRecommend(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RoomHotCallback(requestType,banners,hotLst,this))
    }

    class RoomHotCallback(private val requestType: Int,
                          private val bannersLiveData: MutableLiveData<List<BannerInfo>>,
                          private val roomsLiveData: MutableLiveData<List<HomeRoom>>,
                          private val repository: RoomHotRepository) : SingleObserver<ServiceResult<HomeInfo>> {

        override fun onSuccess(result: ServiceResult<HomeInfo>) {
            if (result.isSuccess) {
                val hotRooms: MutableList<HomeRoom>? = result.data?.hotRooms
                val homeRooms: MutableList<HomeRoom>? = result.data?.listRoom
                if (homeRooms != null && hotRooms != null) {
                    // listRoom is appended after hotRooms, so 3 hot rooms and 22 listed rooms give
                    // 25 entries with the hot ones first. If either list is null, hotRooms is
                    // passed on unchanged.
                    hotRooms.addAll(homeRooms)
                }
                // 1000: first page (with banners), 2000: refresh, anything else: load more
                when(requestType){
                    2000 -> {
                        roomsLiveData.value = repository.handleRefresh(hotRooms,roomsLiveData,repository.resultLiveData)
                    }
                    1000 -> {
                        bannersLiveData.value = result.data?.banners
                        roomsLiveData.value = repository.handleNormal(hotRooms,roomsLiveData,repository.resultLiveData)
                    }
                    else -> {
                        roomsLiveData.value = repository.handleLoadMore(hotRooms,roomsLiveData,repository.resultLiveData)
                    }
                }

            } else {
                // A response flagged unsuccessful is turned into an error carrying the server's
                // code and message, and no list is posted.
                repository.errorLiveData.value = repository.createApiException(result.code, result.message, requestType)
            }
        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onError(e: Throwable) {
            // Network and parse failures keep the original request type, like server-reported
            // failures.
            repository.errorLiveData.value = repository.toApiException(e,requestType)
        }
    }


}
