/*
 * Keeps the home screen's ranking, banner and room lists in LiveData that the view observes.
 * loadRanking fetches a ranking page with RxJava and loadBanners fetches banners through an OkHttp
 * callback, and each result is published on the main thread. The public properties are getters
 * over the private MutableLiveData fields, so observers get the same mutable objects. removeRoom
 * edits whatever room list is already held and publishes it again. Nothing in this class fills
 * roomLiveData, so it has to be populated before removeRoom can change anything.
 */
package com.vellador.xxm.ui.home.view

import androidx.lifecycle.MutableLiveData
import com.vellador.xxm.api.ActivityApi
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.zalbevia.bean.RankingInfo
import com.zalbevia.bean.RankingResultInfo
import com.zalbevia.home.BannerInfo
import com.zalbevia.home.HomeRoom
import com.velnonex.live.ui.base.BaseViewModel
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeRankingViewModel : BaseViewModel() {
    private val bannerList = MutableLiveData<List<BannerInfo>>()
    val rankingLiveData
        get() = rankingList
    val bannerLiveData
        get() = bannerList
    val roomLiveData
        get() = roomList
    private val rankingList = MutableLiveData<List<RankingInfo>>()
    private val roomList = MutableLiveData<List<HomeRoom>>()

    /**
     * Runs the request on the io scheduler and handles the result on the main thread. This is
     * needed because LiveData.value may only be assigned on the main thread.
     */
    fun loadRanking(rankType: Int, pageNum: Int, countryCode: String) {
        ActivityApi.getInstance().getRankingList(rankType, pageNum, countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ServiceResult<RankingResultInfo>> {
                    override fun onSuccess(response: ServiceResult<RankingResultInfo>) {
                        val rankingList = response.data?.rankVoList
                        // An unsuccessful response, a missing data body or an empty rankVoList all
                        // publish null. Observers must therefore treat null as "no ranking to
                        // show".
                        if (response.isSuccess && !rankingList.isNullOrEmpty()) {
                            this@HomeRankingViewModel.rankingList.value = rankingList
                        } else {
                            this@HomeRankingViewModel.rankingList.value = null
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // A transport error publishes nothing, so the last ranking value stays in
                    // place.
                    override fun onError(e: Throwable) {
                    }
                })
    }

    fun loadBanners() {
        val params = CommonParams.getDefaultParams()
        // The current user's uid is added to the shared default parameters as a string.
        params["uid"] = "${CoreManager.getCore(IAuthCore::class.java).currentUid}"
        OkHttpManager.getInstance().getRequest(UriProvider.getHomeHeadBanner(), params,
                object : OkHttpManager.ResponseCallback<ServiceResult<List<BannerInfo>>>() {

                    override fun onResponse(response: ServiceResult<List<BannerInfo>>?) {
                        // A null or unsuccessful response leaves the previous banner list
                        // unchanged. A successful response can still publish null if its data is
                        // null.
                        if (response != null && response.isSuccess) {
                            bannerList.value = response.data
                        }
                    }

                    override fun onError(e: Exception?) {
                    }

                })
    }

    /**
     * Removes the first room whose uid equals the given id. If the list is null, cannot be cast to
     * MutableList, or has no match, nothing happens.
     */
    fun removeRoom(roomId: Long) {
        val rooms = roomList.value as? MutableList
        val room = rooms?.firstOrNull {
            it.uid == roomId
        }
        if (rooms != null && room != null) {
            rooms.remove(room)
            // Assigns the same list instance back to the LiveData. LiveData notifies observers on
            // every setValue even when the object is unchanged, so this makes observers redraw
            // after the in-place removal.
            roomList.value = rooms
        }
    }

    companion object
}
